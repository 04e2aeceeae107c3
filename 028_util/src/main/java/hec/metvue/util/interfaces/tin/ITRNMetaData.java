package hec.metvue.util.interfaces.tin;

import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.primitives.MinMaxBox;

import java.awt.Point;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Metadata of a regular grid (a TRN): the grid's extent and cell sizes in its storage coordinate
 * system, its column and row counts, and the values that mark missing and out-of-bounds cells.
 * Points are stored row by row.
 */
public interface ITRNMetaData extends ITINMetaData
{
	/** Extent of the cell centres that are read, in storage coordinates. */
	MinMaxBox getXYRange();

	void setXYRange(MinMaxBox xyRange);

	/** Extent of all the cell centres the source holds. */
	MinMaxBox getXYRangeAvailable();

	/**
	 * The x and y increments are kept separately, so cells need not be square.
	 */
	double getXIncrement();

	void setXIncrement(double xIncrement);

	double getYIncrement();

	void setYIncrement(double yIncrement);

	/**
	 * updateColumnAndRowCounts also sets these counts from the extent and increments, so counts
	 * set by hand can be replaced.
	 */
	int getNumberOfColumns();

	void setNumberOfColumns(int numberOfColumns);

	int getNumberOfRows();

	void setNumberOfRows(int numberOfRows);

	/** Recomputes the column and row counts from the extent and the increments. */
	void updateColumnAndRowCounts();

	int getRowOffset();

	int getColumnOffset();

	/** Column and row, in the full grid, of the lower left cell that is read. */
	Point getSubgridIndexLowerLeft();

	double getMissingValue();

	void setMissingValue(double missingValue);

	double getOutOfBoundsValue();

	/** Shrinks the extent read to the cells inside (or, with extentsAreUnion, touching) mmb. */
	void adjustMetadataForRectangleConstraint(MinMaxBox mmb, boolean extentsAreUnion);

	/** Index of the point at the storage coordinates of a cell centre. */
	int gridValToIdx(IXYPoint pnt) throws Exception;

	/** Storage coordinates of the cell centre of a point index, written into p if it is given. */
	IXYPoint idxToGridVal(int idx, IXYPoint p) throws Exception;

	/** Builds a grid with this metadata and a point for every cell. */
	ITRNGrid createTINGridFromMetaData(boolean makeContigs, boolean triangulate, ITINGrid tinGridToReuse, int lazyGridPointThreshold, AtomicBoolean cancel) throws Exception;
}
