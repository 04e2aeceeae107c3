/*
 * Supplies stored TINs from a file-backed data group, one per date range, to edit computations.
 * Identifiers are built once from the group's ranges when the supplier is created. getTin passes
 * the previously held grid to the group's getRawTin, then stamps the returned grid with the
 * identifier's times and the group's data type and units. releaseReferences drops the held grid,
 * and setTinGridToReuse may swap in another one.
 */
package hec.metvue.nb.ui.editing;

import hec.metvue.base.raster.tiles.TiledRasterGroup;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.animation.spatial.distributed.DynamicDataTinEditSupport;
import hec.metvue.util.animation.spatial.distributed.data.FileBackedDataGroup;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.List;

public class DynamicTimeWindowTinSupplier implements TinSupplier
{
	private final FileBackedDataGroup<? extends DynamicDataTinEditSupport> dataGroup;
	private final List<ITINIdentifier> ids;
	private ITINGrid tinGrid;
	
	public DynamicTimeWindowTinSupplier(FileBackedDataGroup<? extends DynamicDataTinEditSupport> dataGroup, ITINGrid tinGrid)
	{
		this.dataGroup = dataGroup;
		this.ids = new ArrayList<>();
		this.tinGrid = tinGrid;
		// The identifier list is fixed here, so ranges added to the group afterwards are not
		// offered.
		dataGroup.dateRanges().forEach(dateRange -> ids.add(new DateRangeIdentifier(dateRange)));
	}

	@Override
	// Return range identifiers
	public List<ITINIdentifier> getAvailableTins()
	{
		return ids;
	}

	@Override
	public ITINGrid getTin(ITINIdentifier id)
	{
		// time range to tin
		tinGrid = dataGroup.get(id.getTinTimespan()).getRawTin(tinGrid);
		// Metadata is overwritten from the identifier and the group so the returned grid reports
		// the requested span and the group's units.
		tinGrid.getTINMetaData().setImageBegTime(id.getTinTimespan().getStartDate());
		tinGrid.getTINMetaData().setImageEndTime(id.getTinTimespan().getEndDate());
		tinGrid.getTINMetaData().setDssDataType(dataGroup.getDssDataType());
		tinGrid.setGridZUnits(dataGroup.getDataUnits());
		tinGrid.getTINMetaData().setZUnits(dataGroup.getDataUnits());
		return tinGrid;
	}
	
	public void releaseReferences()
	{
		tinGrid = null;
	}
	
	public void setTinGridToReuse(ITINGrid tinGridToReUse)
	{
		 // A replacement grid is accepted only for a tiled raster group and a raster grid whose
		 // column count or row count matches the group's definition. For example, a 100x50
		 // definition accepts a 100x80 grid. Otherwise the current grid is kept.
		 if(dataGroup instanceof TiledRasterGroup && tinGridToReUse instanceof ITRNGrid)
		 {
			 GridDefinition gridDefinition = ((TiledRasterGroup)dataGroup).getGridDefinition();
			 ITRNGrid trnGrid = (ITRNGrid) tinGridToReUse;
			 
			 //Currently just checking if there is a column or row match.
			if(gridDefinition.numberOfColumns() == trnGrid.getNumberOfColumns() ||
			 gridDefinition.numberOfRows() == trnGrid.getNumberOfRows())
			{
				tinGrid = tinGridToReUse;
			}
		 }
	}

}
