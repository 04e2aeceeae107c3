/*
 * Stores edited TINs as override data in a file-backed data group and caches them for polygon
 * averaging. On closeWriters it writes those cached averages and refreshes the toolbar, its
 * dynamic image provider and the map panel. Each putTin converts the TIN to the group's units. It
 * stores the TIN under the date range given by its image begin and end times, then converts it
 * back to its original units. putTin may run many times before one closeWriters. clearOverrideData
 * drops cached averages for given ranges.
 */
package hec.metvue.nb.ui.editing;

import hec.metvue.base.tin.io.io.TinGroup;
import hec.metvue.base.tin.spatialUtil.dynamictimewindow.PolygonAverageOverrideCacher;
import hec.metvue.metcalculator.functions.implementation.processors.ConvertTinZUnits;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.nb.ui.DynamicTimeWindowToolbar;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.animation.spatial.distributed.DynamicDataTinEditSupport;
import hec.metvue.util.animation.spatial.distributed.data.FileBackedDataGroup;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.util.DateRange;

import java.util.List;

import javax.swing.SwingUtilities;

/**
 * A TinConsumer that stores tins as override data in a file-backed data group. When finished, it triggers a write
 * of the average override file.
 */
public class DynamicTimeWindowTinConsumer implements TinConsumer
{
	private final FileBackedDataGroup<? extends DynamicDataTinEditSupport> dataGroup;
	private final DynamicTimeWindowToolbar toolbar;
	private final IMapPanel mapPanel;
	private final ConvertTinZUnits convertTinZUnits;
	private final PolygonAverageOverrideCacher polygonAverageCacher;

	public DynamicTimeWindowTinConsumer(FileBackedDataGroup<? extends DynamicDataTinEditSupport> dataGroup,
			DynamicTimeWindowToolbar toolbar, IMapPanel mapPanel)
	{
		this.dataGroup = dataGroup;
		polygonAverageCacher = new PolygonAverageOverrideCacher(mapPanel.getMapPanelSettings());
		this.toolbar = toolbar;
		this.mapPanel = mapPanel;
		this.convertTinZUnits = new ConvertTinZUnits(dataGroup.getDataUnits());
	}

	@Override
	public void putTin(ITINGrid tin)
	{
		// A raster-type TIN cannot go into a TIN group, so this pair is rejected before anything
		// is stored.
		if(tin instanceof ITRNGrid && dataGroup instanceof TinGroup)
		{
			throw new IllegalArgumentException("TIN ("+ tin.getClass().getName() 
					+ ") not compatible with dynamic data provider (" + dataGroup.getClass().getName() +")");
		}
		
		// The TIN's image begin and end times select the data-group entry that receives the
		// override.
		DateRange affectedDateRange = new DateRange(tin.getTINMetaData().getImageBegTime(), 
				tin.getTINMetaData().getImageEndTime());

		// The original units are kept so the TIN can be restored after storing, because the caller
		// keeps working with it in those units.
		String units = tin.getGridZUnits();
		// The converter was built from the group's data units, so the stored override and the
		// cached average are both in group units.
		convertTinZUnits.operate(tin);

		dataGroup.get(affectedDateRange).putOverrideData(tin);
		this.polygonAverageCacher.cacheTin(tin.getGridZUnits(), tin);
		
		//Convert back to work units
		new ConvertTinZUnits(units).operate(tin);
		
	}

	@Override
	public void closeWriters()
	{
		// Writing and refreshing happen only when a dynamic provider exists and its available
		// range has both a start and an end. Otherwise the cached averages stay unwritten.
		if(toolbar.getDynamicImageProvider() != null 
				&& toolbar.getDynamicImageProvider().getAvailableTimeRange().getStartDate() != null
				&& toolbar.getDynamicImageProvider().getAvailableTimeRange().getEndDate() != null)
		{
			this.polygonAverageCacher.write();
			toolbar.updateRenderingSettings(mapPanel.getMapPanelSettings(), mapPanel.getTinGrid());
			toolbar.getDynamicImageProvider().updateRenderingSettings(mapPanel.getMapPanelSettings(), mapPanel.getTinGrid(), toolbar);
			DateRange dateRange = null;
			// The displayed window is preferred. Without one, the group's first range is used, and
			// with no ranges no images are re-cached.
			if (toolbar.getDisplayedTimeWindow() == null)
			{
				if (dataGroup != null && dataGroup.dateRanges() != null && !dataGroup.dateRanges().isEmpty())
				{
					dateRange = dataGroup.dateRanges().first();
				}
			}
			else
			{
				dateRange = toolbar.getDisplayedTimeWindow();
			}

			if(dateRange != null)
			{
				toolbar.getDynamicImageProvider().cacheRelatedImages(dateRange);
			}
			// Runs on the event thread. The modified flag follows whether the editor can undo, and
			// the panel must be a MapPanel for this cast.
			SwingUtilities.invokeLater(() -> {
				toolbar.clearRepaintBlockers();
				mapPanel.getMapPanelSettings().setTinDataModified(((MapPanel) mapPanel).getTimeBasedTinEditor().canUndo());
			});
		}
	}

	public String getName()
	{
		return "Store Edited Data";
	}
	
	public void clearOverrideData(List<DateRange> dateRanges) {
		if (polygonAverageCacher != null) {
			polygonAverageCacher.clearOverrideFile(dateRanges);
		}
	}
}
