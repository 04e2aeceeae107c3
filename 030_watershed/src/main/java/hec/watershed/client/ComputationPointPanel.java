/*
 * Shows a computation point's stream, station and snap flag in a grid, and writes the station and
 * snap flag back on save. When the saved station differs from the stored one, the point's stream
 * coordinate is recomputed from its stream. If the point snaps to the stream, its reference
 * location is recomputed as well. updateProjects is then called on the point.
 */
package hec.watershed.client;

import hec.gui.AbstractEditorPanel;
import hec.lang.NamedType;
import hec.watershed.model.ComputationPoint;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Edits a computation point: its reach, station and whether it snaps to the stream.
 */
public class ComputationPointPanel extends AbstractEditorPanel {
    private static final long serialVersionUID = 1L;
    private final StudyMapSelectionEditor _editor;
    private final JLabel _stream = new JLabel();
    private final JTextField _station = new JTextField(10);
    private final JCheckBox _snap = new JCheckBox("Snap to stream");

    public ComputationPointPanel(StudyMapSelectionEditor editor) {
        super(new GridLayout(3, 2, 5, 5));
        _editor = editor;
        add(new JLabel("Stream:"));
        add(_stream);
        add(new JLabel("Station:"));
        add(_station);
        add(_snap);
    }

    @Override
    public void fillPanel(NamedType obj) {
        if (obj instanceof ComputationPoint) {
            ComputationPoint cp = (ComputationPoint) obj;
            // When the point has no stream name, the stream id number is shown instead.
            _stream.setText(cp.getStreamName() == null ? Integer.toString(cp.getStreamId()) : cp.getStreamName());
            _station.setText(Double.toString(cp.getStreamStation()));
            _snap.setSelected(cp.getSnapToStream());
        }
    }

    /** The station must be a number. */
    @Override
    public boolean savePanel(NamedType obj) {
        if (!(obj instanceof ComputationPoint)) {
            // An object that is not a computation point is left alone and counts as saved.
            return true;
        }
        ComputationPoint cp = (ComputationPoint) obj;
        try {
            double st = Double.parseDouble(_station.getText().trim());
            // The values are compared exactly, so only a changed station moves the point. Saving
            // the same number again leaves it untouched.
            if (st != cp.getStreamStation()) {
                cp.setStreamStation(st);
                hec.model.StreamElement r = cp.getStream();
                if (r != null) {
                    cp.setStreamCoord(r.getCoordByStation(st));
                    // This reads the snap flag stored before this save. The check box is only
                    // written back at the end of the method.
                    if (cp.getSnapToStream()) {
                        cp.setReferencePt(r.getLocationByStation(st));
                    }
                }
                cp.updateProjects();
            }
        } catch (NumberFormatException e) {
            // An unparsable station leaves the point untouched, including its snap flag, and
            // reports failure.
            return false;
        }
        cp.setSnapToStream(_snap.isSelected());
        return true;
    }
}
