/*
 * draw sets the stroke once and runs drawMesh on the grid. It runs drawMesh again on the sparse
 * grid when that option is on and the grid exists. drawMesh projects the points to the screen and
 * then walks the three edges of each triangle, drawing a shared edge only once. Each edge's color
 * comes from the z values at its two ends.
 */
package hec.metvue.gui.maplayer;

import hec.map.MapScale;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.primitives.Triangle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import rma.util.RMAConst;

/**
 * The mesh of a TIN: the edges of its triangles, in the missing-data color where an edge ends at
 * a point without a value; optionally the mesh of its sparse search grid too.
 */
public class TinGridDraw extends LayerDraw
{
	private final ITINGrid _tinGrid;
	private final Color _contigColor;
	private final Color _missingColor;
	private final int _lineWidth;
	private final boolean _showSparseSearchGrids;

	public TinGridDraw(MapScale mapScale, ITINGrid tinGrid, Color contigColor, Color missingColor, int lineWidth, boolean showSparseSearchGrids,
			boolean drawPoints, ICoordinateConversion cc, boolean allowOptimizedDrawing, int cellPerPixelLimit)
	{
		super(mapScale, cc);
		_tinGrid = tinGrid;
		_contigColor = contigColor;
		_missingColor = missingColor;
		_lineWidth = lineWidth;
		_showSparseSearchGrids = showSparseSearchGrids;
	}

	@Override
	protected void draw(Graphics2D g)
	{
		g.setStroke(new BasicStroke(_lineWidth));
		drawMesh(g, _tinGrid);
		if (_showSparseSearchGrids && _tinGrid.getSparseTinGrid() != null)
		{
			drawMesh(g, _tinGrid.getSparseTinGrid());
		}
	}

	private void drawMesh(Graphics2D g, ITINGrid grid)
	{
		double[][] xy = screenPoints(grid);
		int[] v = new int[3];
		java.util.Set<Long> drawn = new java.util.HashSet<>();
		for (Triangle t : grid.getTriangles())
		{
			// Cancelling is checked once per triangle.
			if (isKilled())
			{
				return;
			}
			t.getVertices(v);
			for (int i = 0; i < 3; i++)
			{
				int a = v[i];
				int b = v[(i + 1) % 3];
				// The edge key puts the smaller index in the high 32 bits and the larger in the
				// low bits, so (5,2) and (2,5) both give 2*2^32+5 and a shared edge is drawn once.
				// The key is added before the NaN test, so an edge that failed to project is not
				// tried again.
				if (!drawn.add(Math.min(a, b) * 4294967296L + Math.max(a, b)) || Double.isNaN(xy[0][a]) || Double.isNaN(xy[0][b]))
				{
					continue;
				}
				boolean missing = !RMAConst.isValidValue(grid.getTinPointZForPoint(a)) || !RMAConst.isValidValue(grid.getTinPointZForPoint(b));
				g.setColor(color(missing ? _missingColor : _contigColor));
				g.draw(new Line2D.Double(xy[0][a], xy[1][a], xy[0][b], xy[1][b]));
			}
		}
	}
}
