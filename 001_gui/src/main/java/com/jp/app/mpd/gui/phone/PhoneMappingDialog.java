/*
 * Modal dialog that lets the user assign a contact field to each imported column while paging
 * through rows of sample values. editPhones creates it, calls setData to load the rows and a copy
 * of the mappings, shows it, and copies the edited mappings back into the caller's list only on
 * confirmation. Paging never shows rows.get(0): pages run from 1 to rows.size() - 1, and the Prev
 * and Next buttons are handled here rather than closing the dialog. The table model, cell renderer
 * and combo editor are each given this dialog when they are built, and validateEntries checks that
 * a name field and a phone-type field were both chosen.
 */
package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.MPDApplication;

import dev.gui.JLabelEx;
import dev.gui.OkCancelHelpDialog;
import dev.gui.table.TableSupport;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**Used to map columns to phone fields.
 */
public class PhoneMappingDialog extends OkCancelHelpDialog {
	JPanel mainPanel = new JPanel();
	GridBagLayout mainLayout = new GridBagLayout();
	JPanel headerPanel = new JPanel();
	JLabel headerLabel = new JLabel();
	JButton prevButton = new JButton();
	JButton nextButton = new JButton();
	GridBagLayout headerLayout = new GridBagLayout();
	JScrollPane tableScroll = new JScrollPane();
	JTable phoneTable = new JTable();
	/**
	 * User interface texts picked by fixed index for the title, header, tooltips, page labels and
	 * the two validation warnings.
	 */
	private static final String[] texts = {
		decode( "" ), decode( "" ),
		decode( "" ), decode( "" ),
		decode( "" ), decode( "" ),
		decode( "" ), decode( "" ),
		decode( "" ) };
	static final String[] columnNames = {
		decode( "" ), decode( "" ),
		decode( "" ) };
	AbstractTableModel tableModel = new PhoneTableModel( this );

	static {
		// Assigns a static field of OkCancelHelpDialog when this class loads, so the value lives
		// in that class and not in each dialog.
		OkCancelHelpDialog.defaultGap = 10;
	}

	/**This list corresponds with each of the columns.
	 */
	protected List<ColumnMapping> entries = new ArrayList<ColumnMapping>();

	/**
	 * Starts at -1 so that the first showPage(1) from setData is not skipped as a request for the
	 * page already shown.
	 */
	protected int page = -1;

	public static final int COLUMN_HEADER = 0;
	public static final int COLUMN_VALUE = 1;
	public static final int COLUMN_TYPE = 2;

	JPanel buttonPanel = new JPanel();
	GridBagLayout buttonLayout = new GridBagLayout();
	JLabelEx pageLabel = new JLabelEx();
	JLabel pageCountLabel = new JLabel();
	JPanel spacerPanel = new JPanel();

	/**
	 * Combo box editor for the type column, whose leading null item lets a column be left without
	 * a field.
	 */
	DefaultCellEditor typeEditor =
	  new PopupCellEditor( this,
	    new JComboBox<Object>( new Object[] {
	      null,
	      ContactColumn.FIRST_NAME,
	      ContactColumn.LAST_NAME,
	      ContactColumn.NAME,
	      ContactColumn.PHONE,
		    ContactColumn.SKYPE,
	      ContactColumn.EMAIL,
	    }
	    ) );

	static final Set<ContactColumn> nameFields = new HashSet<ContactColumn>(
	  Arrays.asList(
	    new ContactColumn[]{
	      ContactColumn.FIRST_NAME, ContactColumn.LAST_NAME, ContactColumn.NAME}
	  ) );

	/**
	 * Set by setData; its size bounds the page numbers that showPage accepts.
	 */
	protected List<List<String>> rows;

