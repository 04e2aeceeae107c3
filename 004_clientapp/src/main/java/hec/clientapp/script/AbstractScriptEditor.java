/*
 * Selecting a tree node drives the form. A script node loads the script and tries to take its file
 * lock, and the outcome decides whether the fields can be edited; any other node gives the lock
 * back and empties the form. New, Save, Delete and Run act on the form. Save checks the name,
 * creates or updates the identifier through the ScriptManager, rebuilds the tree and tells the
 * registered button frames. The tree is built lazily, the first time it is shown or searched.
 * Choices from the Options menu apply at once and are handed to the subclass to keep.
 */
package hec.clientapp.script;

import hec.clientapp.client.ClientMode;
import hec.clientapp.client.RemoteFileChooser;
import hec.script.AbstractScriptButtonFrame;
import hec.script.Script;
import hec.script.ScriptConstants;
import hec.script.ScriptEngine;
import hec.script.ScriptIdentifier;
import hec.script.ScriptManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import rma.swing.RmaJDialog;

/**
 * The script editor: a tree of script folders ("Current Watershed" and "All Watersheds", each with a folder per
 * client mode) and their scripts, and a form to write a script (name, button label, description, file, text),
 * save it, delete it and run it through the script engine. Opening a script takes the lock of its file; a script
 * locked by another user is shown but cannot be edited. Where scripts are kept, the folders shown and the editor's
 * settings are left to the subclass.
 */
public abstract class AbstractScriptEditor extends RmaJDialog implements ScriptConstants {
    private static final long serialVersionUID = 1L;

    /**
     * Starts with an empty model; refreshTree replaces the model on every rebuild.
     */
    protected JTree tree = new JTree(new ScriptTreeModel());
    protected JTextArea _scriptText = new JTextArea(20, 60);
    protected JTextArea _descriptionText = new JTextArea(3, 40);
    protected JTextArea _outputText = new JTextArea(6, 60);
    protected JTextField _scriptNameText = new JTextField(20);
    protected JTextField _labelDisplayText = new JTextField(20);
    protected JTextField _fileNameText = new JTextField(30);
    protected JTextField _lockedField = new JTextField(8);
    protected JButton _newButton = new JButton("New");
    protected JButton _saveButton = new JButton("Save");
    protected JButton _deleteButton = new JButton("Delete");
    protected JButton _runButton = new JButton("Run");
    protected JButton _importButton = new JButton("Import...");
    protected JButton _browseButton = new JButton("Browse...");
    protected JButton _closeButton = new JButton("Close");
    /** The script file was picked by the user (Browse), not named after the script. */
    protected boolean _overrodeScriptFile;
    /** The script file this editor holds the lock of, or null. */
    protected String _lockedPath;
    protected RemoteFileChooser _browseDialog;

    /**
     * The script shown. It is null while a new script is written or nothing is selected, which
     * makes saveScript create a new identifier.
     */
    private ScriptIdentifier _currentId;
    /**
     * True only while the form may be changed and saved; saveScript refuses otherwise.
     */
    private boolean _editing;
    /**
     * Set by the first refreshTree, so that setVisible and setSelectedNode build the tree once, on
     * demand.
     */
    private boolean _treeBuilt;
    /**
     * Button frames told by fireScriptsChanged; no frame appears twice.
     */
    private final List<AbstractScriptButtonFrame> _listeners = new ArrayList<>();

    public AbstractScriptEditor(Frame parent, boolean modal) {
        super(parent, modal, "Script Editor");
        buildForm();
    }

    public AbstractScriptEditor(Dialog parent, boolean modal) {
        super(parent, modal, "Script Editor");
        buildForm();
    }

    // ------------------------------------------------------------------ what the subclass provides

    protected abstract void saveForegroundColor(String color);

    protected abstract void saveBackgroundColor(String color);

    protected abstract void saveFont(String font);

    protected abstract void saveTabSize(int tabsize);

    protected abstract void saveSizeAndLocation();

    /** Adds the watershed and module folders under "Current Watershed" and "All Watersheds". */
    protected abstract void fillFolderNodes();

    /** The file a script of the name is kept in. */
    protected abstract String getFileName(String name);

    protected abstract ScriptManager getScriptManager();

    /** Takes (or gives back) the lock of a script file; false when the file cannot be edited. */
    protected abstract boolean lockScriptFile(boolean lock, String path);

