/*
 * Writes the study's impact areas to a polygon shapefile, named. exportToShapefile collects each
 * area's outline points and name into two parallel lists, so the name at an index belongs to the
 * shape at the same index, then writes them as polygons to the identifier's path.
 */
package hec.watershed.map.impactArea;

import hec.io.Identifier;
import hec.map.WorldPt;
import hec.map.aishape.stream.StreamAlignmentToShapefile;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.DataList;
import hec.model.DataStruct;
import hec.watershed.model.ImpactArea;

import java.awt.Component;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Writes the study's impact areas to a polygon shapefile, named.
 */
public final class ImpactAreaToShapefile {
    private ImpactAreaToShapefile() {
    }

    /** Writes the areas of the list to the file of the identifier; false (with a message) when it cannot. */
    public static boolean exportToShapefile(Component parent, DataList list, StreamAlignmentIfc alignment, Identifier fileId) {
        // A missing list, identifier or path returns false at once, without a message.
        if (list == null || fileId == null || fileId.getPath() == null) {
            return false;
        }
        List<List<WorldPt>> shapes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (DataStruct d : list.getObjectArray()) {
            ImpactArea a = (ImpactArea) list.getObject(d.getId());
            // Areas with no region or fewer than three points are skipped, since they cannot bound
            // a polygon.
            if (a != null && a.getRegion() != null && a.getRegion().pts.size() > 2) {
                shapes.add(new ArrayList<>(a.getRegion().pts));
                names.add(a.getName());
            }
        }
        try {
            StreamAlignmentToShapefile.writeShapefile(fileId.getPath(), StreamAlignmentToShapefile.POLYGON, shapes, names);
            return true;
        } catch (IOException e) {
            // The write error is shown only when a parent component is given; either way the
            // result is false.
            if (parent != null) {
                JOptionPane.showMessageDialog(parent, "Cannot write " + fileId.getPath() + ": " + e.getMessage());
            }
            return false;
        }
    }
}
