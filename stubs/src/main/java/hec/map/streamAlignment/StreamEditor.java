/* Stand-in for the map library's StreamEditor: shows (and, when editable, changes) a reach: its name, description
   and downstream station; a list picks another reach of the alignment. */
package hec.map.streamAlignment;

import hec.model.StreamElement;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import rma.swing.RmaJDialog;

public class StreamEditor extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final JComboBox<Object> _reaches = new JComboBox<>();
    private final JTextField _name = new JTextField(20);
    private final JTextField _description = new JTextField(30);
    private final JTextField _station = new JTextField(10);
    private final JLabel _stationLabel = new JLabel("Downstream Station:");
    private final JButton _ok = new JButton("OK");
    private StreamElement _reach;
    private boolean _filling;

    public StreamEditor(Frame owner, boolean modal) {
        super(owner, modal, "Stream");
        JPanel p = new JPanel(new GridLayout(4, 2, 5, 5));
        p.add(new JLabel("Reach:"));
        p.add(_reaches);
        p.add(new JLabel("Name:"));
        p.add(_name);
        p.add(new JLabel("Description:"));
        p.add(_description);
        p.add(_stationLabel);
        p.add(_station);
        _reaches.addActionListener(e -> {
            if (!_filling && _reaches.getSelectedItem() instanceof StreamElement) {
                fillForm((StreamElement) _reaches.getSelectedItem());
            }
        });
        _ok.addActionListener(e -> {
            if (saveForm()) {
                setVisible(false);
            }
        });
        JButton close = new JButton("Close");
        close.addActionListener(e -> setVisible(false));
        JPanel b = new JPanel();
        b.add(_ok);
        b.add(close);
        getContentPane().add(p, BorderLayout.CENTER);
        getContentPane().add(b, BorderLayout.SOUTH);
    }

    public void setSelectionList(Vector reaches) {
        _filling = true;
        _reaches.removeAllItems();
        if (reaches != null) {
            for (Object o : reaches) {
                _reaches.addItem(o);
            }
        }
        _filling = false;
    }

    public void setStationText(String text) {
        _stationLabel.setText(text);
    }

    @Override
    public void setEditable(boolean b) {
        _name.setEditable(b);
        _description.setEditable(b);
        _station.setEditable(b);
        _ok.setEnabled(b);
    }

    public void fillForm(StreamElement reach) {
        _reach = reach;
        _filling = true;
        _reaches.setSelectedItem(reach);
        _filling = false;
        _name.setText(reach == null ? "" : reach.getName());
        _description.setText(reach == null ? "" : reach.getDescription());
        _station.setText(reach == null ? "" : Double.toString(reach.getDownstreamStation()));
    }

    /** Writes the form to the reach; false when the station is not a number or the name is empty. */
    public boolean saveForm() {
        if (_reach == null) {
            return true;
        }
        String name = _name.getText().trim();
        double station;
        try {
            station = Double.parseDouble(_station.getText().trim());
        } catch (NumberFormatException e) {
            return false;
        }
        if (name.isEmpty()) {
            return false;
        }
        _reach.setName(name);
        _reach.setDescription(_description.getText());
        _reach.setDownstreamStation(station);
        _reach.setModified(true);
        return true;
    }
}
