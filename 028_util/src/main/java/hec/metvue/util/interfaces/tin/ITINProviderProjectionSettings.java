package hec.metvue.util.interfaces.tin;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.prefs.Preferences;

/**
 * How a provider projects a TIN onto a grid before writing it: the target coordinate system, cell
 * size and extent, and where the result goes.
 */
public interface ITINProviderProjectionSettings
{
	String getProviderProjectionSettingsName();

	ITINProviderProjectionSettings createCopy(Preferences newParentNode);

	void saveSettings() throws Exception;

	String getTINFilename();

	void setTINFilename(String filename);

	void setVersioningInformation(String versionInfo);

	String getProjectionName();

	void setProjectionName(String projectionName);

	/** The coordinate system of the target grid. */
	ICoordinateConversion getCoordinateConverter() throws Exception;

	/** Cell size of the target grid, in the target's units. */
	double getCellSize();

	/** Extent of the target grid in the target's coordinates, when set by hand. */
	MinMaxBox getCustomCoord();

	void setCustomCoord(MinMaxBox customCoord);

	/**
	 * Straight lon/lat edges can curve in the target system, so their extremes need not lie at the
	 * corners; scanning the edges finds them.
	 */
	void setCustomCoord(MinMaxBoxLL customCoord);

	/** Sets the extent from a lon/lat box, scanning its edges at the given number of points. */
	void setCustomCoord(MinMaxBoxLL customCoord, int perimeterScanCount);

	/** Builds the grid the TIN is projected onto and projects it. */
	ITINGrid makeProjectionTIN(ITINGrid originalTinGrid, boolean triangulate, ITINGrid tinGridToReuse, int lazyGridPointThreshold, AtomicBoolean cancel)
			throws Exception;

	/** Where the projected TIN of the given time span goes. */
	ITINIdentifier getTinStorageObject(ITINIdentifier originalStorageObject, Date begTime, Date endTime, int sequenceNumber, TimeZone timezone);
}
