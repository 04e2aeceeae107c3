/* Stand-in for the Swing library's RmaColor: colours written as "r,g,b" text and read back. */
package rma.swing;

import java.awt.Color;

public final class RmaColor {
    public static final Color lightblue = new Color(173, 216, 230);
    public static final Color lightpurple = new Color(204, 153, 255);
    public static final Color darkgreen = new Color(0, 100, 0);

    private RmaColor() {
    }

    public static String color2String(Color c) {
        return c == null ? "" : c.getRed() + "," + c.getGreen() + "," + c.getBlue();
    }

    /** The colour of "r,g,b" text, or null when the text is not one. */
    public static Color parseColorString(String s) {
        if (s == null) {
            return null;
        }
        String[] p = s.split(",");
        if (p.length < 3) {
            return null;
        }
        try {
            return new Color(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
