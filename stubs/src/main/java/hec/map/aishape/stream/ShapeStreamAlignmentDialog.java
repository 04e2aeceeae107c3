/* Stand-in for the map library's ShapeStreamAlignmentDialog: imports the lines of a line shapefile (a layer shown
   on the map, or one browsed for) as reaches of the stream alignment, named from an attribute column. */
package hec.map.aishape.stream;

import hec.map.WorldLine;
import hec.map.aishape.AiShapeArc;
import hec.map.aishape.AiShapeGlyph;
import hec.map.aishape.AiShapeObject;
import hec.map.aishape.Attribute;
import hec.map.importer.ShapeSource;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.StreamElement;
import hec.model.StreamPolyLine;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rma.swing.RmaJDialog;

public class ShapeStreamAlignmentDialog extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    /** How near (map units) reach ends must be to be joined. */
    public static final double JOIN_TOLERANCE = 1.0;
    private final JComboBox<ShapeSource> _sources = new JComboBox<>();
    private final StreamAlignmentGlyph _streamGlyph;
    private final JLabel _status = new JLabel(" ");
    private int _imported;

    public ShapeStreamAlignmentDialog(Frame parent, boolean modal, Vector<ShapeSource> sources, AiShapeGlyph selected,
            StreamAlignmentGlyph streamGlyph, ShapeFileSelector fileSelector) {
        super(parent, modal, "Import Stream Alignment");
        _streamGlyph = streamGlyph;
        if (sources != null) {
            for (ShapeSource s : sources) {
                _sources.addItem(s);
            }
        }
        if (selected != null) {
            _sources.setSelectedItem(selected);
        }
        JPanel top = new JPanel();
        top.add(new JLabel("Shapefile:"));
        top.add(_sources);
        JButton imp = new JButton("Import");
        imp.addActionListener(e -> {
            if (importReaches() > 0) {
                setVisible(false);
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel();
        buttons.add(imp);
        buttons.add(cancel);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(_status, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /** Adds each line of the selected source as a reach; returns how many were added. */
    public int importReaches() {
        ShapeSource src = (ShapeSource) _sources.getSelectedItem();
        StreamAlignmentIfc alignment = _streamGlyph == null ? null : _streamGlyph.getStreamAlignment();
        _imported = 0;
        if (src == null || alignment == null) {
            _status.setText("Nothing to import into");
            return 0;
        }
        for (AiShapeObject o : src.getShapeMap().getShapes()) {
            if (!(o instanceof AiShapeArc)) {
                continue;
            }
            Attribute a = o.getAttribute();
            String name = a != null && a.getFields().length > 0 && a.getField(0).getValue() != null ? a.getField(0).toString().trim() : null;
            for (WorldLine l : ((AiShapeArc) o).getArcLines()) {
                StreamPolyLine line = new StreamPolyLine();
                line.pts.addAll(l.pts);
                StreamElement r = alignment.createReach(line, JOIN_TOLERANCE);
                if (r != null) {
                    if (name != null && !name.isEmpty() && alignment.findReach(name) == null) {
                        r.setName(name);
                    }
                    _imported++;
                }
            }
        }
        alignment.setModified(true);
        _status.setText(_imported + " reaches imported");
        return _imported;
    }
}
