/*
 * Builds a custom title bar for the application's main window: close and minimize buttons at the
 * left, an account button at the right, and a centered row holding two labels and a run button,
 * all in one GridBag row. The constructor lays out the parts, takes the run button's action from
 * the application context, listens to the account list and to the current account, and binds
 * account-switching shortcuts. Account-list events replace the tracked account through
 * setDefaultAccount, which moves this pane's listener registration. Events from the account update
 * the button text or the label. Painting uses a gradient while the window is active and a flat
 * fill otherwise.
 */
package com.jp.app.mpd.gui;

import com.jp.app.mpd.gui.uikit.AccountAction;
import com.jp.app.mpd.gui.uikit.DesktopIntegration;
import com.jp.app.mpd.gui.uikit.ShadowLabel;
import com.jp.app.mpd.gui.uikit.UIButton;
import com.jp.app.mpd.gui.uikit.UiUtils;

import dev.BitFlags;
import dev.kit.hud.PlatformVersion;
import dev.kit.hud.TransparentPane;
import dev.kit.hud.WindowPopupEnabler;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Action;
import org.jdesktop.application.ActionGroup;
import org.jdesktop.application.ActionPopupMenu;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class MPDFrameTilePane extends TransparentPane implements ActionListener,
  PropertyChangeListener {

  /**
   * Holds lblMyPhone, btnRun and lblDesktop in a centered flow with 1-pixel gaps; it is placed
   * across all four grid columns beneath the frame buttons.
   */
  TransparentPane pnlTitle = new TransparentPane(new FlowLayout(FlowLayout.CENTER, 1, 0));

  TransparentPane pnlFillX = new TransparentPane();

  /**
   * Installed as this pane's layout by layoutComponents.
   */
  GridBagLayout fLayout = new FrameTileLayout(this);

  ShadowLabel lblMyPhone = new ShadowLabel();

  UIButton btnRun = new RunButton(this);

  ShadowLabel lblDesktop = new ShadowLabel();

  JButton btnClose = new FrameButton(this);

  JButton btnMinimize = new FrameButton(this);

  UIButton btnAccount = new AccountButton(this);
  
  /**
   * Its action group is replaced by buildAccountMenu on every account-button click, so it always
   * reflects the current account list.
   */
  protected ActionPopupMenu pmnuChnageAccount = new ActionPopupMenu();
  
  /**
   * Change this only through setDefaultAccount, which keeps this pane registered as the property
   * listener of exactly the account held here.
   */
  protected Account fDefaultAccount;

  /**
   * Maps an account family name to the text shown in lblMyPhone; updateAccountLabel falls back to
   * the family name itself when there is no entry.
   */
  static final Map<String, String> accountLabels = new HashMap<String, String>();
  /**
   * Formatted text of a Ctrl keystroke with an undefined key code, computed once when the class
   * loads.
   */
  protected static final String shortcutText;

  static final long serialVersionUID = -555796912235178256L;
  /**
   * Static initializers run in textual order, so this array is filled before the static block
   * below reads entries from it.
   */
  private static final String[] encodedStrings = new String[] {
      unscrambleString(scrambleChars("")),//0
      unscrambleString(scrambleChars("")),//1
      unscrambleString(scrambleChars("")),//2
      unscrambleString(scrambleChars("")),//3
      unscrambleString(scrambleChars("")),//4
      unscrambleString(scrambleChars("")),//5
      unscrambleString(scrambleChars("")),//6
      unscrambleString(scrambleChars("")),//7
      unscrambleString(scrambleChars("")),//8
      unscrambleString(scrambleChars("")),//9
      unscrambleString(scrambleChars("")),//10
      unscrambleString(scrambleChars("")),//11
      unscrambleString(scrambleChars("")),//12
      unscrambleString(scrambleChars("")),//13
      unscrambleString(scrambleChars("")),//14
      unscrambleString(scrambleChars("")),//15
      unscrambleString(scrambleChars("")),//16
      unscrambleString(scrambleChars("")),//17
      unscrambleString(scrambleChars("")),//18
      unscrambleString(scrambleChars("")),//19
      unscrambleString(scrambleChars("")),//20
      unscrambleString(scrambleChars("")),//21
      unscrambleString(scrambleChars("")),//22
      unscrambleString(scrambleChars("")),//23
      unscrambleString(scrambleChars(""))//24
  };
  
  static {
    accountLabels.put(unscrambleString(scrambleChars("")), encodedStrings[10]);
    accountLabels.put(unscrambleString(scrambleChars("")), unscrambleString(scrambleChars("")));
    accountLabels.put(unscrambleString(scrambleChars("")), unscrambleString(scrambleChars("")));
    // DesktopIntegration formats the keystroke for display; only the Ctrl modifier carries meaning
    // here.
    shortcutText = DesktopIntegration.formatKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_UNDEFINED, InputEvent.CTRL_MASK));
  }
  
  public MPDFrameTilePane() {
    super();

    // Any exception during setup is only printed, so the constructor still returns a pane that may
    // be partly configured.
    try {
      layoutComponents();
      updateUI();
      MPDApplication application = MPDApplication.getApp();
      
      if(MPDApplication.isMacOS()) {
        lblDesktop.setShadowOffset(-1);
        lblMyPhone.setShadowOffset(-1);
        btnAccount.setShadowOffset(-1);
        btnAccount.setFlat(true);
      }
      setBackground(UiUtils.getColor(encodedStrings[24]));
      // Looks up an action in the map the application framework builds from this object's @Action
      // methods, such as run. The icon and text are set after setAction because setAction
      // overwrites them from the action; clearing the text leaves an icon-only button.
      btnRun.setAction(Application.getInstance().getContext().getActionMap(this).get(encodedStrings[23]) );
      btnRun.setIcon(MPDApplication.getApp().getIconFor(IconSize.SMALL));
      btnRun.setText(null);
      
      // On platform major version 6 or later the minimize button is hidden, and closeWindow hides
      // the frame instead of closing it.
      if(PlatformVersion.getMajor() >= 6)
        btnMinimize.setVisible(false);
      
      // Needed so processMouseEvent receives mouse events even when no mouse listener is
      // registered; the double-click hide depends on it.
      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
      
      new WindowPopupEnabler(this);
      
      application.getAccountList().addPropertyChangeListener(this);

      // fDefaultAccount starts null, so a non-null current account passes the identity check, gets
      // this pane as its listener and fills the button and label.
      setDefaultAccount(application.getCurrentAccount());
      
      // Keys 1 to 9 switch to account indexes 0 to 8; for example, i = 3 gives the OS prefix
      // followed by "3" and targets index 2. The extra binding uses the prefix alone with index
      // -1, matching the numbering buildAccountMenu shows.
      for(int i = 1; i <= 9; i++) {
        bindKeyStroke(accountKeyStroke(i), new SwitchAccountAction(this, i - 1));
      }
      bindKeyStroke(accountKeyStroke(-1), new SwitchAccountAction(this, -1));
      
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void updateUI() {
    super.updateUI();
    // Runs every time updateUI is called, including the explicit call in the constructor and later
    // look-and-feel updates.
    MPDApplication.addUpdatable(this);
  }
  
  /**
   * Label priority: mapped text for the family name, then the family name, then the same default
   * text layoutComponents sets. With no account, both lookups are skipped and the default is
   * shown.
   */
  public void updateAccountLabel() {
    String sFamilyName = fDefaultAccount != null ? fDefaultAccount.getFamilyName() : null;
    String sLabel = sFamilyName != null ? accountLabels.get(sFamilyName) : null;
    lblMyPhone.setText(sLabel != null ? sLabel :  (sFamilyName != null ? sFamilyName: encodedStrings[10])  );
  }
  
  /**
   * Icons differ by look and feel: the Mac variant also gets a pressed icon and no painted border.
   */
  private void layoutComponents() throws Exception {
    ResourceMap resourceMap = Application.getInstance().getContext().getResourceMap();
    boolean macLookAndFeel = isMacLookAndFeel();
    btnClose.setIcon(resourceMap.getImageIcon(macLookAndFeel ? encodedStrings[13] : encodedStrings[18]));
    btnClose.setRolloverIcon(resourceMap.getImageIcon(macLookAndFeel ? encodedStrings[11] : encodedStrings[20]));
    if(macLookAndFeel) {
      btnClose.setBorderPainted(false);
      btnClose.setPressedIcon(
          resourceMap.getImageIcon(encodedStrings[19]));
    }
    btnClose.setToolTipText(encodedStrings[12]);
    
    btnMinimize.setIcon(resourceMap.getImageIcon(macLookAndFeel ? encodedStrings[15] : encodedStrings[21]));
    btnMinimize.setRolloverIcon(resourceMap.getImageIcon(macLookAndFeel ? encodedStrings[8] : encodedStrings[14]));
    btnMinimize.setToolTipText(encodedStrings[17]);
    if(macLookAndFeel) {
      btnMinimize.setBorderPainted(false);
      btnMinimize.setPressedIcon(
          resourceMap.getImageIcon(encodedStrings[16]));
    }
    
    setLayout(fLayout);
    
    lblMyPhone.setHorizontalAlignment(SwingConstants.TRAILING);
    lblMyPhone.setText(encodedStrings[10]);
    lblMyPhone.setShadowPosition(1);
    btnRun.setMargin(new Insets(2, 2, 2, 2));
    btnRun.setFocusable(false);
    btnRun.setFlat(true);
    btnRun.setFocusCycleRoot(false);
    lblDesktop.setText(encodedStrings[7]);
    lblDesktop.setShadowPosition(1);
    btnAccount.setHorizontalTextPosition(SwingConstants.LEADING);
    btnAccount.setFlat(true);
    btnAccount.setText(" ");
    btnAccount.setIcon(resourceMap.getImageIcon(encodedStrings[9]));
    btnAccount.setFocusCycleRoot(false);
    btnAccount.setFocusable(false);
    btnAccount.addActionListener(this);
    btnAccount.setToolTipText("");
    pnlTitle.add(lblMyPhone);
    pnlTitle.add(btnRun);
    pnlTitle.add(lblDesktop);
    add(btnClose, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 0, 0), 0, 0));
    add(btnMinimize, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0, 0));
    add(btnAccount, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 0, 2, 4), 0, 0));
    // Added last so Swing paints it beneath the buttons, since lower-indexed children are painted
    // on top. Its 1.0 x-weight and horizontal fill let it take the spare width and center its
    // contents across the whole bar.
    add(pnlTitle,
        new GridBagConstraints(0, 0, 4, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 2, 0), 0, 0));
  }
  
  @Override
  protected void paintComponent(Graphics g) {
    Window wind = SwingUtilities.getWindowAncestor(this);
    int x = 0;
    int y = 0;
    g.translate(x, y);
    int w = getWidth();
    int h = getHeight();
    if (wind.isActive()) {
      Graphics2D g2 = (Graphics2D)g;
      // The previous hints are saved and restored below, so later painting that uses this Graphics
      // keeps its original quality settings.
      Object oldAntialiasing  = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
      Object oldRendering  = g2.getRenderingHint(RenderingHints.KEY_RENDERING);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
      g2.translate(x, y);
  
      // Mac style: a vertical gray gradient ending at h - 2, a light top edge, a dark line at h -
      // 2 and a lighter line at the bottom row.
      if(isMacLookAndFeel()){
        g2.setPaint(new GradientPaint(0, 0, new Color(237, 237, 237), 0, h - 2, new Color(158, 162, 164), false));
        g2.fillRect(0, 0, w, h);
        g2.setColor(new Color(245, 245, 245));
        g2.drawLine(0, 0, w - 1, 0);
        
        g.setColor(new Color(100, 100, 100));
        g.drawLine(0, h - 2, w - 1, h - 2);
        g.setColor(new Color(184, 184, 184));
        g.drawLine(0, h - 1, w - 1, h - 1);
      } else {
        // paint translucent fill
        g2.setPaint(new GradientPaint(0, 0, new Color(255, 255, 255, 64), 0, h - 1, new Color(0, 0, 0, 64),
          false));
        g2.fillRect(0, 0, w, h);
    
        // Second pass: a white gloss over the upper half only, on top of the full-height
        // translucent gradient.
        g2.setPaint(new GradientPaint(0, 0, new Color(255, 255, 255, 96), 0, h / 2,
          new Color(255, 255, 255, 48)));
        g2.fillRect(0, 0, w, h / 2);
    
        g2.setColor(new Color(255, 255, 255, 252));
        g2.drawLine(0, 0, w - 1, 0);
        g2.setColor(new Color(255, 255, 255, 200));
        g2.drawLine(0, 1, 0, h - 1);
        g2.drawLine(w - 1, 1, w - 1, h - 1);
        g2.drawLine(0, h - 1, w - 1, h - 1);
        g2.setColor(new Color(0, 0, 0, 24));
        g2.drawLine(0, h - 2, w - 1, h - 2);
      }
      
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialiasing);
      g2.setRenderingHint(RenderingHints.KEY_RENDERING, oldRendering);
    
    } else {
      g.setColor(getBackground());
      g.fillRect(0, 0, w, h);
  
      g.setColor(UiUtils.getColor(encodedStrings[22]));
      g.drawLine(0, h - 1, w - 1, h - 1);
    }
    g.translate(-x, -y);
  }
  
  protected boolean isMacLookAndFeel() {
    return MPDApplication.getApp().getDesktopIntegration().isMacOSXLookAndFeel();
  }
  
  /**
   * Before version 6 this posts WINDOW_CLOSING so the window's own close handling runs. Nothing
   * happens if the pane is not inside a window.
   */
  public void closeWindow() {
    if(PlatformVersion.getMajor() >= 6) {
      MPDApplication.setFrameVisible(false);
    } else {
      Window wind = SwingUtilities.getWindowAncestor(this);
      if (wind != null)
        wind.dispatchEvent(new WindowEvent(wind, WindowEvent.WINDOW_CLOSING));
    }
  }
  
  public void hideWindow() {
    MPDApplication.setFrameVisible(false);
  }
  
  /**
   * Dispatches by source identity; the checks are independent, so only the branch matching the
   * clicked button runs.
   */
  public void actionPerformed(ActionEvent e) {
    if(e.getSource() == btnClose) {
      closeWindow();
    }
    if(e.getSource() == btnMinimize) {
      hideWindow();
    }
    if(e.getSource() == btnAccount) {
      buildAccountMenu();
    }
  }
  
  @Action
  public void run(ActionEvent evt) {
    // Holding Ctrl while triggering run selects RUN_ALT instead of RUN.
    if(BitFlags.isSet(evt.getModifiers(), InputEvent.CTRL_MASK))
      ((MPDApplication)Application.getInstance()).handleTransfer(PasteAction.RUN_ALT, null);
    else
      ((MPDApplication)Application.getInstance()).handleTransfer(PasteAction.RUN, null);
  }
  
  @Override
  protected void processMouseEvent(MouseEvent e) {
    // The superclass runs first so registered mouse listeners still get the event before the
    // double-click hide.
    super.processMouseEvent(e);
    
    if (e.getID() == MouseEvent.MOUSE_CLICKED) {
      if(SwingUtilities.isLeftMouseButton(e)) {
        if(e.getClickCount() == 2) {
          hideWindow();
        }
      }
    }
  }
  
  /**
   * The button is hidden when there is no account. revalidate is needed because the new text can
   * change the button's preferred width within the grid.
   */
  protected void refreshAccount() {
    btnAccount.setVisible(fDefaultAccount != null);
    btnAccount.setText(fDefaultAccount != null ? fDefaultAccount.toString(): null);
    revalidate();
    repaint();
  }
  
  protected void buildAccountMenu() {
    // Two groups: one entry per account, numbered from 1 to match the constructor's key bindings,
    // and one entry with a null account bound to the prefix-only keystroke.
    ActionGroup actions = new ActionGroup();
    {
      ActionGroup g = new ActionGroup();
      int i = 1;
      for(Account account: MPDApplication.getApp().getAccountList().getAccounts()) {
        g.add(new AccountAction(account, accountKeyStroke(i++)));
      }
      actions.add(g);
    }
    {
      ActionGroup g = new ActionGroup();
      g.add(new AccountAction(null, accountKeyStroke(-1)));
      actions.add(g);
    }
    pmnuChnageAccount.setActionGroup(actions);
    btnAccount.showPopupMenu(pmnuChnageAccount);

  }

  protected void setDefaultAccount(Account account) {
    // Does nothing when the same instance is passed, so repeated events cause neither listener
    // churn nor repaints.
    if(fDefaultAccount != account) {
      if(fDefaultAccount != null)
        fDefaultAccount.removePropertyChangeListener(this);
      fDefaultAccount = account;
      if(fDefaultAccount != null)
        fDefaultAccount.addPropertyChangeListener(this);
      refreshAccount();
      updateAccountLabel();
    }
  }
  
  public void propertyChange(PropertyChangeEvent evt) {
    String propertyName = evt.getPropertyName();
    // Account-list events are handled here and then return, so they never reach the Account
    // branch, even for unrelated property names.
    if(evt.getSource()==MPDApplication.getApp().getAccountList()) {
      if(propertyName.equals(encodedStrings[3])) {
        setDefaultAccount((Account)evt.getNewValue());
      }
      return;
    }
    if(evt.getSource() instanceof Account) {
      // Two property names refresh the account button; a third only updates the label.
      if(propertyName.equals(encodedStrings[4]) || propertyName.equals(encodedStrings[2])) {
        refreshAccount();
      } else if(propertyName.equals(encodedStrings[5])) {
        updateAccountLabel();
      }
    }
  }
  
  /**
   * The action's own value serves as the action-map key, so two actions with the same value
   * replace each other. WHEN_IN_FOCUSED_WINDOW makes the shortcut work wherever focus is inside
   * the window.
   */
  protected void bindKeyStroke(KeyStroke keyStroke, javax.swing.Action action) {
    String key = (String) action.getValue(encodedStrings[6]);
    getInputMap(WHEN_IN_FOCUSED_WINDOW).put(keyStroke, key);
    getActionMap().put(key, action);
  }
  
  protected KeyStroke accountKeyStroke(int index) {
    // A negative index appends nothing, giving the bare prefix. KeyStroke.getKeyStroke returns
    // null for a string it cannot parse.
    return KeyStroke.getKeyStroke((MPDApplication.isMacOS() ? encodedStrings[1] : encodedStrings[0]) + (index >= 0 ? index : ""));
  }

  private static char[] scrambleChars(String s) {
    // toCharArray returns a new array, so the caller's string is untouched and unscrambleString
    // can change this array in place.
    char[]  carr  = s.toCharArray();
    int     len   = carr.length;
    // single-character strings get an extra XOR
    if(len < 2) {
      if(len == 1)
        carr[0] ^= 99;
    }
    return carr;
  }
  private static String unscrambleString(char[] carr) {
    int len = carr.length;
    /*unscramble code start*/
    // XOR each character with a key chosen by its position modulo 5
    for(int i = len - 1; i >= 0; i--) {
      int j;
      switch (i % 5) {
        default: { j = 99; } break;
        case 1: { j = 60; } break;
        case 2: { j = 37; } break;
        case 3: { j = 39; } break;
        case 4: { j = 99; } break;
        case 0: { j = 17; }
      }
      carr[i] ^= j;
    }
    /*unscramble code end*/
    return (new String(carr)).intern();
  }
  
}
