package dev.gui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class JTextFieldExTest {

    private static int grey(JTextFieldEx field) {
        field.setSize(120, 24);
        BufferedImage img = new BufferedImage(120, 24, BufferedImage.TYPE_INT_RGB);
        field.paint(img.getGraphics());
        int n = 0;
        for (int x = 0; x < 120; x++)
            for (int y = 0; y < 24; y++)
                n += img.getRGB(x, y) == Color.GRAY.getRGB() ? 1 : 0;
        return n;
    }

    @Test public void fieldBehaviour() {
        JTextFieldEx field = new JTextFieldEx();
        float size = field.getFont().getSize2D();
        field.setFontIncrement(3);
        field.setFontIncrement(1);
        assertEquals(size + 1, field.getFont().getSize2D(), 0.01);
        field.setPreferredWidth(150);
        field.setMinimumWidth(90);
        assertEquals(150, field.getPreferredSize().width);
        assertEquals(90, field.getMinimumSize().width);
        field.setPrompt("number", 2);
        assertTrue(grey(field) > 0);
        field.setText("12");
        assertEquals(0, grey(field));
        assertEquals("12", field.getRawText());
        field.processFocusEvent(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
        assertEquals("12", field.getSelectedText());
        field.setSelectAllOnFocus(false);
        field.select(0, 0);
        field.processFocusEvent(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
        assertNull(field.getSelectedText());

        JPasswordFieldEx pw = new JPasswordFieldEx();
        pw.setText("pw");
        pw.processFocusEvent(new FocusEvent(pw, FocusEvent.FOCUS_GAINED));
        assertNull(pw.getSelectedText());
        pw.setSelectOnFocus(true);
        pw.processFocusEvent(new FocusEvent(pw, FocusEvent.FOCUS_GAINED));
        assertEquals("pw", pw.getSelectedText());
    }
}
