/* Stand-in for the plotting library's G2dPolygonProperties: how a polygon is drawn, its border (colour, dash
   pattern) and its background (colour and fill pattern; pattern 0 is no fill, 1 solid, others hatched). */
package hec.gfx2d;

import java.awt.Color;
import java.io.Serializable;

public class G2dPolygonProperties implements Serializable {
    private static final long serialVersionUID = 1L;

    public float[] borderStyle = G2dLineProperties.SOLID_STYLE_PATTERN;
    public boolean drawBorder = true;
    public boolean drawBackground = false;
    public Color lineColor = Color.BLACK;
    public Color backgroundColor = Color.WHITE;
    public int backgroundFill = 0;

    public void setLineColor(Color c) {
        lineColor = c;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setBackgroundColor(Color c) {
        backgroundColor = c;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    /** 0 draws no background, 1 a solid one, other patterns hatch it. */
    public void setBackgroundFill(int fill) {
        backgroundFill = fill;
        drawBackground = fill != 0;
    }

    public int getBackgroundFill() {
        return backgroundFill;
    }
}
