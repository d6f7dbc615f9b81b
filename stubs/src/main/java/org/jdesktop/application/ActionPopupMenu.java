// Stand-in for org.jdesktop.application.ActionPopupMenu (of the Swing Application Framework variant this program
// uses): a popup menu built from an ActionGroup, with a separator between its groups.
package org.jdesktop.application;

import javax.swing.JPopupMenu;

public class ActionPopupMenu extends JPopupMenu {
	private static final long serialVersionUID = 1L;

	public void setActionGroup(ActionGroup group) {
		removeAll();
		addItems(group);
	}

	private void addItems(ActionGroup group) {
		for (Object item : group.fItems) {
			if (item instanceof ActionGroup) {
				if (getComponentCount() > 0)
					addSeparator();
				addItems((ActionGroup) item);
			} else {
				add((javax.swing.Action) item);
			}
		}
	}
}
