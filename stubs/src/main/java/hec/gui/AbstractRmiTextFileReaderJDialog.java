/* Stand-in for the GUI library's AbstractRmiTextFileReaderJDialog: shows a text (or HTML) file, read through the
   remote file manager (the subclass says how to get at a remote file) or from the local disk. */
package hec.gui;

import hec.io.HecFile;
import hec.io.Identifier;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rma.swing.RmaJDialog;

public abstract class AbstractRmiTextFileReaderJDialog extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final JEditorPane _text = new JEditorPane();
    private boolean _html;

    public AbstractRmiTextFileReaderJDialog(Dialog owner, boolean modal) {
        this(owner, modal, "");
    }

    public AbstractRmiTextFileReaderJDialog(Dialog owner, boolean modal, String title) {
        super(owner, modal, title);
        init();
    }

    public AbstractRmiTextFileReaderJDialog(Frame owner, boolean modal) {
        this(owner, modal, "");
    }

    public AbstractRmiTextFileReaderJDialog(Frame owner, boolean modal, String title) {
        super(owner, modal, title);
        init();
    }

    private void init() {
        _text.setEditable(false);
        getContentPane().add(new JScrollPane(_text), BorderLayout.CENTER);
        JButton close = new JButton("Close");
        close.addActionListener(e -> setVisible(false));
        JPanel p = new JPanel();
        p.add(close);
        getContentPane().add(p, BorderLayout.SOUTH);
        setSize(600, 400);
    }

    /** The identifier of the remote file with its file attached (opened), or null. */
    protected abstract Identifier getFileIdentifier(Identifier transferId);

    /** Whether the remote file exists. */
    protected abstract boolean fileExists(String fileName);

    /** Shows the text as HTML rather than plain text. */
    public void setHTTPText(boolean html) {
        _html = html;
    }

    /** Shows the remote file. */
    public void fillForm(Identifier id) {
        fillForm(id, true);
    }

    /** Shows the file, read through the remote file manager or, with remote false, from the local disk. */
    public void fillForm(Identifier id, boolean remote) {
        String text;
        if (id == null) {
            text = "";
        } else if (remote) {
            text = readRemote(id);
        } else {
            try {
                text = new String(Files.readAllBytes(Paths.get(id.getPath())), StandardCharsets.UTF_8);
            } catch (IOException e) {
                text = "Cannot read " + id.getPath() + ": " + e.getMessage();
            }
        }
        _text.setContentType(_html ? "text/html" : "text/plain");
        _text.setText(text);
        _text.setCaretPosition(0);
    }

    private String readRemote(Identifier id) {
        if (!fileExists(id.getPath())) {
            return "File " + id.getPath() + " does not exist";
        }
        Identifier opened = getFileIdentifier(id);
        HecFile file = opened == null ? null : opened.getFile();
        if (file == null) {
            return "Cannot open " + id.getPath();
        }
        StringBuilder b = new StringBuilder();
        try (BufferedReader r = file.getBufferedReader()) {
            String line;
            while ((line = r.readLine()) != null) {
                b.append(line).append('\n');
            }
        } catch (IOException e) {
            b.append("Error reading ").append(id.getPath()).append(": ").append(e.getMessage());
        }
        return b.toString();
    }

    public String getText() {
        return _text.getText();
    }
}
