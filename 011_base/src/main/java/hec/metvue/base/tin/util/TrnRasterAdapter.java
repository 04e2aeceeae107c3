/*
 * Presents a TIN grid as a Raster. Column/row reads and writes are mapped to TIN point indices
 * through the grid's colRowToIdx, and x/y reads are first turned into a column and row by a grid
 * definition that the constructor builds once from a TrnWrapper. Indices outside the point list
 * are ignored on write and read back as NaN.
 */
package hec.metvue.base.tin.util;

import hec.metvue.util.animation.raster.Raster;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.grid.TrnWrapper;
import hec.metvue.util.interfaces.tin.ITRNGrid;

public class TrnRasterAdapter implements Raster
{
	private final ITRNGrid _trnGrid;
	private final GridDefinition _gridDefinition;

	public TrnRasterAdapter(ITRNGrid trnGrid)
	{
		_trnGrid = trnGrid;
		_gridDefinition = new TrnWrapper(trnGrid).getGridDefinition();
	}

	@Override
	public void setValue(int column, int row, double value)
	{
		int pointIndex = _trnGrid.colRowToIdx(column, row);
		if (pointIndex >= 0 && pointIndex < _trnGrid.getTinPoints().size())
		{
			_trnGrid.setTinPointZForPoint(pointIndex, value);
		}
	}

	@Override
	public double getValue(int column, int row)
	{
		int pointIndex = _trnGrid.colRowToIdx(column, row);
		// Negative or too-large indices fall through to NaN instead of throwing, so callers must
		// treat NaN as "no point here".
		if (pointIndex >= 0 && pointIndex < _trnGrid.getTinPoints().size())
		{
			return _trnGrid.getTinPointZForPoint(_trnGrid.colRowToIdx(column, row));
		}

		return Double.NaN;
	}

	@Override
	public double getValue(double x, double y)
	{
		int column = _gridDefinition.getColumn(x);
		int row = _gridDefinition.getRow(y);

		return getValue(column, row);
	}

	@Override
	public GridDefinition getGridDefinition()
	{
		return _gridDefinition;
	}
}
