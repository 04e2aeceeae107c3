/* Stand-in for the map library's StreamAlignmentProps: how a stream alignment is drawn (reach color and width,
   node color and size, whether names are shown); written as StreamAlignDrawPropBegin ... StreamAlignDrawPropEnd. */
package hec.map.streamAlignment;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;

public class StreamAlignmentProps implements Serializable {
    private static final long serialVersionUID = 1L;
    public Color reachColor = Color.blue;
    public int reachWidth = 2;
    public Color nodeColor = Color.red;
    public int nodeSize = 6;
    public Color junctionColor = Color.black;
    public boolean showNames = true;

    public StreamAlignmentProps copy() {
        StreamAlignmentProps p = new StreamAlignmentProps();
        p.reachColor = reachColor;
        p.reachWidth = reachWidth;
        p.nodeColor = nodeColor;
        p.nodeSize = nodeSize;
        p.junctionColor = junctionColor;
        p.showNames = showNames;
        return p;
    }

    public void write(BufferedWriter out) throws IOException {
        out.write("StreamAlignDrawPropBegin");
        out.newLine();
        out.write("ReachColor=" + reachColor.getRGB());
        out.newLine();
        out.write("ReachWidth=" + reachWidth);
        out.newLine();
        out.write("NodeColor=" + nodeColor.getRGB());
        out.newLine();
        out.write("NodeSize=" + nodeSize);
        out.newLine();
        out.write("JunctionColor=" + junctionColor.getRGB());
        out.newLine();
        out.write("ShowNames=" + showNames);
        out.newLine();
        out.write("StreamAlignDrawPropEnd");
        out.newLine();
    }

    /** Reads the lines after StreamAlignDrawPropBegin up to StreamAlignDrawPropEnd; a bad value keeps the default. */
    public void read(BufferedReader in) throws IOException {
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("StreamAlignDrawPropEnd")) {
                return;
            }
            int eq = line.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String v = line.substring(eq + 1).trim();
            try {
                switch (line.substring(0, eq)) {
                    case "ReachColor":
                        reachColor = new Color(Integer.parseInt(v), true);
                        break;
                    case "ReachWidth":
                        reachWidth = Integer.parseInt(v);
                        break;
                    case "NodeColor":
                        nodeColor = new Color(Integer.parseInt(v), true);
                        break;
                    case "NodeSize":
                        nodeSize = Integer.parseInt(v);
                        break;
                    case "JunctionColor":
                        junctionColor = new Color(Integer.parseInt(v), true);
                        break;
                    case "ShowNames":
                        showNames = Boolean.parseBoolean(v);
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException e) {
                // a bad value keeps the one before
            }
        }
    }
}
