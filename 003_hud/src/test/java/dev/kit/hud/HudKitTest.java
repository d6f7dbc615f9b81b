/*
 * Checks the HUD widgets on the event thread. Text fields must be translucent, rounded and accept
 * typing, and label and radio fonts must follow size, style and scale settings. A glass pane must
 * show one modal component at a time, block keys to the rest of the frame and hand focus back when
 * hidden.
 */
package dev.kit.hud;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;

import org.junit.Test;

public class HudKitTest {

	interface Body { void run() throws Exception; }

	/**
	 * Runs the body on the event thread and throws anything it raised again on the test thread, so
	 * a failed assertion there fails the test.
	 */
	static void onEdt(Body body) throws Throwable {
		Throwable[] thrown=new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try { body.run(); } catch(Throwable t) { thrown[0]=t; }
		});
		if(thrown[0]!=null) throw thrown[0];
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		// Polls up to 100 times, 50 ms apart, for about five seconds, then asserts once more so a
		// condition never met fails the test.
		for(int i=0;i<100 && !condition.getAsBoolean();i++) Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	// types the text into the component through key events
	static void type(JComponent c,String text) {
		for(char ch:text.toCharArray())
			c.dispatchEvent(new KeyEvent(c,KeyEvent.KEY_TYPED,0,0,KeyEvent.VK_UNDEFINED,ch));
	}

	@Test
	public void fieldsAreTranslucentRoundedAndTakeTyping() throws Throwable {
		onEdt(() -> {
			HUDTextField text=new HUDTextField();
			HUDPasswordField password=new HUDPasswordField();
			HUDFormattedTextField code=new HUDFormattedTextField("##-##",'_');
			assertTrue(text.getUI() instanceof HUDTextFieldUI && password.getUI() instanceof HUDPasswordFieldUI && code.getUI() instanceof HUDFormattedTextFieldUI);
			assertFalse(text.isOpaque() || password.isOpaque() || code.isOpaque());
			assertTrue(((CompoundBorder)code.getBorder()).getOutsideBorder() instanceof HUDBorder);
			assertEquals(HUDColors.FIELD_BACKGROUND,password.getBackground());
			// key events reach showing components only
			JFrame frame=new JFrame();
			frame.setLayout(new GridLayout(3,1));
			frame.add(text);
			frame.add(password);
			frame.add(code);
			frame.pack();
			frame.setVisible(true);
			type(text,"abc");
			type(password,"pw");
			assertEquals("abc",text.getText());
			assertEquals("pw",new String(password.getPassword()));
			code.setCaretPosition(0);
			// The mask takes digits only: the x is dropped and the dash is kept, giving 12-34.
			type(code,"1x234");
			assertEquals("12-34",code.getText());
			code.commitEdit();
			assertEquals("12-34",code.getValue());
			frame.dispose();
		});
	}

	@Test
	public void labelAndRadioButtonFonts() throws Throwable {
		onEdt(() -> {
			HUDLabel label=new HUDLabel("label");
			assertTrue(label.getUI() instanceof HUDLabelUI);
			assertEquals(HUDColors.LABEL_FOREGROUND,label.getForeground());
			float size=label.getFont().getSize2D();
			label.adjustFontSize(-1);
			label.setFontStyle(Font.BOLD);
			assertEquals(size-1,label.getFont().getSize2D(),0);
			assertTrue(label.getFont().isBold());

			HUDRadioButton radio=new HUDRadioButton("radio",true);
			assertTrue(radio.getUI() instanceof HUDRadioButtonUI);
			assertEquals(HUDColors.LABEL_FOREGROUND,radio.getForeground());
			Font base=new Font(Font.DIALOG,Font.PLAIN,10);
			radio.setFontIncrement(2);
			radio.setFontStyle(Font.ITALIC);
			radio.setFontScale(2f);
			radio.setFont(base);
			// The size is scaled before the increment is added: 10 times 2 plus 2 gives 22, where
			// adding first would give 24.
			assertEquals(22,radio.getFont().getSize2D(),0);
			assertTrue(radio.getFont().isItalic());
			radio.setFontIncrement(0);
			radio.setFontStyle(-1);
			radio.setFontScale(1f);
			// Increment 0, style -1 and scale 1 undo every setting, leaving the font as it was
			// set.
			assertEquals(base,radio.getFont());
		});
	}

	@Test
	public void glassPaneShowsModalBlocksKeysAndRestoresFocus() throws Throwable {
		JFrame frame=new JFrame();
		HUDGlassPane glass=new HUDGlassPane();
		JTextField outside=new JTextField(10);
		HUDTextField inside=new HUDTextField();
		onEdt(() -> {
			frame.setGlassPane(glass);
			frame.add(outside,BorderLayout.NORTH);
			JButton ok=new JButton("ok");
			frame.add(ok,BorderLayout.SOUTH);
			frame.getRootPane().setDefaultButton(ok);
			frame.pack();
			frame.setVisible(true);
			outside.requestFocus();
		});
		// Focus moves asynchronously, so the test waits for it outside the event thread.
		waitFor(outside::isFocusOwner);
		onEdt(() -> glass.showModal(inside));
		waitFor(inside::isFocusOwner);
		onEdt(() -> {
			assertTrue(glass.isShowing());
			// While a component is shown modally, the root pane has no default button.
			assertNull(frame.getRootPane().getDefaultButton());
			// Keys typed into the field outside the modal component are dropped.
			type(outside,"x");
			type(inside,"y");
			assertEquals("",outside.getText());
			assertEquals("y",inside.getText());
			glass.hideModal();
			assertFalse(glass.isVisible());
			assertNull(glass.getModalComponent());
		});
		// Hiding the modal hands focus back to the field that had it before.
		waitFor(outside::isFocusOwner);
		frame.dispose();
	}

	@Test
	public void glassPaneRefusesSecondModalAndHideWithoutModal() throws Throwable {
		JFrame frame=new JFrame();
		HUDGlassPane glass=new HUDGlassPane();
		JLabel first=new JLabel();
		onEdt(() -> {
			frame.setGlassPane(glass);
			// Hiding with nothing shown and showing a second component both throw
			// IllegalStateException.
			try { glass.hideModal(); fail(); } catch(IllegalStateException e) {}
			glass.showModal(first);
			try { glass.showModal(new JLabel()); fail(); } catch(IllegalStateException e) {}
			assertSame(first,glass.getModalComponent());
			glass.hideModal();
		});
		frame.dispose();
	}
}
