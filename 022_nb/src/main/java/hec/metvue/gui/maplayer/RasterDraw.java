/*
 * draw converts the grid's points to screen pixels once. It then builds a (cols+1) by (rows+1)
 * table of cell corners, each the mean of the four cell centers around it, and center extrapolates
 * the centers that fall past the edges. Cells are filled row by row from this corner table. The
 * outlines of edge cells are appended to a single path, which is stroked after all the fills so it
 * lies on top.
 */
package hec.metvue.gui.maplayer;

import hec.map.MapScale;
import hec.metvue.gui.util.ColorScaleRenderingUtil;
import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.LineStyle;
import hec.metvue.util.interfaces.tin.ITRNGrid;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

/**
 * The cells of a gridded TIN, each filled with the color of its value. A cell is the area around
 * its center point halfway to the centers of its neighbors; the outline of the grid (the edges of
 * cells without a neighbor) is drawn when boundaries are shown.
 */
public class RasterDraw extends LayerDraw
{
	private final ITRNGrid _grid;
	private final ColorScaleRenderingUtil _colors;
	private final boolean _showBoundaries;
	private final Color _boundaryColor;
	private final int _boundaryThickness;
	private final LineStyle _boundaryStyle;

	public RasterDraw(TimeBasedTinEditor<?> editor, MapScale mapScale, ITRNGrid grid, ColorScaleRenderingUtil colors, ICoordinateConversion cc,
			boolean allowOptimizedDrawing, int cellPerPixelLimit, boolean showBoundaries, Color boundaryColor, int boundaryThickness,
			LineStyle boundaryStyle)
	{
		super(mapScale, cc);
		_grid = grid;
		_colors = colors;
		_showBoundaries = showBoundaries;
		_boundaryColor = boundaryColor;
		_boundaryThickness = boundaryThickness;
		_boundaryStyle = boundaryStyle;
	}

	@Override
	protected void draw(Graphics2D g)
	{
		int cols = _grid.getNumberOfColumns();
		int rows = _grid.getNumberOfRows();
		// An empty grid draws nothing. center also needs at least one column and one row to
		// extrapolate from.
		if (cols <= 0 || rows <= 0)
		{
			return;
		}
		double[][] xy = screenPoints(_grid);
		double[][] cornerX = new double[cols + 1][rows + 1];
		double[][] cornerY = new double[cols + 1][rows + 1];
		for (int c = 0; c <= cols; c++)
		{
			for (int r = 0; r <= rows; r++)
			{
				// Example on a regular spacing d: corner (1,1) is the mean of centers (0,0),
				// (1,0), (0,1) and (1,1). Corner (0,0) uses three extrapolated centers, which puts
				// it half a spacing up and left of center (0,0).
				cornerX[c][r] = (center(xy, 0, c - 1, r - 1) + center(xy, 0, c, r - 1) + center(xy, 0, c - 1, r) + center(xy, 0, c, r)) / 4;
				cornerY[c][r] = (center(xy, 1, c - 1, r - 1) + center(xy, 1, c, r - 1) + center(xy, 1, c - 1, r) + center(xy, 1, c, r)) / 4;
			}
		}
		Path2D outline = new Path2D.Double();
		for (int row = 0; row < rows; row++)
		{
			if (isKilled())
			{
				return;
			}
			for (int col = 0; col < cols; col++)
			{
				int idx = _grid.colRowToIdx(col, row);
				// A cell is skipped when its index is out of range, or when its top-left or
				// bottom-right corner is NaN. A corner becomes NaN when any center next to it has
				// no valid index.
				if (idx < 0 || idx >= xy[0].length || Double.isNaN(cornerX[col][row]) || Double.isNaN(cornerX[col + 1][row + 1]))
				{
					continue;
				}
				Path2D cell = new Path2D.Double();
				cell.moveTo(cornerX[col][row], cornerY[col][row]);
				cell.lineTo(cornerX[col + 1][row], cornerY[col + 1][row]);
				cell.lineTo(cornerX[col + 1][row + 1], cornerY[col + 1][row + 1]);
				cell.lineTo(cornerX[col][row + 1], cornerY[col][row + 1]);
				cell.closePath();
				// When the scale returns a null color the cell is left unpainted, but an edge cell
				// still joins the outline below.
				Color c = color(_colors.getColor(_grid.getTinPointZForPoint(idx)));
				if (c != null)
				{
					g.setColor(c);
					g.fill(cell);
					g.draw(cell);
				}
				if (_showBoundaries && (col == 0 || row == 0 || col == cols - 1 || row == rows - 1))
				{
					outline.append(cell, false);
				}
			}
		}
		if (_showBoundaries)
		{
			g.setColor(color(_boundaryColor));
			// A null line style passes a null dash pattern to stroke.
			g.setStroke(stroke(_boundaryThickness, _boundaryStyle == null ? null : _boundaryStyle.getStyleAsFloat()));
			g.draw(outline);
		}
	}

	/**
	 * The pixel of a cell center; centers beyond the grid's edge continue the spacing of the last
	 * two inside.
	 */
	private double center(double[][] xy, int axis, int col, int row)
	{
		int cols = _grid.getNumberOfColumns();
		int rows = _grid.getNumberOfRows();
		if (col < 0)
		{
			// Example: if the first two columns have centers at x 10 and 20, column -1 gets
			// 2*10-20 = 0. A grid with only one column has no spacing, so the edge center itself
			// is reused.
			return cols > 1 ? 2 * center(xy, axis, 0, row) - center(xy, axis, 1, row) : center(xy, axis, 0, row);
		}
		if (col >= cols)
		{
			return cols > 1 ? 2 * center(xy, axis, cols - 1, row) - center(xy, axis, cols - 2, row) : center(xy, axis, cols - 1, row);
		}
		if (row < 0)
		{
			return rows > 1 ? 2 * center(xy, axis, col, 0) - center(xy, axis, col, 1) : center(xy, axis, col, 0);
		}
		if (row >= rows)
		{
			return rows > 1 ? 2 * center(xy, axis, col, rows - 1) - center(xy, axis, col, rows - 2) : center(xy, axis, col, rows - 1);
		}
		int idx = _grid.colRowToIdx(col, row);
		// An index outside the screen-point array gives NaN, and that NaN carries through every
		// corner mean that uses it.
		return idx < 0 || idx >= xy[axis].length ? Double.NaN : xy[axis][idx];
	}
}