    public abstract void importScript();

    /** Lets the user pick the file of the script being written. */
    protected abstract void selectScript(TreePath path);

    // ------------------------------------------------------------------ form

    private void buildForm() {
        // The file, lock and output fields are for display only.
        _fileNameText.setEditable(false);
        _lockedField.setEditable(false);
        _outputText.setEditable(false);
        _scriptNameText.setName("scriptName");
        _labelDisplayText.setName("scriptLabel");
        _scriptText.setName("scriptText");
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        // Every selection change goes through nodeSelected, including the clearing that happens
        // when the tree model is replaced.
        tree.addTreeSelectionListener(e -> nodeSelected(e.getNewLeadSelectionPath()));

        JPanel form = new JPanel(new GridBagLayout());
        int y = 0;
        y = row(form, y, "Name:", _scriptNameText);
        y = row(form, y, "Button Label:", _labelDisplayText);
        JPanel file = new JPanel(new BorderLayout(5, 0));
        file.add(_fileNameText, BorderLayout.CENTER);
        file.add(_browseButton, BorderLayout.EAST);
        y = row(form, y, "File:", file);
        y = row(form, y, "Lock:", _lockedField);
        y = row(form, y, "Description:", new JScrollPane(_descriptionText));
        // The script text takes full vertical weight and the output 0.3, so most extra height goes
        // to the script.
        GridBagConstraints gc = new GridBagConstraints(0, y++, 2, 1, 1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0);
        form.add(new JScrollPane(_scriptText), gc);
        gc = new GridBagConstraints(0, y++, 2, 1, 1, 0.3, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 5, 0, 5), 0, 0);
        form.add(new JScrollPane(_outputText), gc);

