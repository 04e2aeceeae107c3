/*
 * Edits the description of one impact area at a time, with the area picked from a combo box.
 * Switching to another area first saves the notes of the area shown, so typed text goes to the
 * area it was typed for. OK saves and closes, and Close only closes. setImactAreaDataList and
 * fillForm load the areas. The condition only sets the window title.
 */
package hec.watershed.client;

import hec.model.DataList;
import hec.model.DataStruct;
import hec.watershed.model.Condition;
import hec.watershed.model.ImpactArea;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import rma.swing.RmaJDialog;

/**
 * The notes of the impact areas (their descriptions) in the selected condition.
 */
public class ConditionNotesEditor extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final JComboBox<Object> _areas = new JComboBox<>();
    private final JTextArea _notes = new JTextArea(8, 40);
    private final JButton _ok = new JButton("OK");
    private DataList _list;
    /**
     * This is only read to build the title.
     */
    private Condition _condition;
    /**
     * The area whose notes are in the text area. save writes to it, and it is null until one is
     * shown.
     */
    private ImpactArea _area;

    public ConditionNotesEditor(Frame owner, boolean modal) {
        super(owner, modal, "Impact Area Notes");
        getContentPane().add(_areas, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(_notes), BorderLayout.CENTER);
        // Adding the first item to an empty box selects it, so listing the areas also shows the
        // first one. The instanceof check skips the null selection when the box is emptied.
        _areas.addActionListener(e -> {
            if (_areas.getSelectedItem() instanceof ImpactArea) {
                show((ImpactArea) _areas.getSelectedItem());
            }
        });
        JButton close = new JButton("Close");
        _ok.addActionListener(e -> {
            save();
            setVisible(false);
        });
        close.addActionListener(e -> setVisible(false));
        JPanel b = new JPanel();
        b.add(_ok);
        b.add(close);
        getContentPane().add(b, BorderLayout.SOUTH);
        pack();
    }

    public void setImactAreaDataList(DataList list) {
        _list = list;
    }

    public void setCurrentCondition(Condition c) {
        _condition = c;
        // A condition named "Base" gives the title "Impact Area Notes - Base". A null condition
        // gives the plain title.
        setTitle("Impact Area Notes" + (c == null ? "" : " - " + c.getName()));
    }

    public void fillForm() {
        _areas.removeAllItems();
        if (_list != null) {
            for (DataStruct d : _list.getObjectArray()) {
                Object o = _list.getObject(d.getId());
                if (o != null) {
                    _areas.addItem(o);
                }
            }
        }
    }

    public void setSelectedImpactArea(ImpactArea a) {
        _areas.setSelectedItem(a);
        show(a);
    }

    private void show(ImpactArea a) {
        // save runs before _area changes, so pending edits go to the previous area.
        save();
        _area = a;
        _notes.setText(a == null ? "" : a.getDescription());
    }

    /** Writes the notes to the impact area shown and saves it. */
    public void save() {
        // Only changed text is written, so merely switching areas marks nothing as modified. With
        // no area shown, nothing is written.
        if (_area != null && !_notes.getText().equals(_area.getDescription())) {
            _area.setDescription(_notes.getText());
            _area.setModified(true);
            _area.save();
        }
    }

    @Override
    public void setEditable(boolean b) {
        _notes.setEditable(b);
        _ok.setEnabled(b);
    }
}
