/*
 * Presents the TIN held by a map panel's editor as an ITINIdentifier. Most identity, naming and
 * storage methods return fixed empty, zero, null or no-op results. Only the timespan and
 * getTinGridFromMapPanel read the panel. That method rolls the editor back through every undoable
 * transaction, clones the grid, and rolls forward to the remembered position, giving the grid as
 * it was before those edits and leaving the editor where it started.
 */
package hec.metvue.nb.ui;

import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioconstraints.ExtentsReadConstraint;
import hec.metvue.util.util.DateRange;

import java.util.Date;
import java.util.TimeZone;

/**
 * Represents the TIN currently displayed in a map panel (its in-memory image,
 * rather than the source files on disk) as an ITINIdentifier.
 */
public class MapPanelDisplayedTinIdentifier implements ITINIdentifier 
{
	private MapPanel _mapPanel;
	/**
	 * Only stored and returned; isExtentsDefined reports false whatever is set here.
	 */
	private ExtentsReadConstraint _extentsReadConstraint;
	
	public MapPanelDisplayedTinIdentifier(MapPanel mapPanel)
	{
		_mapPanel = mapPanel;
	}
	
	/**
	 * Always MapPanelDisplayedTinProvider.
	 */
	public Class<? extends ITINProvider> getTinProviderClass() {
		return MapPanelDisplayedTinProvider.class;
	}
	
	/**
	 * No-op; the provider class is fixed.
	 */
	public void setTinProviderClass(Class<? extends ITINProvider> tinProviderClass) {		
	}
	
	@Override
	public String getDisplayName(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone timezone) {
		return "";
	}

	@Override
	public String getTooltip(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone timezone) {
		return "";
	}

	@Override
	public LapOrGap getLapOrGapIndicator(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList) {
		return ITINIdentifier.LapOrGap.none;
	}

	@Override
	public int getSpatialAggregationGroupNumber() {
		return 0;
	}

	@Override
	public void setSpatialAggregationGroupNumber(int groupNumber) {
	}

	@Override
	public DateRange getTinTimespan() {
		// Read from the panel's current grid metadata on every call, so it tracks whichever TIN
		// the panel holds.
		return new DateRange(_mapPanel.getTinGrid().getTINMetaData().getImageBegTime(), 
				_mapPanel.getTinGrid().getTINMetaData().getImageEndTime());
	}

	@Override
	public void setTinTimespan(DateRange dateRange) {
	}

	public long getLastWrittenTimeMs(boolean forceFreshCheck) {
		return 0;
	}

	public ITINIdentifier getTinStorageObject(Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone) {
		return null;
	}

	public ITINIdentifier getTinStorageObject(Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone, String version, VersionHandling versionHandling) {
		return null;
	}

	public String getSaveLocation() {
		return null;
	}

	@Override
	public int compareTo(ITINIdentifier o) {
		// Every instance compares equal, so sorting leaves these identifiers in their existing
		// order.
		return 0;
	}
	
	public ITINGrid getTinGridFromMapPanel() throws Exception
	{
		TinEditor editor = _mapPanel.getTinEditor();
		// The insert position is remembered so the later roll-forward stops exactly where editing
		// was.
		int currentPosition = editor.getTxnInsertPosition();
		while (editor.canRollback())
		{
			// Rolls back until nothing more can be undone.
			editor.rollback(false);
		}
		
		// get a copy - we will redo the redos when we're done
		ITINGrid retval = editor.getTinGrid().clone(null, 2000000, true, true, true, 
				editor.getTinGrid().getTINMetaData().getStorageToLLConverter());
		
		// Replays the undone transactions until the remembered insert position is reached again.
		while (editor.getTxnInsertPosition() < currentPosition)
		{
			editor.rollforward(false);
		}
		
		return retval;
	}

	public ExtentsReadConstraint getExtentsReadConstraint() {
		return _extentsReadConstraint;
	}

	public void setExtentsReadConstraint(ExtentsReadConstraint extents) {
		_extentsReadConstraint = extents;
	}

	public boolean isExtentsDefined() {
		return false;
	} 

}
