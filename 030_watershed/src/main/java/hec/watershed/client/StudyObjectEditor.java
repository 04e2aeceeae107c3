/*
 * Lets the user edit one study object at a time in a dialog. The selector's combo box lists the
 * objects, and picking one calls fillForm, which hands the object to every DefaultJPanel added
 * through addPanel. saveForm asks each of those panels to write back, then sets the description,
 * marks the object modified, saves it when it is a DataObject and repaints the study map. OK saves
 * and hides only on success, Apply saves and stays open, and Close hides without saving.
 */
package hec.watershed.client;

import hec.gui.SelectorPanel;
import hec.lang.NamedType;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataListContainer;
import hec.model.DataObject;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import rma.swing.DefaultJPanel;
import rma.swing.RmaJDialog;

/**
 * The editors of a study's objects: a selector of the objects of one kind (name, description), panels that edit the
 * selected one, and OK, Apply and Close. Applying writes the form to the object and saves it through its data list.
 */
public class StudyObjectEditor extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    protected final SelectorPanel _selector = new SelectorPanel("Name:");
    protected final JPanel _panels = new JPanel();
    protected final JButton _ok = new JButton("OK");
    protected final JButton _apply = new JButton("Apply");
    protected NamedType _object;
    protected CommonDataListContainer _container;
    protected StudySystemGlyph _studyGlyph;
    protected StreamAlignmentIfc _alignment;
    /**
     * Set while the code itself changes the combo box, so the item listener ignores the events
     * those changes fire.
     */
    private boolean _filling;

    public StudyObjectEditor(Frame owner, boolean modal) {
        super(owner, modal);
        _panels.setLayout(new BoxLayout(_panels, BoxLayout.Y_AXIS));
        getContentPane().add(_selector, BorderLayout.NORTH);
        getContentPane().add(_panels, BorderLayout.CENTER);
        JPanel b = new JPanel();
        JButton close = new JButton("Close");
        b.add(_ok);
        b.add(_apply);
        b.add(close);
        getContentPane().add(b, BorderLayout.SOUTH);
        // Hides the dialog only when saveForm returns true, so a panel that refuses its values
        // keeps the dialog open for correction.
        _ok.addActionListener(e -> {
            if (saveForm()) {
                setVisible(false);
            }
        });
        _apply.addActionListener(e -> saveForm());
        close.addActionListener(e -> setVisible(false));
        _selector.addItemListener(e -> {
            // A combo box also fires DESELECTED for the old item; only a SELECTED event carrying a
            // NamedType reloads the form.
            if (!_filling && e.getStateChange() == java.awt.event.ItemEvent.SELECTED && e.getItem() instanceof NamedType) {
                fillForm((NamedType) e.getItem());
            }
        });
    }

    public SelectorPanel getSelectorPanel() {
        return _selector;
    }

    public void addPanel(JPanel panel) {
        if (panel != null) {
            _panels.add(panel);
        }
    }

    public void setCommonDataListContainer(CommonDataListContainer c) {
        _container = c;
    }

    public void setStudyGlyph(StudySystemGlyph g) {
        _studyGlyph = g;
    }

    public void setStreamAlignment(StreamAlignmentIfc a) {
        _alignment = a;
    }

    /** The objects the selector offers. */
    public void setSelectionList(Vector objects) {
        // removeAllItems and addItem can fire selection events; the flag keeps them from loading
        // objects into the form while the list is rebuilt.
        _filling = true;
        _selector.getComboBox().removeAllItems();
        if (objects != null) {
            for (Object o : objects) {
                _selector.getComboBox().addItem(o);
            }
        }
        _filling = false;
    }

    public void setSelectionList(Object[] objects) {
        Vector v = new Vector();
        if (objects != null) {
            for (Object o : objects) {
                v.add(o);
            }
        }
        setSelectionList(v);
    }

    public NamedType getObject() {
        return _object;
    }

    /** Shows the object. */
    public void fillForm(NamedType obj) {
        _object = obj;
        _filling = true;
        // setSelectedItem fires SELECTED; without the flag the listener would call fillForm again
        // with the same object.
        _selector.getComboBox().setSelectedItem(obj);
        _filling = false;
        _selector.setDescription(obj == null ? "" : obj.getDescription());
        for (java.awt.Component c : _panels.getComponents()) {
            if (c instanceof DefaultJPanel) {
                ((DefaultJPanel) c).fillPanel(obj);
            }
        }
    }

    /** Writes the form to the object and saves it; false when a panel refuses the values. */
    public boolean saveForm() {
        // With no object loaded there is nothing to write, so true lets OK close the dialog.
        if (_object == null) {
            return true;
        }
        for (java.awt.Component c : _panels.getComponents()) {
            // Stops at the first panel that refuses, skipping the description, modified flag, save
            // and repaint; panels checked before it have already written into the object.
            if (c instanceof DefaultJPanel && !((DefaultJPanel) c).savePanel(_object)) {
                return false;
            }
        }
        _object.setDescription(_selector.getDescription());
        _object.setModified(true);
        if (_object instanceof DataObject) {
            ((DataObject) _object).save();
        }
        // Repaints only when a glyph with a map panel has been given, so the map shows the changed
        // object.
        if (_studyGlyph != null && _studyGlyph.getMapPanel() != null) {
            _studyGlyph.getMapPanel().paintMap();
        }
        return true;
    }

    @Override
    public void setEditable(boolean b) {
        // OK and Apply follow the editable state, so a read-only dialog cannot write the object.
        super.setEditable(b);
        _ok.setEnabled(b);
        _apply.setEnabled(b);
    }
}
