/* Stand-in for the client library's RenameDlg: asks for a new name and description (and, when shown, a file
   name) of an object. getName answers the name entered. */
package hec.client;

import java.awt.Frame;

public class RenameDlg extends hec.gui.RenameDlg {
    private static final long serialVersionUID = 1L;

    public RenameDlg(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public RenameDlg(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }
}
