package hec.clientapp.script;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.plaf.basic.BasicTextAreaUI;

/**
 * Text area look for editing scripts: the Tab key puts in spaces up to the next tab stop (the area's tab size)
 * instead of a tab character, so the indentation of a Jython script stays the same wherever it is shown.
 */
public class TabFixTextAreaUI extends BasicTextAreaUI {

    @Override
    protected void installKeyboardActions() {
        super.installKeyboardActions();
        final JComponent c = getComponent();
        // Put after super so this binding replaces the default Tab action of the text area while
        // it has focus.
        c.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("TAB"), "tabFixInsertSpaces");
        c.getActionMap().put("tabFixInsertSpaces", new AbstractAction() {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                JTextArea area = (JTextArea) c;
                area.replaceSelection(spacesFor(area));
            }
        });
    }

    /** The spaces from the caret to the next tab stop. */
    static String spacesFor(JTextArea area) {
        // At least 1, so a tab size of 0 cannot divide by zero below.
        int tab = Math.max(1, area.getTabSize());
        int col = 0;
        try {
            int pos = area.getCaretPosition();
            // Columns count characters from the line start, so a tab character already in the line
            // counts as one column.
            col = pos - area.getLineStartOffset(area.getLineOfOffset(pos));
        } catch (javax.swing.text.BadLocationException e) {
            col = 0;
        }
        // Always 1 to tab spaces: with tab 4, column 6 gives 2 spaces and column 8 gives 4.
        int n = tab - (col % tab);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(' ');
        }
        return b.toString();
    }
}
