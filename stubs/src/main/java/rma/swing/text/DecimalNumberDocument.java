/* Stand-in for the Swing library's DecimalNumberDocument: text that stays a decimal number. */
package rma.swing.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class DecimalNumberDocument extends PlainDocument {
    private static final long serialVersionUID = 1L;

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null) {
            return;
        }
        String next = getText(0, getLength()).substring(0, offs) + str + getText(offs, getLength() - offs);
        if (next.matches("[-+]?\\d*\\.?\\d*([eE][-+]?\\d*)?")) {
            super.insertString(offs, str, a);
        }
    }
}
