/* Stand-in for the map library's StreamJunctionEditor: lists the reaches that meet at a junction. */
package hec.map.streamAlignment;

import hec.model.StreamJunction;
import hec.model.StreamNode;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rma.swing.RmaJDialog;

public class StreamJunctionEditor extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final DefaultListModel<String> _reaches = new DefaultListModel<>();

    public StreamJunctionEditor(Frame owner, boolean modal) {
        super(owner, modal, "Stream Junction");
        getContentPane().add(new JScrollPane(new JList<>(_reaches)), BorderLayout.CENTER);
        JButton close = new JButton("Close");
        close.addActionListener(e -> setVisible(false));
        JPanel b = new JPanel();
        b.add(close);
        getContentPane().add(b, BorderLayout.SOUTH);
        setSize(300, 250);
    }

    public void fillForm(StreamJunction junction) {
        _reaches.clear();
        if (junction != null) {
            for (Object o : junction.getNodeVector()) {
                StreamNode n = (StreamNode) o;
                _reaches.addElement(n.getStream() == null ? "?" : n.getStream().getName());
            }
        }
    }
}
