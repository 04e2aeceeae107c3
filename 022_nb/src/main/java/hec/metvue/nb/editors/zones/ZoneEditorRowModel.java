/*
 * Supplies the two text columns of an outline view over a tree of zones and polygons. The root and
 * zone rows show blank cells. Polygon rows show the shapefile's file name and the polygon's name.
 */
package hec.metvue.nb.editors.zones;

import javax.swing.tree.MutableTreeNode;

import org.netbeans.swing.outline.RowModel;

public class ZoneEditorRowModel implements RowModel {
    MutableTreeNode rootNode;

    public ZoneEditorRowModel(MutableTreeNode zoneRootNode) {
        this.rootNode = zoneRootNode;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return "Shapefile Name";
            case 1:
                return "Polygon Name";
            default:
                return "";
        }
    }

    @Override
    public Class getColumnClass(int column) {
        return String.class;
    }

    @Override
    public Object getValueFor(Object node, int column) {
        // The root row is blank in every column. Any node that is neither the root nor a
        // ZoneTreeNode must be a PolygonTreeNode, because it is cast without a check.
        if (rootNode.equals(node)) {
            return "";
        }
        if (node instanceof ZoneTreeNode) {
            return "";
        } else {
            switch (column) {
                case 0:
                    String shapefilePath = ((PolygonTreeNode) node).getPolygon().getShapefilePath();
                    // Keeps the text after the last backslash, so "C:\data\basins.shp" gives
                    // "basins.shp". A path with no backslash gives index -1, and substring(0) then
                    // returns the whole path.
                    int index = shapefilePath.lastIndexOf("\\");
                    String fileName = shapefilePath.substring(index + 1);
                    return fileName;
                case 1:
                    return ((PolygonTreeNode) node).getPolygon().getName();
                default:
                    return "";
            }
        }
    }

    @Override
    public boolean isCellEditable(Object node, int column) {
        return column == 0;
    }

    @Override
    public void setValueFor(Object aValue, int column, Object node) {
    }
}
