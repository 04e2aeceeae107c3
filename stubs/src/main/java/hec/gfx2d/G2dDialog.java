/* Stand-in for the plotting library's G2dDialog: a dialog showing a plot panel (G2dPanel); closing it disposes it. */
package hec.gfx2d;

import java.awt.Frame;
import java.util.Vector;

import javax.swing.JDialog;

public class G2dDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    protected G2dPanel _plotPanel;

    public G2dDialog() {
        this((Frame) null);
    }

    public G2dDialog(Frame owner) {
        super(owner);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public G2dDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public G2dPanel getPlotpanel() {
        return _plotPanel;
    }

    public void setPlotpanel(G2dPanel plotPanel) {
        _plotPanel = plotPanel;
    }

    /** The viewports of the plot, top to bottom. */
    public Vector<Viewport> getViewports() {
        return _plotPanel == null ? new Vector<>() : _plotPanel.getViewports();
    }
}
