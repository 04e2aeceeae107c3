/*
 * Imports a shapefile's polygons as impact areas in a modal dialog. The user picks a source,
 * Import calls importAreas, and the dialog closes only when at least one area was added; otherwise
 * it stays open showing the count.
 */
package hec.watershed.map.impactArea;

import hec.map.WorldRegion;
import hec.map.aishape.AiShapeGlyph;
import hec.map.aishape.AiShapeObject;
import hec.map.aishape.AiShapePolygon;
import hec.map.aishape.Attribute;
import hec.map.aishape.stream.ShapeFileSelector;
import hec.map.importer.ShapeSource;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.model.DataList;
import hec.watershed.client.StudySystemGlyph;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rma.swing.RmaJDialog;

/**
 * Imports the polygons of a shapefile as impact areas of the study, named from the first attribute (or numbered);
 * an area whose name is used already is left out.
 */
public class ShapeImpactAreaDialog extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final JComboBox<ShapeSource> _sources = new JComboBox<>();
    private final DataList _list;
    private final StudySystemGlyph _studyGlyph;
    private final JLabel _status = new JLabel(" ");

    public ShapeImpactAreaDialog(Frame owner, Vector<ShapeSource> sources, DataList list, AiShapeGlyph selected,
            StudySystemGlyph studyGlyph, StreamAlignmentGlyph streamGlyph, ShapeFileSelector selector) {
        super(owner, true, "Import Impact Areas");
        _list = list;
        _studyGlyph = studyGlyph;
        if (sources != null) {
            for (ShapeSource s : sources) {
                _sources.addItem(s);
            }
        }
        if (selected != null) {
            // On a non-editable combo box this takes effect only when the object is one of the
            // sources listed.
            _sources.setSelectedItem(selected);
        }
        JPanel top = new JPanel();
        top.add(new JLabel("Shapefile:"));
        top.add(_sources);
        JButton imp = new JButton("Import");
        imp.addActionListener(e -> {
            if (importAreas() > 0) {
                setVisible(false);
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> setVisible(false));
        JPanel b = new JPanel();
        b.add(imp);
        b.add(cancel);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(_status, BorderLayout.CENTER);
        getContentPane().add(b, BorderLayout.SOUTH);
        pack();
    }

    /** Imports the polygons of the source selected; how many areas were added. */
    public int importAreas() {
        ShapeSource src = (ShapeSource) _sources.getSelectedItem();
        int n = 0;
        // With no source chosen or no study glyph nothing is imported and 0 is returned.
        if (src == null || _studyGlyph == null) {
            return 0;
        }
        int i = 0;
        for (AiShapeObject o : src.getShapeMap().getShapes()) {
            // Counts every shape, polygons or not, so default names follow file position: an
            // unnamed polygon that is the third shape becomes "Impact Area 3".
            i++;
            if (!(o instanceof AiShapePolygon)) {
                continue;
            }
            Attribute a = o.getAttribute();
            // Uses the first attribute field, trimmed, when it has a value that is not blank;
            // otherwise it uses the numbered default.
            String name = a != null && a.getFields().length > 0 && a.getField(0).getValue() != null
                    && !a.getField(0).toString().trim().isEmpty() ? a.getField(0).toString().trim() : "Impact Area " + i;
            // A name already in the list skips the whole shape, so existing areas are not
            // replaced.
            if (_list != null && _list.getObject(name) != null) {
                continue;
            }
            for (WorldRegion r : ((AiShapePolygon) o).getRegions()) {
                if (_studyGlyph.createArea(name, "", r) != null) {
                    n++;
                }
                // Only the first region of a polygon is used; n counts only the areas the glyph
                // actually created.
                break;
            }
        }
        _status.setText(n + " impact areas imported");
        return n;
    }
}
