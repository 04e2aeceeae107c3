package hec.metvue.storms.common.dialogs;

import hec.metvue.gui.dialogs.hyetograph.HyetographPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.Arrays;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Modal editor for a temporal distribution pattern: its name and the ordinal of each interval
 * (1 for the largest increment). On OK the pattern is stored under the "patterns" node of the
 * given preferences, keyed by its name, and the PatternDef passed in takes the edited values.
 */
public class PatternEditorDialog extends JDialog {

    private final PatternDef _pattern;
    private final Preferences _prefsRoot;
    private final int _ordinalCount;
    private final JTextField _nameField = new JTextField(20);
    private final JTextField _ordinalsField = new JTextField(40);
    private final HyetographPanel _preview = new HyetographPanel();
    /**
     * The value stays CANCEL_OPTION unless onOk gets through every check, so Cancel or closing the
     * window reports a cancel.
     */
    private int _exitOption = JOptionPane.CANCEL_OPTION;

    /**
     * @param owner parent window, may be null
     * @param modal whether the dialog blocks
     * @param pattern the pattern to start from; it receives the edits on OK
     * @param prefsRoot preferences root holding the "patterns" node
     * @param ordinalCount number of intervals the pattern must have
     * @param requireExactOrdinalCount when true a pattern of another length cannot be edited;
     * when false it is converted to ordinalCount intervals first
     */
    public PatternEditorDialog(Window owner, boolean modal, PatternDef pattern, Preferences prefsRoot, int ordinalCount, boolean requireExactOrdinalCount) {
        super(owner, "Temporal Distribution Pattern", modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        _pattern = pattern;
        _prefsRoot = prefsRoot;
        _ordinalCount = ordinalCount;

        int[] ordinals = pattern.getOrdinalOrdering();
        // A pattern of the wrong length is converted only when conversion is allowed. Otherwise,
        // as with no ordinals at all, it falls through to the default pattern.
        if (ordinals == null || ordinals.length != ordinalCount) {
            ordinals = requireExactOrdinalCount || ordinals == null ? null : PatternDef.convertOrdinalsToNewCount(ordinals, ordinalCount);
        }
        if (ordinals == null) {
            ordinals = PatternDef.generateDefaultPattern(ordinalCount);
        }
        // A pattern that may not be edited is saved under a new name.
        _nameField.setText(pattern.isEditable() ? pattern.getName() : pattern.getName() + " (copy)");
        // Arrays.toString gives "[3, 1, 2]". Stripping brackets and spaces leaves "3,1,2", the
        // same form the field is parsed back from.
        _ordinalsField.setText(Arrays.toString(ordinals).replaceAll("[\\[\\] ]", ""));
        _preview.setDecayArray(ordinals);
        _preview.setPreferredSize(new Dimension(300, 120));
        // The preview follows every edit. Text that does not parse leaves the last valid curve on
        // screen.
        _ordinalsField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { updatePreview(); }
            public void removeUpdate(DocumentEvent e) { updatePreview(); }
            public void changedUpdate(DocumentEvent e) { updatePreview(); }
        });

        JPanel fields = new JPanel(new GridLayout(4, 1));
        fields.add(new JLabel("Pattern name:"));
        fields.add(_nameField);
        fields.add(new JLabel("Ordinal of each of the " + ordinalCount + " intervals (1 = largest):"));
        fields.add(_ordinalsField);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> onOk());
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(fields, BorderLayout.NORTH);
        getContentPane().add(_preview, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }

    /**
     * JOptionPane.OK_OPTION when the pattern was saved, else JOptionPane.CANCEL_OPTION.
     */
    public int getExitOption() {
        return _exitOption;
    }

    private void updatePreview() {
        int[] ordinals = parseOrdinals();
        if (ordinals != null) {
            _preview.setDecayArray(ordinals);
        }
    }

    /**
     * The ordinals typed, or null unless they are 1..ordinalCount each used once.
     */
    private int[] parseOrdinals() {
        // A placeholder name "x" is put ahead of the typed ordinals so the text can go through the
        // PatternDef string constructor. Whitespace is removed first.
        PatternDef pd = new PatternDef("x," + _ordinalsField.getText().replaceAll("\\s", ""));
        int[] ordinals = pd.getOrdinalOrdering();
        if (!pd.isValid() || ordinals.length != _ordinalCount) {
            return null;
        }
        // A sorted copy is checked so the returned array keeps the typed order. "3,1,2" sorts to
        // 1,2,3 and passes, while "1,1,3" fails at the second place, as does any zero or
        // out-of-range value.
        int[] sorted = Arrays.copyOf(ordinals, ordinals.length);
        Arrays.sort(sorted);
        for (int i = 0; i < sorted.length; i++) {
            if (sorted[i] != i + 1) {
                return null;
            }
        }
        return ordinals;
    }

    private void onOk() {
        String name = _nameField.getText().trim();
        int[] ordinals = parseOrdinals();
        // The name is checked before the ordinals, so the name message comes first.
        if (name.isEmpty() || name.contains(",")) {
            JOptionPane.showMessageDialog(this, "The pattern needs a name without commas.");
            return;
        }
        // A locked pattern can only be saved under a new name. The constructor proposes one ending
        // in " (copy)".
        if (!_pattern.isEditable() && name.equals(_pattern.getName())) {
            JOptionPane.showMessageDialog(this, "'" + name + "' cannot be changed. Save the pattern under another name.");
            return;
        }
        if (ordinals == null) {
            JOptionPane.showMessageDialog(this, "Each ordinal from 1 to " + _ordinalCount + " must be used exactly once.");
            return;
        }
        // The caller's PatternDef changes only after every check has passed, so a refused OK
        // leaves it as it was. The saved pattern is always marked editable.
        _pattern.setName(name);
        _pattern.setOrdinalOrdering(ordinals);
        _pattern.setValid(true);
        _pattern.setEditable(true);
        // A name already under "patterns" is overwritten.
        _prefsRoot.node("patterns").put(name, _pattern.toStringWithOrdering());
        _pattern.setModified(false);
        _exitOption = JOptionPane.OK_OPTION;
        dispose();
    }
}
