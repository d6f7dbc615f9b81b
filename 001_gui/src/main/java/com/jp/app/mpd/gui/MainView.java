/*
 * Switches the main window's body between the phone view and the options view with a CardLayout.
 * An options button sits under the cards and is shown only with the phone view. show() keeps the
 * card, the button's visibility and fActivePanel together, which MPDApplication.update() relies on
 * to reach the view in front.
 */
package com.jp.app.mpd.gui;

import com.jp.app.mpd.gui.options.OptionsView;
import com.jp.app.mpd.gui.phone.PhoneView;

import dev.kit.hud.TransparentPane;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/** The main window's body: the phone view (with the options button under it) or the options view. */
public class MainView extends TransparentPane implements ActionListener {

  protected CardLayout fLayout = new CardLayout();

  protected TransparentPane pnlCards = new TransparentPane(fLayout);

  /**
   * Trailing alignment puts the options button at the right edge in left-to-right layouts.
   */
  protected TransparentPane pnlButtons = new TransparentPane(new FlowLayout(FlowLayout.TRAILING));

  protected PhoneView fPhoneView = new PhoneView();

  protected OptionsView fOptionsView = new OptionsView();

  protected JButton btnOptions = new JButton("Options");

  protected MPDView fActivePanel;

  public MainView() {
    super(new BorderLayout());
    pnlCards.add(fPhoneView, GuiConstants.MAIN_PANEL);
    pnlCards.add(fOptionsView, "options");
    // The icon goes through OptionsView.decorate, which marks it while an update is available.
    btnOptions.setIcon(fOptionsView.decorate(new ImageIcon(MainView.class.getResource("resources/options-16.png"))));
    btnOptions.addActionListener(this);
    pnlButtons.add(btnOptions);
    add(pnlCards, BorderLayout.CENTER);
    add(pnlButtons, BorderLayout.SOUTH);
  }

  public PhoneView getPhoneView() {
    return fPhoneView;
  }

  public OptionsView getOptionsView() {
    return fOptionsView;
  }

  /** The view shown, null before one is. */
  public MPDView getActivePanel() {
    return fActivePanel;
  }

  public void showDefault() {
    show(fPhoneView, GuiConstants.MAIN_PANEL);
  }

  public void showOptions() {
    show(fOptionsView, "options");
  }

  protected void show(MPDView view, String card) {
    fLayout.show(pnlCards, card);
    // The options button is hidden while the options view is shown, where its own back button
    // takes over.
    pnlButtons.setVisible(view == fPhoneView);
    fActivePanel = view;
    // refresh runs after fActivePanel is set, so a view's refresh sees itself as the active panel.
    view.refresh();
  }

  public void actionPerformed(ActionEvent e) {
    showOptions();
  }
}
