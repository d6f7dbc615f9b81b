/*
 * Combo box cell editor that also keeps a reference to the mapping dialog that owns it.
 */
package com.jp.app.mpd.gui.phone;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

class PopupCellEditor extends DefaultCellEditor {
  final PhoneMappingDialog owner;

  PopupCellEditor( PhoneMappingDialog owner,
                   JComboBox comboBox ) {
    super( comboBox );
    this.owner = owner;
  }

}
