/* Stand-in for the plotting library's NoLegend: marks a glyph that is left out of the plot's legend. */
package hec.gfx2d;

public interface NoLegend {
}
