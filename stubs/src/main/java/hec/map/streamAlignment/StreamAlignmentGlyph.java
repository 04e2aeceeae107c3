/* Stand-in for the map library's StreamAlignmentGlyph: draws a stream alignment (reaches as lines, nodes as small
   circles, junctions as squares, names when asked) and finds the reach, junction or node at a point of the map
   (within a few pixels). The map library's editing tools for the alignment are not rebuilt; a node or junction is
   shown in a plain dialog. */
package hec.map.streamAlignment;

import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.WorldPt;
import hec.model.StreamElement;
import hec.model.StreamJunction;
import hec.model.StreamNode;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.JOptionPane;

public class StreamAlignmentGlyph extends MapGlyph {
    /** How near (pixels) a click must be to pick a reach or junction. */
    public static final int PICK_PIXELS = 5;
    private final StreamAlignmentIfc _alignment;
    private String _selectedReach;

    public StreamAlignmentGlyph(MapPanel panel, StreamAlignmentIfc alignment) {
        super(panel, alignment instanceof hec.map.MapObjectInterface ? (hec.map.MapObjectInterface) alignment : null);
        _alignment = alignment;
        _map = alignment;
    }

    public StreamAlignmentIfc getStreamAlignment() {
        return _alignment;
    }

    private double tolerance() {
        MapScale s = _mapPanel.scale(this);
        double x = Math.abs(s.x2e(PICK_PIXELS) - s.x2e(0));
        return x > 0 ? x : PICK_PIXELS;
    }

    private WorldPt world(LocalPt pt) {
        return _mapPanel.scale(this).lp2wp(pt);
    }

    public StreamElement findReach(int index) {
        return _alignment.findReach(index);
    }

    public StreamElement findReach(String name) {
        return _alignment.findReach(name);
    }

    /** The reach within a few pixels of the point, or null. */
    public StreamElement findReach(LocalPt pt) {
        return pt == null ? null : _alignment.findReach(world(pt), tolerance());
    }

    /** The reach within a few pixels of the point, or null; its distance (world units) goes into dist[0]. */
    public StreamElement findReach(LocalPt pt, double[] dist) {
        StreamElement r = findReach(pt);
        if (r != null && dist != null && dist.length > 0) {
            dist[0] = r.getLine().getNearestLocation(world(pt), null);
        }
        return r;
    }

    public StreamElement findNearestReach(WorldPt wpt) {
        return _alignment.findNearestReach(wpt, new WorldPt());
    }

    /** The junction of the reach within a few pixels of the point, or null. */
    public StreamJunction findStreamJunction(StreamElement stream, LocalPt pt) {
        return stream == null || pt == null ? null : _alignment.findStreamJunction(stream, world(pt), tolerance());
    }

    /** Clears the selection of the reach (all reaches when the name is null). */
    public void clearSelection(String reachName) {
        if (reachName == null || reachName.equals(_selectedReach)) {
            _selectedReach = null;
        }
        _mapPanel.paintMap();
    }

    public void setSelectedReach(String name) {
        _selectedReach = name;
    }

    /** Deletes the node (asking first when confirm is set). */
    public boolean deleteNode(StreamNode node, boolean confirm) {
        if (node == null) {
            return false;
        }
        if (confirm && JOptionPane.showConfirmDialog(_mapPanel, "Delete the stream node " + node + "?", "Delete Node",
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return false;
        }
        _alignment.deleteStreamNode(node);
        _alignment.setModified(true);
        _mapPanel.paintMap();
        return true;
    }

    /** Shows the node's reach, station and junction. */
    public void createNodeEditDialog(StreamNode node) {
        if (node == null) {
            return;
        }
        JOptionPane.showMessageDialog(_mapPanel, "Node " + node.getIndex() + "\nReach: "
                + (node.getStream() == null ? "" : node.getStream().getName()) + "\nStation: " + node.getStreamStation(),
                "Stream Node", JOptionPane.INFORMATION_MESSAGE);
    }

    /** Shows the reaches meeting at the junction. */
    public void creatingJunctionEditingDialog(StreamJunction junction) {
        if (junction == null) {
            return;
        }
        StringBuilder b = new StringBuilder("Junction " + junction.getIndex());
        for (Object o : junction.getNodeVector()) {
            StreamNode n = (StreamNode) o;
            b.append("\n").append(n.getStream() == null ? "?" : n.getStream().getName());
        }
        JOptionPane.showMessageDialog(_mapPanel, b.toString(), "Stream Junction", JOptionPane.INFORMATION_MESSAGE);
    }

    @Override
    public void draw(Graphics g, MapScale scale) {
        if (_alignment == null || g == null) {
            return;
        }
        StreamAlignmentProps p = _alignment.getDrawProp() == null ? StreamAlignmentDrwPro.getDefaults() : _alignment.getDrawProp();
        Graphics2D g2 = (Graphics2D) g;
        Stroke old = g2.getStroke();
        for (Object o : _alignment.getElementVector()) {
            StreamElement r = (StreamElement) o;
            int n = r.getLine().pts.size();
            int[] xs = new int[n];
            int[] ys = new int[n];
            for (int i = 0; i < n; i++) {
                WorldPt w = r.getLine().pts.get(i);
                xs[i] = scale.e2x(w.e);
                ys[i] = scale.n2y(w.n);
            }
            boolean sel = r.getName() != null && r.getName().equals(_selectedReach);
            g2.setStroke(new BasicStroke(sel ? p.reachWidth + 2 : p.reachWidth));
            g2.setColor(p.reachColor);
            g2.drawPolyline(xs, ys, n);
            if (p.showNames && n > 0 && r.getName() != null) {
                g2.drawString(r.getName(), xs[n / 2] + 3, ys[n / 2] - 3);
            }
        }
        g2.setStroke(old);
        int r = Math.max(2, p.nodeSize / 2);
        for (Object o : _alignment.getNodeVector()) {
            WorldPt w = ((StreamNode) o).getLocation();
            if (w != null) {
                g2.setColor(p.nodeColor);
                g2.drawOval(scale.e2x(w.e) - r, scale.n2y(w.n) - r, 2 * r, 2 * r);
            }
        }
        for (Object o : _alignment.getJunctionVector()) {
            WorldPt w = ((StreamJunction) o).getLocation();
            if (w != null) {
                g2.setColor(p.junctionColor);
                g2.fillRect(scale.e2x(w.e) - r, scale.n2y(w.n) - r, 2 * r, 2 * r);
            }
        }
    }
}
