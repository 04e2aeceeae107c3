/* Stand-in for the GUI library's NameDescriptionPanel: a name field and a description field. getName answers the
   name entered. */
package hec.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

public class NameDescriptionPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    protected final JTextField _nameField = new JTextField(20);
    protected final JTextField _descriptionField = new JTextField(30);

    public NameDescriptionPanel() {
        super(new GridBagLayout());
        _nameField.setName("name");
        _descriptionField.setName("description");
        add(new JLabel("Name:"), new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
        add(_nameField, new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
        add(new JLabel("Description:"), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
        add(_descriptionField, new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
    }

    @Override
    public String getName() {
        return _nameField == null ? super.getName() : _nameField.getText().trim();
    }

    @Override
    public void setName(String name) {
        if (_nameField == null) {
            super.setName(name);
        } else {
            _nameField.setText(name);
        }
    }

    public String getDescription() {
        return _descriptionField.getText().trim();
    }

    public void setDescription(String d) {
        _descriptionField.setText(d);
    }

    /** The document that limits what the name may hold. */
    public void setNameDocument(Document doc) {
        String t = _nameField.getText();
        _nameField.setDocument(doc);
        _nameField.setText(t);
    }

    public JTextField getNameField() {
        return _nameField;
    }
}
