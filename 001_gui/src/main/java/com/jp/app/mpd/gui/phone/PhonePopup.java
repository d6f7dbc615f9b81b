/*
 * Provides a phone-number text field with a drop-down list of suggestions taken from recent
 * numbers and from a phone book, grouped under coloured row headers. Each edit restarts a 250 ms
 * single-shot timer, and when it fires the popup is shown and populateList rebuilds the list:
 * recent matches come first, then contact matches. Picking a row writes its text into the field
 * while fAvoidPopupVisibility is set, so that write does not restart the timer. The text captured
 * in fOriginalPhone when the popup opens is written back when it closes. setContacts must be
 * called before any list rebuild, because contact matching reads fContacts without a null check.
 */
package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.PhoneFormat;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.uikit.UiUtils;

import dev.gui.JListGroupRowHeader;
import dev.gui.JScrollPaneEx;
import dev.gui.JTextFieldEx;
import dev.gui.ListGroupRow;
import dev.gui.field.PopupField;
import dev.util.StringUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import org.jdesktop.application.ResourceMap;

/**
 * Acts as its own DocumentListener for field edits, ActionListener for the show timer, and
 * ListSelectionListener for picks in the list.
 */
public class PhonePopup extends PopupField implements DocumentListener, ActionListener,ListSelectionListener {
	/**
	 * Capacity handed to the SanitizingDocument that backs the field.
	 */
	public static final int MAX_LENGTH=256;
	/**
	 * Built once at class load; isPhoneNumber uses matches(), so the whole field text must fit the
	 * pattern, not just part of it.
	 */
	public static final Pattern	PHONE_PATTERN = Pattern.compile(decodeString(toKeyedChars("")));
	protected JList				lstPhone=new JList();
	protected JScrollPaneEx		scrPhone=new JScrollPaneEx(lstPhone);
	protected JPanel			pnlPhone=new JPanel(new BorderLayout());
	protected JTextFieldEx		edtPhone=new JTextFieldEx();
	/**
	 * Draws group bands beside the list rows; populateList clears its groups and adds them again
	 * on every rebuild.
	 */
	protected JListGroupRowHeader	fListGroupRowHeader=new JListGroupRowHeader(lstPhone);
	/**
	 * Initial font increment of the field, and also the ceiling that adjustFontSize never grows
	 * past.
	 */
	protected int 					fFontIncerement;
	static final KeyStroke			KEY_DOWN=KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0);
	static final KeyStroke			KEY_CTRL_DOWN=KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,KeyEvent.CTRL_MASK);
	/**
	 * Set by retainFocus when the popup opens on a focused field; cleared again in
	 * onPopupWillBecomeVisible and onPopupCanceled.
	 */
	protected boolean				fRetainFocus=false;
	protected String				fOriginalPhone;
	/**
	 * While true, document changes neither restart the show timer nor schedule an
	 * OriginalPhoneCapture; every programmatic setText here is wrapped in it.
	 */
	protected boolean				fAvoidPopupVisibility=false;
	/**
	 * Made single-shot in the constructor, and restarted on every edit, so a burst of keystrokes
	 * leads to one list rebuild 250 ms after the last key.
	 */
	protected Timer					fShowPopupTimer=new Timer(250,this);
	protected boolean				fAutoAdjustFontSize=false;
	/**
	 * True while populateList rebuilds the model, so the selection clearing it does is not taken
	 * by valueChanged as a user pick.
	 */
	protected boolean				fIgnoreSelectionChange=false;
	/**
	 * Stays -1 when no RecentPhoneNumbers is set; otherwise holds how many leading model rows came
	 * from the recent section.
	 */
	protected int					fRecentPhoneNumberCount=-1;
	static final Color				HIGHLIGHT_COLOR=new Color(249, 242, 173);
	static final Color				RECENT_COLOR=new Color(172, 200, 247);
	protected PhoneBook			fContacts;
	protected RecentPhoneNumbers	fRecentPhoneNumbers;
	static final long serialVersionUID = 6185972186042894913L;
	/**
	 * Shared strings looked up by index throughout the class: resource keys, action keys, group
	 * titles, colour specs and the separator used when joining numbers.
	 */
	private static final String[] stringTable = {decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
			decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
			decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
			decodeString(toKeyedChars("")),
			decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
			decodeString(toKeyedChars("")), decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
			decodeString(toKeyedChars("")),
			decodeString(toKeyedChars("")), decodeString(toKeyedChars("")),
			decodeString(toKeyedChars(""))};

	 public void showPopup() throws HeadlessException {
		displayPopup(false,false);
	}
	/**
	 * Returns at once if already visible; otherwise rebuilds the list, and then shows it only when
	 * it has rows, unless showForEmpty asks for it anyway.
	 */
	public void displayPopup(boolean showForEmpty,boolean initialSetup) throws HeadlessException {
		if (isPopupVisible()) {
			return;
		}
		if (!initialSetup) {
			updateSearchText();
		} else {
			populateList(null);
			if (PhoneEntry.flag != 0) {
				updateSearchText();
			}
		}
		// A search that found nothing is redone with no search string, so a button click still has
		// rows to show.
		if (showForEmpty && lstPhone.getModel().getSize()==0) {
			populateList(null);
		}
		if (lstPhone.getModel().getSize()==0 && !showForEmpty) {
			return;
		}

		if (isFieldFocused()) { 
			retainFocus();
		}
		popupMenu.setBorder(new LineBorder(UiUtils.parseColor(stringTable[18]))); 
		Insets popupInsets=popupMenu.getInsets(); 
		// Makes the list as wide as this component less the popup border, with a fixed height of
		// 250.
		scrPhone.setPreferredSize(new Dimension(getWidth()-popupInsets.left-popupInsets.right,250));
		Dimension listSize=popupMenu.getPreferredSize();
		GraphicsConfiguration config=getGraphicsConfiguration();
		Dimension screenSize=config==null ? Toolkit.getDefaultToolkit().getScreenSize() :  config.getBounds().getSize();
		Insets insets=config==null ? new Insets(0, 0, 0, 0) :  Toolkit.getDefaultToolkit().getScreenInsets(config);
		Point location=new Point(0,fField.getHeight());
		SwingUtilities.convertPointToScreen(location,fField);
		// open above the field when the popup does not fit below it
		if (location.y+listSize.height> (config==null ? 0 : config.getBounds().y)+screenSize.height-(insets.top+insets.bottom)) {
			// Example: field bottom at screen y 900, popup height 300, usable screen height 1040:
			// 1200 > 1040, so with a component height of 30 the popup moves to y 570 and ends at
			// 870, just above a 30-high field.
			location.y=location.y-(listSize.height+getHeight());
		}
		// show() takes coordinates relative to the invoker, so the screen point is converted back.
		SwingUtilities.convertPointFromScreen(location,fField);
		popupMenu.show(fField,location.x,location.y);
	}
	public PhonePopup() {
		this(false,11,true); 
	}
	/**
	 * The document is replaced before the document listener is added further down; in the other
	 * order the listener would sit on the discarded default document and edits would never reach
	 * onDocumentChanged.
	 */
	public PhonePopup(boolean showButton,int fontIncrement,boolean autoAdjustFontSize) {
		super();
		int flag = PhoneEntry.flag;
		try{
		fAutoAdjustFontSize=autoAdjustFontSize;
		fFontIncerement=fontIncrement;
		btnPopup.setVisible(showButton);
		ResourceMap resources = MPDApplication.getInstance().getContext().getResourceMap();
        btnPopup.setIcon(resources.getIcon(stringTable[4]));
        btnPopup.setText(null);
		btnPopup.setFocusable(false);
		if(!showButton)
			edtPhone.setHorizontalAlignment(SwingConstants.CENTER);
		edtPhone.setOpaque(showButton);
		edtPhone.setBorderVisible(false);
		edtPhone.setSelectAllOnFocus(false);
		edtPhone.setFontIncrement(fontIncrement);
		edtPhone.setPrompt(stringTable[7],showButton ? 2 : 16);
		edtPhone.setDocument(new SanitizingDocument(this,MAX_LENGTH,true));
		edtPhone.addKeyListener(new PhoneKeyListener(this));
		scrPhone.setBorderVisible(false);
		scrPhone.setRowHeaderView(fListGroupRowHeader);
		fListGroupRowHeader.setToolTipText("");
		fListGroupRowHeader.setLineColor(UiUtils.parseColor(stringTable[2]));
		lstPhone.setCellRenderer(new ContactCellRenderer(this,false));
		lstPhone.setModel(new DefaultListModel());
		lstPhone.getSelectionModel().addListSelectionListener(this);
		lstPhone.addMouseListener(new PhoneMouseListener(this));
		pnlPhone.add(scrPhone);
		setPopupPanel(pnlPhone);
		setField(edtPhone);
		edtPhone.setInputVerifier(new FocusRetainVerifier(this));
		edtPhone.addFocusListener(new PhoneFocusListener(this));
		edtPhone.getDocument().addDocumentListener(this);
		registerKeyBindings();
		fShowPopupTimer.setRepeats(false);
		}catch(Throwable t){
		// Rethrows whatever the setup threw, checked or not, without wrapping it.
		throw sneakyThrow(t);
		
		}
		if(flag != 0) {
		MPDApplication.counter++;
		}
    }
	/**
	 * Binds list navigation keys on the field itself, so arrows and paging work while typing;
	 * Ctrl+Home and Ctrl+End carry plain Home and End as fallbacks.
	 */
	protected void registerKeyBindings() {
		bindKey(KeyStroke.getKeyStroke(KeyEvent.VK_UP,0),stringTable[13]);
		bindKey(KEY_DOWN,stringTable[10]);
		bindKey(KEY_CTRL_DOWN,stringTable[9]);
		bindKey(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,0),stringTable[8]);
		bindKey(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,0),stringTable[14]);
		bindKeyWithFallback(KeyStroke.getKeyStroke(KeyEvent.VK_HOME,KeyEvent.CTRL_MASK),stringTable[12],KeyStroke.getKeyStroke(KeyEvent.VK_HOME,0));
		bindKeyWithFallback(KeyStroke.getKeyStroke(KeyEvent.VK_END,KeyEvent.CTRL_MASK),stringTable[11],KeyStroke.getKeyStroke(KeyEvent.VK_END,0));
	}
	protected void bindKey(KeyStroke key,String actionKey) {
		bindKeyWithFallback(key,actionKey,null);
	}
	protected void bindKeyWithFallback(KeyStroke key,String actionKey,KeyStroke fallBackKey) {
		// The keystroke object doubles as the action-map key, so binding the same keystroke again
		// replaces the earlier action.
		edtPhone.getInputMap(JComponent.WHEN_FOCUSED).put(key,key);
		edtPhone.getActionMap().put(key,new PopupKeyAction(this,key,actionKey,fallBackKey));
	}
	@Override
	public boolean isOpaque() {
		return false;
	}
	protected void clearState() {
		
	}
	protected void retainFocus() {
		fRetainFocus=true;
	}
	protected void onPopupWillBecomeVisible(PopupMenuEvent event) {
		fRetainFocus=false; 
		// Snapshots the text as the popup opens; closing writes this value back.
		fOriginalPhone=edtPhone.getText();
	}
	protected void onPopupWillBecomeInvisible(PopupMenuEvent event) {
		// Suppression is on so the restore write does not restart the timer and reopen the popup.
		fAvoidPopupVisibility=true;
		try {
			edtPhone.setText(fOriginalPhone);
		} finally {
			fAvoidPopupVisibility=false;
		}
	}
	protected void onPopupCanceled(PopupMenuEvent event) {
		fRetainFocus=false; 
	}
	/**
	 * textGrew is true for insertUpdate and changedUpdate and false for removeUpdate; font
	 * resizing runs later via invokeLater instead of inside the document notification.
	 */
	protected void onDocumentChanged(boolean textGrew) { 
		if (fAutoAdjustFontSize) {
			SwingUtilities.invokeLater(new PopupShowTask(this,textGrew));
		}
		if (!fAvoidPopupVisibility) {
			fShowPopupTimer.restart();
		}
		if (!fIgnoreSelectionChange && !fAvoidPopupVisibility) {
			SwingUtilities.invokeLater(new OriginalPhoneCapture(this));		
		}
	}
	public boolean isAutoAdjustFontSize() {
		return fAutoAdjustFontSize;
	}
	/**
	 * Measures the text in the field's current font against the width inside its insets. Growing
	 * text lowers the increment one step at a time until it fits or the size is no longer above
	 * 10; shrinking text raises it while narrower than the room and below fFontIncerement.
	 * Example: 200 px of room, 230 px text at size 14, the increment drops until the width is
	 * under 200.
	 */
	protected void adjustFontSize(boolean textGrew) { 
		int flag = PhoneEntry.flag;
		int fontSize=edtPhone.getFont().getSize();
		Insets insets=edtPhone.getInsets();
		int sizeAvable= edtPhone.getWidth()-insets.left-insets.right;
		String phone=edtPhone.getText();
		if (phone==null) {
			phone="";
		}
		Rectangle2D stringBounds=edtPhone.getFont().getStringBounds(phone,((Graphics2D)edtPhone.getGraphics()).getFontRenderContext());
		if (textGrew) {
			// text grew: shrink the font only while it does not fit
			if (!(stringBounds.getBounds().getWidth()>sizeAvable)) { 
				return;
			}
			int sizeInc=-1;
			int keepPos=edtPhone.getCaretPosition();
			while (stringBounds.getBounds().getWidth()>sizeAvable && fontSize>10) {
				edtPhone.setFontIncrement(edtPhone.getFontIncrement()+sizeInc);
				fontSize=edtPhone.getFont().getSize();
				stringBounds=edtPhone.getFont().getStringBounds(phone,((Graphics2D)edtPhone.getGraphics()).getFontRenderContext());
				
				if(flag != 0)
					break;
			}
			// Puts the caret back to where it was before the font changes.
			edtPhone.setCaretPosition(keepPos); 
			
			if(flag == 0)
				return;
		}
		int sizeInc=1;
		int keepPos=edtPhone.getCaretPosition();
		while (stringBounds.getBounds().getWidth()<sizeAvable && edtPhone.getFontIncrement()<fFontIncerement) { 
			edtPhone.setFontIncrement(edtPhone.getFontIncrement()+sizeInc);
			fontSize=edtPhone.getFont().getSize();
			stringBounds=edtPhone.getFont().getStringBounds(phone,((Graphics2D)edtPhone.getGraphics()).getFontRenderContext());
			if(flag != 0)
				break;
		}
		edtPhone.setCaretPosition(keepPos);
	}
	/**
	 * Rebuilds the list from the current field text.
	 */
	public void updateSearchText() {
		String phoneSearch= getPhoneText();
		if(phoneSearch!=null) {
			int pos=phoneSearch.lastIndexOf("");
			if(pos<phoneSearch.length()) {
				phoneSearch=phoneSearch.substring(pos+1,phoneSearch.length());
			}
		}
		populateList(phoneSearch);
	}
	public int getRecentPhoneNumberCount() {
		return fRecentPhoneNumberCount;
	}
	public int getItemCount() {
		return lstPhone.getModel().getSize();
	}
	/**
	 * Subclasses can override this to filter rows; it accepts every entry by default.
	 */
	protected boolean isItemAccepted(PhoneEntry phoneEntry) {
		return true; 
	}
	/**
	 * Example: 2 recent rows and 5 contact rows give a recent group over rows 0 to 1 and a contact
	 * group over rows 2 to 6; with no recent rows the contact group starts at 0.
	 */
	public void populateList(String phoneSearch) {
		fIgnoreSelectionChange=true;
		try {
			ResourceMap resources = MPDApplication.getInstance().getContext().getResourceMap();
			Icon contactsIcon = resources.getIcon(stringTable[15]);
			Icon recentIcon = resources.getIcon(stringTable[16]);
			fRecentPhoneNumberCount=-1;
			fListGroupRowHeader.clearGroups();
			phoneSearch=PhoneFormat.normalize(phoneSearch);
			DefaultListModel model=(DefaultListModel)lstPhone.getModel();
			model.removeAllElements();
			addRecentMatches(recentIcon,phoneSearch,model);
			addContactMatches(phoneSearch,model);
			if (model.size()>Math.max(fRecentPhoneNumberCount,0)) {
				ListGroupRow groupRow=new ListGroupRow(fListGroupRowHeader,fRecentPhoneNumberCount>0 ? fRecentPhoneNumberCount : 0,model.size()-1,null,RECENT_COLOR,contactsIcon);
				groupRow.setTitle(stringTable[17]);
				fListGroupRowHeader.addGroup(groupRow);
			}
			lstPhone.getSelectionModel().clearSelection();
			// Anchor and lead are reset to -1 so the next arrow key starts from no row, and the
			// view scrolls back to the top.
			lstPhone.getSelectionModel().setAnchorSelectionIndex(-1);
			lstPhone.getSelectionModel().setLeadSelectionIndex(-1);
			lstPhone.scrollRectToVisible(new Rectangle(0,0,1,1));
		} finally {
			fIgnoreSelectionChange=false;
		}
		if (isPopupVisible()) {
			// A visible popup with nothing in it gets a deferred refresh through PopupRefreshTask.
			if (lstPhone.getModel().getSize()==0) {
				scheduleListRefresh();
				if(PhoneEntry.flag==0)
				return;
			}
			fListGroupRowHeader.revalidate();
			fListGroupRowHeader.repaint();
		}
	}
	/**
	 * Expands every contact into one ContactDraft per phone field, sorts them with
	 * FavoriteComparator, then keeps those whose lowercased name or normalized number contains the
	 * search; an empty search keeps all of them.
	 */
	private void addContactMatches(String phoneSearch,DefaultListModel model) {
		int flag = PhoneEntry.flag;
		List<ContactDraft> sortedList=new ArrayList<ContactDraft>();
		for (Contact contact : fContacts.getEntries()) { 
			for (PhoneField field : contact.getFields()) { 
				sortedList.add(new ContactDraft(contact,field));
				
				if(flag != 0)
					break;
			}
			if(flag != 0)
				break;
		}
		Collections.sort(sortedList,new FavoriteComparator());
		for (ContactDraft itm : sortedList) {
			if (StringUtils.noValue(phoneSearch) || (itm.getName()!=null && itm.getName().toLowerCase().indexOf(phoneSearch)!=-1) || 
					(PhoneFormat.normalize(itm.getPhone()).indexOf(phoneSearch)!=-1)) { 
				if (isItemAccepted(itm)) {
					model.addElement(itm);
				}
			}
			
			if(flag != 0)
				break;
		}
	}
	/**
	 * Gives an empty list unless the normalized phone contains the normalized search. Otherwise
	 * each piece from the split is looked up against every contact field by normalized,
	 * case-insensitive equality: the first hit adds a ContactDraft, a miss adds a plain
	 * PhoneEntry.
	 */
	public List<PhoneEntry> findMatchingEntries(String phone,String srchPhone) {
		int flag = PhoneEntry.flag;
		List<PhoneEntry> retVal=new ArrayList<PhoneEntry>();
		if (srchPhone==null) {
			srchPhone="";
		}
		srchPhone=PhoneFormat.normalize(srchPhone);
		String phoneSearch=PhoneFormat.normalize(phone).toLowerCase();
		if (phoneSearch.indexOf(srchPhone)!=-1) {
			String[] splitPhones=phone.split("");
			for (String splitPhone : splitPhones) {
				boolean foundEntry=false;
				String normalizedPhone=PhoneFormat.normalize(splitPhone);
				search: for (Contact contact : fContacts.getEntries()) { 
					for (PhoneField field : contact.getFields()) { 
						if (PhoneFormat.normalize(field.getValue()).equalsIgnoreCase(normalizedPhone)) {
							foundEntry=true;
							retVal.add(new ContactDraft(contact,field));
							break search;
						}
						if(flag != 0)
						break search;
					}
					if(flag != 0)
					break;
				}
				if (!foundEntry) {
					retVal.add(new PhoneEntry(splitPhone));
				}
				
				if(flag != 0)
					return retVal;
			}
		}
		return retVal;
	}
	/**
	 * For each recent number, a non-empty match list is added as a single list-valued row;
	 * otherwise the number itself is added if its normalized form contains the lookup. The model
	 * starts empty, so its size here counts only recent rows.
	 */
	private void addRecentMatches(Icon clock,String phoneLookup,DefaultListModel model) {
		int flag = PhoneEntry.flag;
		if (fRecentPhoneNumbers!=null) { 
			for (PhoneEntry recentPhone : fRecentPhoneNumbers.getPhoneNumbers()) {
				List<PhoneEntry> matchingPhone=findMatchingEntries(recentPhone.getPhone(),phoneLookup);
				check: {
					if (!matchingPhone.isEmpty()) {
						model.addElement(matchingPhone);
						if(flag == 0)
						break check;
					}
					if (StringUtils.noValue(phoneLookup) || PhoneFormat.normalize(recentPhone.getPhone()).indexOf(phoneLookup)!=-1) { 
						if (isItemAccepted(recentPhone)) {
							model.addElement(recentPhone);
						}
					}
				}
				// at most six recent entries are listed
				if(model.size()>=6||flag != 0)
				break;
			}
			// Taken before contacts are appended, so it marks where the recent group ends and the
			// contact group begins.
			fRecentPhoneNumberCount=model.size();
			if (fRecentPhoneNumberCount>0) {
				ListGroupRow recentGroup=new ListGroupRow(fListGroupRowHeader,0,fRecentPhoneNumberCount-1,null,HIGHLIGHT_COLOR,clock);
				recentGroup.setTitle(stringTable[1]);
				recentGroup.setLineColor(UiUtils.parseColor(stringTable[2]));
				fListGroupRowHeader.addGroup(recentGroup);
			}
		}
	}
	public void insertUpdate(DocumentEvent e) {
		onDocumentChanged(true);
	}
	public void removeUpdate(DocumentEvent e) {
		onDocumentChanged(false);
	}
	public void changedUpdate(DocumentEvent e) {
		// Attribute changes are handled like insertions.
		onDocumentChanged(true); 
	}
	public void actionPerformed(ActionEvent event) {
		int flag = PhoneEntry.flag;
		// A timer tick opens the popup if it is hidden, then refreshes the list, so opening
		// rebuilds the list twice.
		if (event.getSource()==fShowPopupTimer) {
			if (!isPopupVisible()) {
				showPopup();
			}
			updateSearchText();
			
			if(flag == 0)
				return;
		}
		if (event.getSource()==edtPhone) {
			hidePopup();
			
			if(flag == 0) {
				return;
			}
		}
		// Activation from the list closes the popup.
		if (event.getSource()==lstPhone) {
			hidePopup();
		}
	}
	public RecentPhoneNumbers getRecentPhoneNumbers() {
		return fRecentPhoneNumbers;
	}
	public void setRecentPhoneNumbers(RecentPhoneNumbers recentPhoneNumbers) {
		fRecentPhoneNumbers=recentPhoneNumbers;
	}
	protected void scheduleListRefresh() {
		// Runs PopupRefreshTask after the current event has finished.
		SwingUtilities.invokeLater(new PopupRefreshTask(this));
	}
	public void valueChanged(ListSelectionEvent event) {
		int flag = PhoneEntry.flag;
		Object selectedItem=lstPhone.getSelectedValue();
		// Ignores adjusting events, changes made during a rebuild, and cleared selections.
		if (!event.getValueIsAdjusting() && !fIgnoreSelectionChange && selectedItem!=null) {
			fAvoidPopupVisibility=true;
			try {
				if (selectedItem instanceof List<?>) {
					StringBuffer numbers=new StringBuffer();
					// Example: a row holding entries A and B becomes A, then stringTable[0], then
					// B.
					for (PhoneEntry next : (List<PhoneEntry>)selectedItem) {
						if (numbers.length()>0) {
							numbers.append(stringTable[0]);
						}
						numbers.append(next.getPhone());
						
						if(flag != 0)
							break;
					}
					applySelection(numbers.toString());
					if (flag!=0) {
						applySelection(selectedItem.toString());
					}
				} else {
					applySelection(selectedItem.toString());
				}
			} finally {
				fAvoidPopupVisibility=false;
			}
		}
	}
	/**
	 * Callers wrap this in fAvoidPopupVisibility, so writing the chosen value does not restart the
	 * show timer.
	 */
	protected void applySelection(String selectedValue) {
		String phoneField= getPhoneText();
		if (phoneField!=null && phoneField.contains("")) {
			String textValue=selectedValue;
			if (fOriginalPhone!=null) {
				int lastPos=fOriginalPhone.lastIndexOf("");
				if(lastPos<fOriginalPhone.length()) {
					textValue=fOriginalPhone.substring(0,lastPos+1)+textValue;					
				}
			}
			edtPhone.setText(textValue);
			
			if(PhoneEntry.flag==0)
				return;
		}
		edtPhone.setText(selectedValue);
	}
	@Override
	public void requestFocus() {
		edtPhone.requestFocus();
	}
	@Override
	public boolean requestFocusInWindow() {
		return edtPhone.requestFocusInWindow();
	}
	 public String getPhoneText() {
		return edtPhone.getText();
	}
	/**
	 * Stops any pending show and suppresses document reactions, so setting text from code never
	 * opens the popup.
	 */
	public void setTextSilently(String text) { 
		fAvoidPopupVisibility=true;
		try {
			fShowPopupTimer.stop();
			edtPhone.setText(text);
		} finally {
			fAvoidPopupVisibility=false;
		}
	}
	/**
	 * Replaces the selection with newText at the caret. With addSpaces, this runs with the timer
	 * stopped and suppression on; any BadLocationException from the getText or insertString calls
	 * is printed, not thrown.
	 */
	public void insertText(String newText,boolean addSpaces) {
		try {
			JTextComponent component = edtPhone;
			if (addSpaces) {
				fAvoidPopupVisibility = true;
				try {
					fShowPopupTimer.stop();
					component.replaceSelection(newText);
					int selStartChk=component.getCaretPosition();
					Document document=component.getDocument();
					String phoneTxt=component.getText(selStartChk,document.getLength()-selStartChk).trim();
					if (phoneTxt.length()>0 && !phoneTxt.startsWith("")) {
						document.insertString(selStartChk, "",null);
					}
					// Moves back from the caret, which sits after the inserted text, to where the
					// insertion started.
					selStartChk=selStartChk-newText.length();
					phoneTxt=component.getText(0,selStartChk).trim();
					if (phoneTxt.length()>0 && !phoneTxt.endsWith("")) {
						document.insertString(selStartChk, "",null);
					}
				} finally {
					fAvoidPopupVisibility = false;
				}
				if (PhoneEntry.flag == 0) {
					return;
				}
			}
			component.replaceSelection(newText);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	 public String getRawPhone() {
		return edtPhone.getRawText();
	}
	public void setHint(String hint) {
		edtPhone.setHint(hint);
	}
	protected void onButtonClicked(ActionEvent event) {
		 // The button opens the popup even when the search matches nothing.
		 displayPopup(true,false);
	}
	 public boolean isPhoneNumber() {
		// A null text is never a phone number.
		String phone= getPhoneText();
		if (phone!=null) {
			Matcher matcher=PHONE_PATTERN.matcher(phone);
			return matcher.matches();
		} else {
			return false;
		}
	}
	@Override
	public void hidePopup() {
		super.hidePopup();
	}
	public void setContacts(PhoneBook contacts) {
		fContacts=contacts;
	}
	public PhoneBook getContacts() {
		return fContacts;
	}
	// first step of the string table decoding: single characters get an extra key
	private static char[] toKeyedChars(String src) {
		// toCharArray yields a fresh copy, so the source string is left untouched.
		char[] chars = src.toCharArray();
		int len;
		do {
			len = chars.length;
			// Arrays of any length other than one come back unchanged.
			if (len != 1) {
				return chars;
			}
		} while (len == 0);
		chars[0] ^= 0x75;
		return chars;
	}
	// second step of the string table decoding: rotating five-character XOR key
	private static String decodeString(char[] data) {
		int index = 0;
		int limit = data.length;
		// Works on the caller's array in place; the interned result lets equal table entries share
		// one instance.
		char[] buf = data;
		if (limit > 0) do {
			char c = buf[index];
			char k = 0;
			switch (index % 5) {
				case 1 : k = 'M'; break;
				case 3 : k = '^'; break;
				case 2 : k = '+'; break;
				case 0 : k = 'Y'; break;
				default : k = 'u'; break;
			}
			buf[index] =(char)(c ^ k);
			index++;
		} while (limit > index);
			return new String(buf).intern();
				}
		/**
		 * The unchecked cast is erased, so any Throwable leaves as itself; the RuntimeException
		 * return type lets callers write throw sneakyThrow(t).
		 */
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T)t;
	}
}
