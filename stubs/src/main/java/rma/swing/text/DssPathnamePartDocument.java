/* Stand-in for the Swing library's DssPathnamePartDocument: text usable as a part of a DSS pathname, with no '/'
   and at most 64 characters. */
package rma.swing.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class DssPathnamePartDocument extends PlainDocument {
    private static final long serialVersionUID = 1L;
    public static final int MAX_LENGTH = 64;

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null) {
            return;
        }
        String s = str.replace("/", "");
        int room = MAX_LENGTH - getLength();
        if (room <= 0) {
            return;
        }
        super.insertString(offs, s.length() > room ? s.substring(0, room) : s, a);
    }
}
