/* Stand-in for the shared library's RmaDrawConst: dash patterns (lengths of dashes and gaps, in pixels) of the line styles. */
package rma.util;

public final class RmaDrawConst {
    public static final float[] SOLID_STYLE_PATTERN = {10.0f, 0.0f};
    public static final float[] DASH_STYLE_PATTERN = {8.0f, 4.0f};
    public static final float[] DOT_STYLE_PATTERN = {2.0f, 4.0f};
    public static final float[] DASHDOT_STYLE_PATTERN = {8.0f, 4.0f, 2.0f, 4.0f};
    public static final float[] DASHDOTDOT_STYLE_PATTERN = {8.0f, 4.0f, 2.0f, 4.0f, 2.0f, 4.0f};

    private RmaDrawConst() {
    }
}