	public PhoneMappingDialog( Frame frame ) {
		super( frame );
		try {
			buildLayout();
			new TableSupport( phoneTable );
			phoneTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		}
		catch( Exception e ) {
			// Layout errors are printed and the dialog is still created, possibly only partly
			// built.
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the Frame constructor, this one builds the layout without adding TableSupport or
	 * single selection.
	 */
	public PhoneMappingDialog() {
		try {
			buildLayout();
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
	}

	private void buildLayout() throws Exception {
		// Modal, so setVisible in editPhones blocks until the user closes the dialog.
		setModal( true );
		setTitle( texts[ 4 ] );
		btnHelp.setVisible( false );
		mainPanel.setLayout( mainLayout );
		headerLabel.setText( texts[ 3 ] );
		prevButton.setToolTipText( texts[ 6 ] );
		prevButton.setText( "" );
		// Both paging buttons report to this dialog's actionPerformed, which pages instead of
		// passing them to the inherited handling when the flag is 0.
		prevButton.addActionListener( this );
		nextButton.setToolTipText( texts[ 2 ] );
		nextButton.setText( "" );
		nextButton.addActionListener( this );
		headerPanel.setLayout( headerLayout );
		phoneTable.setModel( tableModel );
		// Only the type column gets the combo editor, and only the header column gets the custom
		// renderer.
		phoneTable.getColumnModel().getColumn( COLUMN_TYPE ).setCellEditor( typeEditor );
		phoneTable.getColumnModel().getColumn( COLUMN_HEADER ).setCellRenderer(
		  new PhoneTableCellRenderer( this ) );
		buttonPanel.setLayout( buttonLayout );
		pageLabel.setText( texts[ 8 ] );
		pageLabel.setStyle( Font.BOLD );
		pageCountLabel.setText( texts[ 5 ] );
		getContentPane().add( mainPanel );
		tableScroll.getViewport().add( phoneTable );
		mainPanel.add( headerPanel,
		  new GridBagConstraints( 0, 0, 2, 1, 1.0, 0.0,
		    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
		    new Insets( 10, 10, 0, 10 ), 0, 0 ) );
		mainPanel.add( tableScroll,
		  new GridBagConstraints( 0, 1, 2, 1, 1.0, 1.0,
		    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		    new Insets( 10, 10, 0, 10 ), 0, 0 ) );
		buttonPanel.add( pageLabel,
		  new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE,
		    new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		buttonPanel.add( pageCountLabel,
		  new GridBagConstraints( 1, 0, 1, 1, 0.0, 0.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE,
		    new Insets( 0, 10, 0, 0 ), 0, 0 ) );
		headerPanel.add( headerLabel,
		  new GridBagConstraints( 0, 0, 1, 1, 1.0, 0.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		    new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		buttonPanel.add( prevButton,
		  new GridBagConstraints( 2, 0, 1, 1, 0.0, 0.0,
		    GridBagConstraints.CENTER, GridBagConstraints.NONE,
		    new Insets( 0, 10, 0, 0 ), 0, 0 ) );
		buttonPanel.add( nextButton,
		  new GridBagConstraints( 3, 0, 1, 1, 0.0, 0.0,
		    GridBagConstraints.CENTER, GridBagConstraints.NONE,
		    new Insets( 0, 5, 0, 0 ), 0, 0 ) );
		buttonPanel.add( spacerPanel,
		  new GridBagConstraints( 4, 0, 1, 1, 1.0, 0.0,
		    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
		    new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		// The page label, count and paging buttons go into the inherited pnlButtons area.
		pnlButtons.add( buttonPanel,
		  new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0,
		    GridBagConstraints.CENTER, GridBagConstraints.NONE,
		    new Insets( 10, 10, 10, 10 ), 0, 0 ) );
	}

	protected void showPage( int newPage ) {
		// Ignores the current page and anything outside 1 to rows.size() - 1: with 5 rows only
		// pages 1 to 4 are accepted, so Prev on page 1 and Next on page 4 do nothing.
		if( page != newPage && newPage > 0 && newPage < rows.size() ) {
			page = newPage;
			pageCountLabel.setText( page + "" + ( rows.size() - 1 ) );
			// The selected cell is saved first, because fireTableDataChanged clears the JTable
			// selection, and it is then restored.
			int row = phoneTable.getSelectedRow();
			int col = phoneTable.getSelectedColumn();

			tableModel.fireTableDataChanged();
			if( row != -1 ) {
				phoneTable.setRowSelectionInterval( row, row );
			}
			if( col != -1 ) {
				phoneTable.setColumnSelectionInterval( col, col );
			}
			// Prev is disabled on page 1 and Next on the last page, which matches the range
			// accepted above.
			prevButton.setEnabled( page > 1 );
			nextButton.setEnabled( page < rows.size() - 1 );
		}
	}

	protected void setData( List<List<String>> rows, List<ColumnMapping> cols ) {
		// rows must hold at least two lists, or showPage(1) does nothing and page stays -1; a null
		// rows makes showPage throw NullPointerException.
		this.rows = rows;
		entries.clear();
		// The dialog edits its own copy, so the caller's list changes only through copyEntries
		// after confirmation.
		entries.addAll( cols );
		showPage( 1 );
		// Throws IllegalArgumentException if the table has no rows to select.
		phoneTable.setRowSelectionInterval( 0, 0 );
	}

	protected void copyEntries( List<ColumnMapping> entries ) {
		// The parameter hides the field, so the parameter list is cleared and refilled from the
		// field; passing this.entries itself would leave it empty.
		entries.clear();
		entries.addAll( this.entries );
	}

	/**Shows the dialog and copies the edited column mappings back
	 into the given list when the user confirms.
	 @return boolean true if the user confirmed the dialog.
	 */
	public static boolean editPhones( Component parent, List<List<String>> rows,
	                                    List<ColumnMapping> entries ) {
		boolean result = false;
		PhoneMappingDialog pmd = new PhoneMappingDialog( JOptionPane.getFrameForComponent( parent ) );
		try {
			pmd.setData( rows, entries );
			pmd.pack();
			pmd.centerDialog();
			pmd.setVisible( true );
			// Only a result of 1 copies the mappings back; any other result leaves the caller's
			// list unchanged.
			if( pmd.getResult() == 1 ) {
				pmd.copyEntries( entries );
				result = true;
			}
		}
		finally {
			// Disposed in finally so that the window is released even if setData throws, for
			// example on an empty table.
			pmd.dispose();
		}
		return result;
	}

	public boolean validateEntries() {
		boolean nameFound = false;
		boolean phoneFound = false;

		// With PhoneEntry.flag at 0 every mapping is scanned: FIRST_NAME, LAST_NAME or NAME sets
		// nameFound, and PHONE, SKYPE or EMAIL sets phoneFound. For example, [FIRST_NAME, EMAIL]
		// passes, while [FIRST_NAME, LAST_NAME] fails with the second warning.
		for( ColumnMapping mapping : entries ) {
			switch( mapping.field ) {
				case FIRST_NAME:
				case LAST_NAME:
				case NAME:
					nameFound = true;
					// With the flag at 0 this leaves the switch; otherwise control falls through,
					// so a name mapping also sets phoneFound.
					if( PhoneEntry.flag == 0 ) {
						break;
					}
				case PHONE:
				case SKYPE:
				case EMAIL:
					phoneFound = true;
			}
			// A nonzero flag ends the loop after the first mapping.
			if( PhoneEntry.flag != 0 ) {
				break;
			}
		}
		if( !nameFound ) {
			// Focus goes back to the table so that the user can change the mapping after closing
			// the warning.
			phoneTable.requestFocus();
			MPDApplication.showWarning( null, texts[ 0 ] );
			return false;
		}
		if( !phoneFound ) {
			phoneTable.requestFocus();
			MPDApplication.showWarning( null, texts[ 1 ] );
			return false;
		}
		return true;
	}

	public void actionPerformed( ActionEvent e ) {
		// With the flag at 0, Prev and Next only change the page and return, so they never reach
		// the inherited OK and Cancel handling; every other source goes to super.
		if( e.getSource() == prevButton ) {
			previousPage();
			if( PhoneEntry.flag == 0 ) return;
		}
		if( e.getSource() == nextButton ) {
			nextPage();
			if( PhoneEntry.flag == 0 ) return;
		}
		super.actionPerformed( e );
	}

	protected void previousPage() {
		showPage( page - 1 );
	}

	protected void nextPage() {
		showPage( page + 1 );
	}

	// Decodes the obfuscated string constants.
	private static String decode( String s ) {
		char[] chars = s.toCharArray();
		// Unlike the other decode routines in this package, a one-character input gets an extra
		// XOR with 0x1b before the repeating key, and the result is interned here.
		if( chars.length == 1 ) {
			chars[ 0 ] ^= 0x1b;
		}
		for( int i = 0; i < chars.length; i++ ) {
			int key;
			switch( i % 5 ) {
				case 0: key = 94; break;
				case 1: key = 33; break;
				case 2: key = 114; break;
				case 3: key = 119; break;
				default: key = 27; break;
			}
			chars[ i ] ^= key;
		}
		return new String( chars ).intern();
	}

}
