/* Stand-in for the scripting library's ScriptJButton: a button that stands for a script, labelled with the
   script's displayed name and telling its description as a tool tip. */
package hec.script;

import javax.swing.JButton;

public class ScriptJButton extends JButton {
    private static final long serialVersionUID = 1L;
    private final ScriptIdentifier _id;

    public ScriptJButton(ScriptIdentifier id) {
        super(id == null ? "" : id.getUserDisplayedName());
        _id = id;
        if (id != null && id.getDescription() != null && !id.getDescription().isEmpty()) {
            setToolTipText(id.getDescription());
        }
    }

    public ScriptIdentifier getScriptIdentifier() {
        return _id;
    }
}
