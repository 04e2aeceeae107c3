/* Stand-in for the scripting library's AbstractScriptButtonFrame: a frame of buttons for the scripts of the
   current module; a click runs the script through the ScriptEngine, a right click makes the button the active
   one; menu items add (newScript), edit (editScript) and list (addScriptMenu) scripts. What the frame serves is
   left to its subclass. */
package hec.script;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import rma.swing.RmaJFrame;

public abstract class AbstractScriptButtonFrame extends RmaJFrame {
    private static final long serialVersionUID = 1L;
    protected final JPanel _buttonPanel = new JPanel(new GridLayout(0, 1, 5, 5));
    private JButton _activeButton;
    private final Frame _parent;

    public AbstractScriptButtonFrame(Frame parent) {
        super("Scripts");
        _parent = parent;
        getContentPane().add(_buttonPanel, BorderLayout.CENTER);
        JMenuBar bar = new JMenuBar();
        JMenu menu = new JMenu("Script");
        JMenuItem item = new JMenuItem("New...");
        item.addActionListener(e -> newScript());
        menu.add(item);
        item = new JMenuItem("Edit...");
        item.addActionListener(e -> editScript());
        menu.add(item);
        item = new JMenuItem("Script List...");
        item.addActionListener(e -> addScriptMenu());
        menu.add(item);
        bar.add(menu);
        setJMenuBar(bar);
        setSize(200, 300);
    }

    public Frame getParentFrame() {
        return _parent;
    }

    protected abstract String getScriptableName();

    protected abstract ScriptManager getScriptManager();

    protected abstract void addScriptMenu();

    protected abstract boolean isNetworked();

    protected abstract void newScript();

    protected abstract void editScript();

    /** The button last right-clicked, or null. */
    public JButton getActiveButton() {
        return _activeButton;
    }

    /** Rebuilds the buttons from the scripts of the current module. */
    public void updateScriptButtons() {
        _buttonPanel.removeAll();
        _activeButton = null;
        ScriptManager sm = getScriptManager();
        Vector ids = sm == null ? null : sm.getScriptIdsForMode(getScriptableName());
        if (ids != null) {
            for (Object o : ids) {
                ScriptIdentifier id = (ScriptIdentifier) o;
                if (!id.isDisplayedInSelector()) {
                    continue;
                }
                ScriptJButton b = new ScriptJButton(id);
                b.addActionListener(e -> {
                    Script s = getScriptManager().getScript(id);
                    if (s != null) {
                        ScriptEngine.engine().execute(s, id.getUserDisplayedName(), id.getName());
                    }
                });
                b.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mousePressed(MouseEvent e) {
                        if (SwingUtilities.isRightMouseButton(e)) {
                            _activeButton = b;
                        }
                    }
                });
                _buttonPanel.add(b);
            }
        }
        _buttonPanel.revalidate();
        _buttonPanel.repaint();
    }
}
