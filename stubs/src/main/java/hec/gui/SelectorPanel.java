/* Stand-in for the GUI library's SelectorPanel: a combo box to pick an item with the item's description beside it. */
package hec.gui;

import java.awt.BorderLayout;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SelectorPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private final JComboBox<Object> _combo = new JComboBox<>();
    private final JTextField _description = new JTextField(30);
    private final JLabel _nameLabel = new JLabel();

    public SelectorPanel() {
        this("Name:");
    }

    public SelectorPanel(String label) {
        super(new BorderLayout(5, 5));
        JPanel top = new JPanel(new BorderLayout(5, 5));
        _nameLabel.setText(label);
        top.add(_nameLabel, BorderLayout.WEST);
        top.add(_combo, BorderLayout.CENTER);
        add(top, BorderLayout.NORTH);
        JPanel bottom = new JPanel(new BorderLayout(5, 5));
        bottom.add(new JLabel("Description:"), BorderLayout.WEST);
        bottom.add(_description, BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
    }

    public void setNameLabel(String label) {
        _nameLabel.setText(label);
    }

    public JComboBox<Object> getComboBox() {
        return _combo;
    }

    public void addItemListener(ItemListener l) {
        _combo.addItemListener(l);
    }

    public Object getSelectedItem() {
        return _combo.getSelectedItem();
    }

    public String getDescription() {
        return _description.getText().trim();
    }

    public void setDescription(String d) {
        _description.setText(d);
    }
}
