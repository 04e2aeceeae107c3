/* Stand-in for the plotting library's G2dObject: something a plot can show; a glyph made for it by the
   G2dGlyphFactory draws it in a Viewport. */
package hec.gfx2d;

public interface G2dObject {
    String getName();

    /** The label of the y axis the object is plotted against. */
    String getYAxisName();
}
