/* Stand-in for the plotting library's AbstractG2dDialog: a dialog holding a plot panel (G2dPanel), with a File menu
   to export and import the plot's template and to close. */
package hec.gfx2d;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import rma.swing.RmaJDialog;

public abstract class AbstractG2dDialog extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    protected G2dPanel _gfxPanel;
    protected String _timewindow;

    public AbstractG2dDialog(Frame owner, String title, boolean modal) {
        super(owner, modal, title);
    }

    /** A dialog plotting the data sets given. */
    public AbstractG2dDialog(Frame owner, String title, boolean modal, Vector data) {
        this(owner, title, modal, data, null);
    }

    public AbstractG2dDialog(Frame owner, String title, boolean modal, Vector data, G2dPanelProp prop) {
        this(owner, title, modal);
        _gfxPanel = new G2dPanel();
        _gfxPanel.buildComponents(data, null);
        _gfxPanel.resetProperties(prop);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(_gfxPanel, BorderLayout.CENTER);
        setSize(600, 500);
        makeMenus();
    }

    public G2dPanel getGfxPanel() {
        return _gfxPanel;
    }

    public abstract void exportProperties();

    public abstract void importProperties();

    /** Builds the File menu. */
    public void makeMenus() {
        JMenuBar bar = new JMenuBar();
        JMenu file = new JMenu("File");
        JMenuItem item = new JMenuItem("Export Template...");
        item.addActionListener(e -> exportProperties());
        file.add(item);
        item = new JMenuItem("Import Template...");
        item.addActionListener(e -> importProperties());
        file.add(item);
        file.addSeparator();
        item = new JMenuItem("Close");
        item.addActionListener(e -> setVisible(false));
        file.add(item);
        bar.add(file);
        setJMenuBar(bar);
    }

    /** Shows the plot in the unit system of the application; the data are plotted as stored here. */
    public void updateUnitSystem(Component c) {
        if (c != null) {
            c.repaint();
        }
    }
}