        JPanel buttons = new JPanel();
        for (JButton b : new JButton[] {_newButton, _saveButton, _deleteButton, _runButton, _importButton, _closeButton}) {
            buttons.add(b);
        }
        _newButton.addActionListener(e -> setEditScript(true));
        _saveButton.addActionListener(e -> saveScript());
        _deleteButton.addActionListener(e -> deleteScript(true));
        _runButton.addActionListener(e -> runScript());
        _importButton.addActionListener(e -> importScript());
        _browseButton.addActionListener(e -> {
            selectScript(tree.getSelectionPath());
            if (_overrodeScriptFile) {
                _fileNameText.setText(_fileNameText.getText());
            }
        });
        _closeButton.addActionListener(e -> close());
        // Closing the window goes through close(), so the lock is given back and the window's
        // place is kept.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                close();
            }
        });

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), form);
        split.setDividerLocation(220);
        getContentPane().add(split, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setJMenuBar(buildMenus());
        setSize(900, 650);
        // The form stays read only until a script is loaded or New is pressed.
        setEditPanelEnabled(false);
    }

    /**
     * Puts the label in column 0 and the stretched component in column 1 of row y, and returns the
     * next free row.
     */
    private static int row(JPanel p, int y, String label, java.awt.Component c) {
        p.add(new JLabel(label), new GridBagConstraints(0, y, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
        p.add(c, new GridBagConstraints(1, y, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 0, 5), 0, 0));
        return y + 1;
    }

    private JMenuBar buildMenus() {
        JMenuBar bar = new JMenuBar();
        JMenu options = new JMenu("Options");
        JMenuItem item = new JMenuItem("Background Color...");
        item.addActionListener(e -> {
            Color c = JColorChooser.showDialog(this, "Background Color", _scriptText.getBackground());
            if (c != null) {
                _scriptText.setBackground(c);
                _descriptionText.setBackground(c);
                // The color is kept as a decimal 24-bit RGB number with alpha dropped; white
                // becomes "16777215".
                saveBackgroundColor(Integer.toString(c.getRGB() & 0xffffff));
            }
        });
        options.add(item);
        item = new JMenuItem("Text Color...");
        item.addActionListener(e -> {
            Color c = JColorChooser.showDialog(this, "Text Color", _scriptText.getForeground());
            if (c != null) {
                _scriptText.setForeground(c);
                _descriptionText.setForeground(c);
                saveForegroundColor(Integer.toString(c.getRGB() & 0xffffff));
            }
        });
        options.add(item);
        item = new JMenuItem("Font...");
        item.addActionListener(e -> {
            Font f = _scriptText.getFont();
            // The default offers the current family in plain style at the current size, in the
            // form Font.decode reads.
            String s = JOptionPane.showInputDialog(this, "Font (name-style-size)", f.getFamily() + "-PLAIN-" + f.getSize());
            if (s != null && !s.trim().isEmpty()) {
                setEditorFont(s.trim());
            }
        });
        options.add(item);
        item = new JMenuItem("Tab Size...");
        item.addActionListener(e -> {
            String s = JOptionPane.showInputDialog(this, "Tab size", Integer.toString(_scriptText.getTabSize()));
            if (s != null) {
                try {
                    setTabSize(Integer.parseInt(s.trim()));
                } catch (NumberFormatException ex) {
                    // A non-number is refused with a message; a number below 1 is turned away by
                    // setTabSize without a message.
                    JOptionPane.showMessageDialog(this, "The tab size must be a whole number");
                }
            }
        });
        options.add(item);
        bar.add(options);
        return bar;
    }

    /** Uses the font (name-style-size) in the editor and keeps it. */
    public void setEditorFont(String spec) {
        // Font.decode uses defaults for a style or size it cannot read, while the spec is kept as
        // typed.
        Font f = Font.decode(spec);
        _scriptText.setFont(f);
        _descriptionText.setFont(f);
        saveFont(spec);
    }

    /** Uses the tab size (1 or more) in the editor and keeps it; false when it is not. */
    public boolean setTabSize(int size) {
        if (size < 1) {
            return false;
        }
        _scriptText.setTabSize(size);
        _scriptText.updateUI();
        saveTabSize(size);
        return true;
    }

    // ------------------------------------------------------------------ tree

    /** Builds the tree again: the folders, then each script under the folder of its module path. */
    public void refreshTree() {
        ScriptTreeModel model = new ScriptTreeModel();
        // The new model is put on the tree first, so getScriptTreeModel returns it while the
        // subclass adds its folders.
        tree.setModel(model);
        fillFolderNodes();
        ScriptManager sm = getScriptManager();
        if (sm != null) {
            for (ScriptIdentifier sid : sm.getScriptIdentifiers()) {
                // A script goes under the folder matching its module path, or else under the first
                // node named as its module anywhere below the root. With neither, it is not shown.
                DefaultMutableTreeNode folder = model.findFolder(sid.getModulePath());
                if (folder == null) {
                    folder = ScriptTreeModel.findNode((DefaultMutableTreeNode) model.getRoot(), sid.getModuleName());
                }
                // hasChild keeps a script from being listed twice under one folder.
                if (folder != null && !hasChild(folder, sid)) {
                    folder.add(new DefaultMutableTreeNode(sid, false));
                }
            }
        }
        // reload tells the tree about the nodes that were added straight into the model's node
        // structure.
        model.reload();
        // getRowCount is read again on each pass and grows as rows open, so nested folders are
        // expanded too.
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
        _treeBuilt = true;
    }

    public ScriptTreeModel getScriptTreeModel() {
        return (ScriptTreeModel) tree.getModel();
    }

    /** Adds the mode's scripts kept for the current watershed as leaves of its folder. */
    public void addScriptableObjects(DefaultMutableTreeNode modeNode, ClientMode mode) {
        ScriptManager sm = getScriptManager();
        if (sm == null || mode == null) {
            return;
        }
        // Only scripts whose module path equals this mode node's path are added.
        String path = getModulePath(new TreePath(modeNode.getPath()));
        for (Object o : sm.getScriptIdsForMode(mode.getScriptableName())) {
            ScriptIdentifier sid = (ScriptIdentifier) o;
            if (path.equals(sid.getModulePath()) && !hasChild(modeNode, sid)) {
                modeNode.add(new DefaultMutableTreeNode(sid, false));
            }
        }
    }

    private static boolean hasChild(DefaultMutableTreeNode n, ScriptIdentifier sid) {
        for (int i = 0; i < n.getChildCount(); i++) {
            // Compares identifiers with equals, not by name.
            if (sid.equals(((DefaultMutableTreeNode) n.getChildAt(i)).getUserObject())) {
                return true;
            }
        }
        return false;
    }

    /** The module path of the selected folder (or of the folder of the selected script). */
    public String getModulePath() {
        return getModulePath(tree.getSelectionPath());
    }

    /** The folder names below the root joined by '/', leaving out a script at the end. */
    public String getModulePath(TreePath path) {
        // No selection gives an empty path, which checkScript turns away.
        if (path == null) {
            return "";
        }
        StringBuilder b = new StringBuilder();
        Object[] nodes = path.getPath();
        // Starts at 1 to leave out the hidden root. Example: root, "Current Watershed",
        // "Modeling", then a script, gives "Current Watershed/Modeling".
        for (int i = 1; i < nodes.length; i++) {
            if (!(nodes[i] instanceof FolderNode)) {
                break;
            }
            if (b.length() > 0) {
                b.append('/');
            }
            b.append(((FolderNode) nodes[i]).getName());
        }
        return b.toString();
    }

    /** Selects the script's node. */
    public void setSelectedNode(ScriptIdentifier sid) {
        if (!_treeBuilt) {
            refreshTree();
        }
        // Searches every node depth first and selects the first one holding an equal identifier; a
        // null or unknown identifier selects nothing.
        Enumeration<TreeNode> e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
            if (sid != null && sid.equals(n.getUserObject())) {
                select(n);
                return;
            }
        }
    }

    /** Selects the folder of the module (a client mode's name, with or without "ClientModule:") under the top folder. */
    public void setSelectedNode(String module, String top) {
        if (!_treeBuilt) {
            refreshTree();
        }
        // Cutting the prefix lets a module name and a client mode's name find the same folder;
        // null passes through unchanged.
        String name = module != null && module.startsWith(CLIENT_MODULE_PREFIX) ? module.substring(CLIENT_MODULE_PREFIX.length()) : module;
        DefaultMutableTreeNode topNode = getScriptTreeModel().findNode(top);
        DefaultMutableTreeNode n = ScriptTreeModel.findNode(topNode, name);
        if (n != null) {
            select(n);
        }
    }

    private void select(DefaultMutableTreeNode n) {
        TreePath p = new TreePath(n.getPath());
        // Opens the parent so the node is visible before it is selected and scrolled to.
        tree.expandPath(p.getParentPath());
        tree.setSelectionPath(p);
        tree.scrollPathToVisible(p);
    }

    private void nodeSelected(TreePath path) {
        DefaultMutableTreeNode n = path == null ? null : (DefaultMutableTreeNode) path.getLastPathComponent();
        if (n != null && n.getUserObject() instanceof ScriptIdentifier) {
            loadScript((ScriptIdentifier) n.getUserObject());
        } else {
            // A folder or no node: the lock is given back and the form is emptied and made read
            // only.
            lockScriptFile(false, null);
            _currentId = null;
            _editing = false;
            clearFields();
            setEditPanelEnabled(false);
        }
    }

    /** Shows the script and takes its file's lock; a script another user has locked is shown read only. */
    private void loadScript(ScriptIdentifier sid) {
        _currentId = sid;
        _editing = false;
        _overrodeScriptFile = sid.getFileNameOverridden();
        _scriptNameText.setText(sid.getName());
        _labelDisplayText.setText(sid.getUserDisplayedName());
        _fileNameText.setText(sid.getFileName());
        _descriptionText.setText(sid.getDescription() == null ? "" : sid.getDescription());
        ScriptManager sm = getScriptManager();
        Script s = sm == null ? null : sm.getScript(sid);
        _scriptText.setText(s == null ? "" : s.getText());
        _scriptText.setCaretPosition(0);
        // When the lock cannot be taken, the script is shown read only and _editing stays false,
        // so saveScript does nothing.
        boolean editable = lockScriptFile(true, sid.getFileName());
        setEditPanelEnabled(editable);
        _editing = editable;
    }

    // ------------------------------------------------------------------ editing

    /** The script being shown, or null. */
    public ScriptIdentifier getCurrentScript() {
        return _currentId;
    }

    /**
     * Starts writing a script: a new one in the selected folder, or the selected script. With false, stops. False when
     * nothing that can hold a script is selected.
     */
    public boolean setEditScript(boolean edit) {
        if (!edit) {
            _editing = false;
            setEditPanelEnabled(false);
            return true;
        }
        TreePath p = tree.getSelectionPath();
        // The path count includes the hidden root, so fewer than 3 means nothing or only a top
        // folder is selected. A script needs at least a module folder under a top folder.
        if (p == null || p.getPathCount() < 3) {
            JOptionPane.showMessageDialog(this, "Please select a module folder for the script");
            return false;
        }
        DefaultMutableTreeNode n = (DefaultMutableTreeNode) p.getLastPathComponent();
        // A folder is selected: a new script is started there, with an empty form and no
        // identifier.
        if (!(n.getUserObject() instanceof ScriptIdentifier)) {
            lockScriptFile(false, null);
            _currentId = null;
            _overrodeScriptFile = false;
            clearFields();
        } else if (!lockScriptFile(true, ((ScriptIdentifier) n.getUserObject()).getFileName())) {
            return false;
        }
        _editing = true;
        setEditPanelEnabled(true);
        _scriptNameText.requestFocus();
        return true;
    }

    public boolean isEditing() {
        return _editing;
    }

    public void setEditPanelEnabled(boolean b) {
        _scriptNameText.setEditable(b);
        _labelDisplayText.setEditable(b);
        _descriptionText.setEditable(b);
        _scriptText.setEditable(b);
        _saveButton.setEnabled(b);
        _browseButton.setEnabled(b);
        // Delete needs an existing script, so it stays off while a new one is written.
        _deleteButton.setEnabled(b && _currentId != null);
    }

    private void clearFields() {
        _scriptNameText.setText("");
        _labelDisplayText.setText("");
        _fileNameText.setText("");
        _descriptionText.setText("");
        _scriptText.setText("");
        _lockedField.setText("");
    }

    /** Empties the form and builds the tree again. */
    public void clearForm() {
        lockScriptFile(false, null);
        _currentId = null;
        _editing = false;
        _overrodeScriptFile = false;
        clearFields();
        _outputText.setText("");
        // Unlike a plain deselection, this also clears the output and rebuilds the tree.
        refreshTree();
        setEditPanelEnabled(false);
    }

    /** Why the script cannot be saved as it stands, or null when it can. */
    public String checkScript() {
        String name = _scriptNameText.getText().trim();
        if (name.isEmpty()) {
            return "Please enter a name for the script";
        }
        // While a script is being edited, the selection is its node; getModulePath stops before it
        // and gives the folder the script is in.
        String module = getModulePath();
        if (module.isEmpty()) {
            return "Please select a module folder for the script";
        }
        ScriptManager sm = getScriptManager();
        if (sm != null) {
            for (ScriptIdentifier s : sm.getScriptIdentifiers()) {
                // Names are compared ignoring case, within the same module path, skipping the
                // script being edited. Saving "flow" next to an existing "Flow" in that folder is
                // refused.
                if (s != _currentId && !s.equals(_currentId) && name.equalsIgnoreCase(s.getName())
                        && module.equals(s.getModulePath())) {
                    return "A script named " + name + " already exists in " + module;
                }
            }
        }
        return null;
    }

    /** Saves the script being written; false (with a message) when it cannot be. */
    public boolean saveScript() {
        // A script shown read only, because its lock was not taken, cannot be saved.
        if (!_editing) {
            return false;
        }
        String problem = checkScript();
        if (problem != null) {
            msgOut(problem);
            JOptionPane.showMessageDialog(this, problem, "Script Not Saved", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        ScriptManager sm = getScriptManager();
        String name = _scriptNameText.getText().trim();
        String label = _labelDisplayText.getText().trim();
        ScriptIdentifier sid = _currentId;
        // A new script takes its file name from the subclass's naming and a label that defaults to
        // its name. Its file's lock is taken before anything is written.
        if (sid == null) {
            String file = getFileName(name);
            sid = new ScriptIdentifier(name, label.isEmpty() ? name : label, _descriptionText.getText(), file,
                    getModulePath(), null, true, _overrodeScriptFile);
            if (!lockScriptFile(true, file)) {
                return false;
            }
        } else {
            // An existing script is changed in place. Its file name and module path stay as they
            // were, even when the name changes.
            sid.setName(name);
            sid.setUserDisplayedName(label.isEmpty() ? name : label);
            sid.setDescription(_descriptionText.getText());
        }
        if (sm == null || !sm.saveScript(sid, _scriptText.getText())) {
            JOptionPane.showMessageDialog(this, "The script " + name + " could not be saved", "Script Not Saved",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Replacing the tree model in refreshTree clears the selection, which empties the form and
        // gives back the lock. Selecting sid afterwards loads the script again and takes the lock
        // again.
        _currentId = sid;
        _fileNameText.setText(sid.getFileName());
        refreshTree();
        setSelectedNode(sid);
        fireScriptsChanged();
        return true;
    }

    /** Deletes the script shown (asking first when confirm is set); false when nothing was deleted. */
    public boolean deleteScript(boolean confirm) {
        if (_currentId == null) {
            return false;
        }
        // With confirm set, any answer but Yes cancels.
        if (confirm && JOptionPane.showConfirmDialog(this, "Delete the script " + _currentId.getName() + "?",
                "Delete Script", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return false;
        }
        ScriptIdentifier sid = _currentId;
        ScriptManager sm = getScriptManager();
        if (sm == null || !sm.deleteScript(sid)) {
            return false;
        }
        // The lock is given back only after the manager has deleted the script; on failure the
        // form and the lock are kept.
        lockScriptFile(false, null);
        _currentId = null;
        clearFields();
        refreshTree();
        fireScriptsChanged();
        return true;
    }

    /** Runs the text in the editor through the script engine and shows what it printed; true when it ran through. */
    public boolean runScript() {
        String name = _scriptNameText.getText().trim();
        ScriptEngine engine = ScriptEngine.engine();
        // Runs the text as it stands in the editor, saved or not; a blank name runs as "untitled".
        boolean ok = engine.execute(_scriptText.getText(), _labelDisplayText.getText(), name.isEmpty() ? "untitled" : name);
        // On failure, the engine's last error is added below its output.
        _outputText.setText(engine.getLastOutput() + (ok ? "" : "\nError: " + engine.getLastError()));
        return ok;
    }

    public void setScriptName(String name) {
        _scriptNameText.setText(name);
    }

    public void setScriptLabel(String label) {
        _labelDisplayText.setText(label);
    }

    public void setScriptDescription(String d) {
        _descriptionText.setText(d);
    }

    public void setScriptText(String text) {
        _scriptText.setText(text);
    }

    public String getScriptText() {
        return _scriptText.getText();
    }

    public String getOutputText() {
        return _outputText.getText();
    }

    /** Gives back the lock, keeps the window's place and closes. */
    public void close() {
        // The lock is given back and the window's place kept before the window is hidden.
        lockScriptFile(false, null);
        saveSizeAndLocation();
        setVisible(false);
    }

    @Override
    public void setVisible(boolean b) {
        // Building here rather than in the constructor means fillFolderNodes and getScriptManager
        // first run after the subclass's fields are set.
        if (b && !_treeBuilt) {
            refreshTree();
        }
        super.setVisible(b);
    }

    // ------------------------------------------------------------------ listeners

    /** A button frame to update when scripts are saved or deleted. */
    public void addScriptEventListener(AbstractScriptButtonFrame frame) {
        // Null and repeated frames are ignored.
        if (frame != null && !_listeners.contains(frame)) {
            _listeners.add(frame);
        }
    }

    protected void fireScriptsChanged() {
        // Loops over a copy, so frames added while updating do not disturb this pass.
        for (AbstractScriptButtonFrame f : new ArrayList<>(_listeners)) {
            f.updateScriptButtons();
        }
    }

    /** The identifiers shown under a folder. */
    public Vector<ScriptIdentifier> getScriptsUnder(String modulePath) {
        Vector<ScriptIdentifier> v = new Vector<>();
        // Only the folder's direct script children are returned; an unknown path gives an empty
        // vector.
        DefaultMutableTreeNode n = getScriptTreeModel().findFolder(modulePath);
        if (n != null) {
            for (int i = 0; i < n.getChildCount(); i++) {
                Object o = ((DefaultMutableTreeNode) n.getChildAt(i)).getUserObject();
                if (o instanceof ScriptIdentifier) {
                    v.add((ScriptIdentifier) o);
                }
            }
        }
        return v;
    }

    /** Prints an editor message when script debugging is on. */
    protected void msgOut(String msg) {
        // Prints only while ScriptManagerImpl reports debugging on.
        if (ScriptManagerImpl.debug()) {
            System.out.println(msg);
        }
    }
}
