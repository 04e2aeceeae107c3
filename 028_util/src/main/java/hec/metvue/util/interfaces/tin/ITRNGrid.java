package hec.metvue.util.interfaces.tin;

import hec.metvue.util.conversion.ICoordinateConversion;

import java.awt.Point;
import java.util.List;

/**
 * A TIN whose points form a regular grid, stored row by row: index = row * columns + column.
 */
public interface ITRNGrid extends ITINGrid
{
	int getNumberOfColumns();

	int getNumberOfRows();

	/**
	 * The index is row * columns + col; for example, with 10 columns, col 3 and row 2 give 23.
	 */
	int colRowToIdx(int col, int row);

	/** Column (x) and row (y) of a point index, written into p if it is given. */
	Point idxToColRow(int idx, Point p);

	/** Drops points and triangles kept in memory for a grid read lazily; nothing to do otherwise. */
	default void clearCachedPoints()
	{
	}

	/**
	 * gridPoints are laid out row by row, nCols per row.
	 */
	void setTinPoints(List<ITINPoint> gridPoints, int nCols, int nRows, boolean computeMesh, boolean triangulate, ICoordinateConversion cc) throws Exception;
}
