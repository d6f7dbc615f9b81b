package dev.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that holds at most a given number of characters; text beyond it is cut off, or refused.
 */
public class LimitedDocument extends PlainDocument {

  protected int fMaxLength;
  protected boolean fTruncate;

  public LimitedDocument(int maxLength, boolean truncate) {
    fMaxLength = maxLength;
    fTruncate = truncate;
  }

  @Override
  public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
    if (str != null) {
      int room = fMaxLength - getLength();
      if (str.length() > room) {
        if (!fTruncate || room <= 0) {
          return;
        }
        str = str.substring(0, room);
      }
    }
    super.insertString(offset, str, attr);
  }
}
