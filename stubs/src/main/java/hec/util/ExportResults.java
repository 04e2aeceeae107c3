/* Stand-in for the shared library's ExportResults: whether an export worked and the messages for the user. */
package hec.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExportResults implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean _successful = true;
    private final List<String> _messages = new ArrayList<>();

    public boolean isSuccessful() {
        return _successful;
    }

    public void setSuccessful(boolean b) {
        _successful = b;
    }

    public void addMessage(String msg) {
        _messages.add(msg);
    }

    public List<String> getMessages() {
        return _messages;
    }

    public void combine(ExportResults other) {
        if (other != null) {
            _successful &= other._successful;
            _messages.addAll(other._messages);
        }
    }
}
