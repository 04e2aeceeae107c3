/* Stand-in for the RMI library's message object: a text with a severity level (0 information, 1 error, 2 warning). */
package mil.peldaren.usace.hec.rmi.msgsystem;

import java.io.Serializable;

public class Msg implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String _text;
    private final int _level;

    public Msg(String text, int level) {
        _text = text;
        _level = level;
    }

    public String getText() {
        return _text;
    }

    public int getLevel() {
        return _level;
    }

    @Override
    public String toString() {
        return _text;
    }
}
