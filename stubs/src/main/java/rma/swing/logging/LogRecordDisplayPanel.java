/* Stand-in for the Swing library's LogRecordDisplayPanel: shows log records one at a time (level, time, logger,
   source, message and exception) with buttons to step through them; check boxes choose whether the newest record
   is shown as records arrive and whether details are shown. Records are formatted to XML and read back
   (XmlLogRecord); subclasses may keep the list themselves (getLogRecordList). */
package rma.swing.logging;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class LogRecordDisplayPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final List<XmlLogRecord> _records = new ArrayList<>();
    private Formatter _formatter = new ImprovedXMLFormatter();
    private int _current = -1;
    private final JLabel _position = new JLabel();
    private final JLabel _header = new JLabel();
    private final JTextArea _text = new JTextArea(12, 60);
    private final JButton _first = new JButton("|<");
    private final JButton _previous = new JButton("<");
    private final JButton _next = new JButton(">");
    private final JButton _last = new JButton(">|");
    private final JButton _clear = new JButton("Clear");
    private final JCheckBox _showLast = new JCheckBox("Show newest", true);
    private final JCheckBox _showDetails = new JCheckBox("Details", true);

    public LogRecordDisplayPanel() {
        super(new GridBagLayout());
        _text.setEditable(false);
        _text.setLineWrap(true);
        _text.setWrapStyleWord(true);
        _text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        int x = 0;
        for (JButton b : new JButton[] {_first, _previous, _next, _last, _clear}) {
            add(b, gbc(x++, 0, 0, GridBagConstraints.NONE));
        }
        add(_position, gbc(x++, 0, 0, GridBagConstraints.NONE));
        add(_showLast, gbc(x++, 0, 0, GridBagConstraints.NONE));
        add(_showDetails, gbc(x++, 0, 0, GridBagConstraints.NONE));
        GridBagConstraints c = gbc(0, 1, 1, GridBagConstraints.HORIZONTAL);
        c.gridwidth = GridBagConstraints.REMAINDER;
        add(_header, c);
        c = gbc(0, 2, 1, GridBagConstraints.BOTH);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weighty = 1;
        add(new JScrollPane(_text), c);
        _first.addActionListener(e -> setCurrentRecordIndex(0));
        _previous.addActionListener(e -> setCurrentRecordIndex(_current - 1));
        _next.addActionListener(e -> setCurrentRecordIndex(_current + 1));
        _last.addActionListener(e -> setCurrentRecordIndex(getLogRecordList().size() - 1));
        _clear.addActionListener(e -> clear());
        _showDetails.addActionListener(e -> updateState());
        updateState();
    }

    private static GridBagConstraints gbc(int x, int y, double wx, int fill) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.weightx = wx;
        c.fill = fill;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 2, 2, 2);
        return c;
    }

    /** The records shown, oldest first. */
    public List<XmlLogRecord> getLogRecordList() {
        return _records;
    }

    public void setXmlFormatter(Formatter formatter) {
        if (formatter != null) {
            _formatter = formatter;
        }
    }

    public Formatter getXmlFormatter() {
        return _formatter;
    }

    public boolean isDisplayLastRecordOnAdd() {
        return _showLast.isSelected();
    }

    public void setDisplayLastRecordOnAdd(boolean b) {
        _showLast.setSelected(b);
    }

    public int getCurrentRecordIndex() {
        return _current;
    }

    public void setCurrentRecordIndex(int index) {
        int size = getLogRecordList().size();
        _current = size == 0 ? -1 : Math.max(0, Math.min(size - 1, index));
        updateState();
    }

    /** Adds a record (from any thread); it is shown when the newest is followed. */
    public void addLogRecord(LogRecord rec) {
        try {
            XmlLogRecord lr = new XmlLogRecord(_formatter.format(rec));
            getLogRecordList().add(lr);
            if (isDisplayLastRecordOnAdd()) {
                setCurrentRecordIndex(getLogRecordList().size() - 1);
            } else {
                updateState();
            }
        } catch (IOException e) {
            // a record that cannot be read back is not shown
        }
    }

    public void clear() {
        getLogRecordList().clear();
        _current = -1;
        updateState();
    }

    /** What is shown when there are no records. */
    public void setMessagesForNoErrorCase() {
        _header.setText("No errors");
        _text.setText("");
    }

    /** Shows the current record and enables the buttons that can move from it. */
    public void updateState() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this::updateState);
            return;
        }
        List<XmlLogRecord> list = getLogRecordList();
        if (list == null) {
            // a subclass keeping its own list has not made it yet
            return;
        }
        int size = list.size();
        if (_current >= size) {
            _current = size - 1;
        }
        if (_current < 0 && size > 0) {
            _current = 0;
        }
        _position.setText(size == 0 ? "0 of 0" : (_current + 1) + " of " + size);
        _first.setEnabled(_current > 0);
        _previous.setEnabled(_current > 0);
        _next.setEnabled(_current >= 0 && _current < size - 1);
        _last.setEnabled(_current >= 0 && _current < size - 1);
        _clear.setEnabled(size > 0);
        if (size == 0) {
            _header.setText("");
            _text.setText("");
            setMessagesForNoErrorCase();
            return;
        }
        XmlLogRecord r = list.get(_current);
        _header.setText(r.getLevel() + "  " + r.getDate() + "  " + r.getLoggerName());
        StringBuilder sb = new StringBuilder(r.getMessage());
        if (_showDetails.isSelected()) {
            if (!r.getSourceClassName().isEmpty()) {
                sb.append("\n\n").append(r.getSourceClassName()).append('.').append(r.getSourceMethodName());
            }
            if (!r.getException().isEmpty()) {
                sb.append("\n\n").append(r.getException());
            }
        }
        _text.setText(sb.toString());
        _text.setCaretPosition(0);
    }
}
