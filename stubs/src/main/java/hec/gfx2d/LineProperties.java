/* Stand-in for the plotting library's LineProperties: how a plotted line is drawn (color, width, dashed). */
package hec.gfx2d;

import java.awt.Color;
import java.io.Serializable;

public class LineProperties implements Serializable {
    private static final long serialVersionUID = 1L;
    public Color lineColor = Color.black;
    public float lineWidth = 1f;
    public boolean dashed;

    public LineProperties() {
    }

    public LineProperties(Color color, float width, boolean dashed) {
        lineColor = color;
        lineWidth = width;
        this.dashed = dashed;
    }

    @Override
    public String toString() {
        return lineColor.getRGB() + "," + lineWidth + "," + dashed;
    }

    /** Reads "rgb,width,dashed" as written by toString; null when it cannot. */
    public static LineProperties parse(String s) {
        String[] p = s.trim().split(",");
        try {
            return new LineProperties(new Color(Integer.parseInt(p[0].trim()), true),
                    p.length > 1 ? Float.parseFloat(p[1].trim()) : 1f, p.length > 2 && Boolean.parseBoolean(p[2].trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
