/* Stand-in for the scripting library's Script: a script's identifier and its text. */
package hec.script;

import java.io.Serializable;

public class Script implements Serializable {
    private static final long serialVersionUID = 1L;
    private final ScriptIdentifier _id;
    private final String _text;

    public Script(ScriptIdentifier id, String text) {
        _id = id;
        _text = text == null ? "" : text;
    }

    public ScriptIdentifier getIdentifier() {
        return _id;
    }

    public String getName() {
        return _id == null ? null : _id.getName();
    }

    public String getText() {
        return _text;
    }

    @Override
    public String toString() {
        return getName();
    }
}
