/*
 * Builds the Swing panel that edits a Project, laid out as label and field rows in a two-column
 * grid. The constructor picks the rows from the project's class. fillPanel copies the project's
 * values into the fields, and savePanel parses them back and validates them before writing. A
 * panel is tied to the class it was built for, and savePanel leaves objects of any other class
 * alone.
 */
package hec.watershed.client;

import hec.gui.AbstractEditorPanel;
import hec.lang.NamedType;
import hec.model.DataObject;
import hec.watershed.model.ChannelMod;
import hec.watershed.model.Levee;
import hec.watershed.model.OtherProject;
import hec.watershed.model.Project;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Makes the panel that edits a project of a kind: its stream and label place, and what is particular to its kind
 * (a levee's bank and offset, a channel modification's stations, an other project's icon place).
 */
public final class ProjectEditorPanelFactory {
    /**
     * The index into this list is the label position stored on a project: fillPanel selects by it
     * and savePanel stores the selected index, so reordering the list changes what stored values
     * mean.
     */
    static final String[] POSITIONS = {"East", "North East", "North", "North West", "West", "South West", "South", "South East"};

    private ProjectEditorPanelFactory() {
    }

    public static AbstractEditorPanel getPanelForObject(DataObject obj, ProjectEditor editor) {
        // Anything that is not a Project gets null, so callers must handle a missing panel.
        return obj instanceof Project ? new ProjectPanel((Project) obj) : null;
    }

    static final class ProjectPanel extends AbstractEditorPanel {
        private static final long serialVersionUID = 1L;
        private final JLabel _stream = new JLabel();
        private final JComboBox<String> _label = new JComboBox<>(POSITIONS);
        private final JTextField _firstValue = new JTextField(10);
        private final JTextField _secondValue = new JTextField(10);
        /**
         * Full class name of the project the rows were built for; savePanel compares it with the
         * object it is given.
         */
        private final String _kind;

        ProjectPanel(Project p) {
            // Zero rows with two columns lets the grid grow by one row for each label and
            // component added as a pair.
            super(new GridLayout(0, 2, 5, 5));
            _kind = p.getClass().getName();
            add(new JLabel("Stream:"));
            add(_stream);
            add(new JLabel("Label Position:"));
            add(_label);
            // Levees and channel modifications use both text fields, other projects only the
            // first, and any other Project class gets just the stream and label rows.
            if (p instanceof Levee) {
                add(new JLabel("Bank (0 left, 1 right):"));
                add(_firstValue);
                add(new JLabel("Average Offset:"));
                add(_secondValue);
            } else if (p instanceof ChannelMod) {
                add(new JLabel("Start Station:"));
                add(_firstValue);
                add(new JLabel("End Station:"));
                add(_secondValue);
            } else if (p instanceof OtherProject) {
                add(new JLabel("Icon Position (0-7):"));
                add(_firstValue);
            }
        }

        @Override
        public void fillPanel(NamedType obj) {
            if (!(obj instanceof Project)) {
                return;
            }
            Project p = (Project) obj;
            hec.map.streamAlignment.StreamAlignmentIfc al = p.getStreamAlignment();
            // The stream shown is the reach that has the project's stream id in its alignment, or
            // (none) when there is no alignment or no such reach.
            hec.model.StreamElement r = al == null ? null : al.findReach(p.getStreamId());
            _stream.setText(r == null ? "(none)" : r.getName());
            // Clamped to 0..7 because setSelectedIndex rejects an index at or past the item count:
            // a stored 9 shows as South East, and a -1 as East.
            _label.setSelectedIndex(Math.max(0, Math.min(POSITIONS.length - 1, p.getLabelPosition())));
            if (p instanceof Levee) {
                _firstValue.setText(Integer.toString(((Levee) p).getBank()));
                _secondValue.setText(Integer.toString(((Levee) p).getAveOffset()));
            } else if (p instanceof ChannelMod) {
                _firstValue.setText(Double.toString(((ChannelMod) p).getStartStation()));
                _secondValue.setText(Double.toString(((ChannelMod) p).getEndStation()));
            } else if (p instanceof OtherProject) {
                _firstValue.setText(Integer.toString(((OtherProject) p).getIconPosition()));
            }
        }

        /** The numbers must be numbers: a bank 0 or 1, an offset of 0 or more, an icon place 0 to 7. */
        @Override
        public boolean savePanel(NamedType obj) {
            // A non-Project, or a project of another class, is left alone and reported as saved,
            // since these rows do not fit it.
            if (!(obj instanceof Project) || !obj.getClass().getName().equals(_kind)) {
                return true;
            }
            Project p = (Project) obj;
            try {
                // Levee and other-project numbers are checked before any setter runs, so bad
                // values leave the object unchanged; channel stations are not compared, and if the
                // end station fails to parse, the start station has already been set when false
                // comes back.
                if (p instanceof Levee) {
                    int bank = Integer.parseInt(_firstValue.getText().trim());
                    int off = Integer.parseInt(_secondValue.getText().trim());
                    if (bank < Levee.LEFT_BANK || bank > Levee.RIGHT_BANK || off < 0) {
                        return false;
                    }
                    ((Levee) p).setBank(bank);
                    ((Levee) p).setAveOffset(off);
                } else if (p instanceof ChannelMod) {
                    ((ChannelMod) p).setStartStation(Double.parseDouble(_firstValue.getText().trim()));
                    ((ChannelMod) p).setEndStation(Double.parseDouble(_secondValue.getText().trim()));
                } else if (p instanceof OtherProject) {
                    int pos = Integer.parseInt(_firstValue.getText().trim());
                    // The range 0 to 7 matches the eight entries of POSITIONS.
                    if (pos < 0 || pos > 7) {
                        return false;
                    }
                    ((OtherProject) p).setIconPosition(pos);
                }
            } catch (NumberFormatException e) {
                // Empty or non-numeric text, or a decimal where a whole number is wanted, returns
                // false without saving the label position.
                return false;
            }
            // The label position is written only after the kind-specific values have passed.
            p.setLabelPosition(_label.getSelectedIndex());
            return true;
        }
    }
}
