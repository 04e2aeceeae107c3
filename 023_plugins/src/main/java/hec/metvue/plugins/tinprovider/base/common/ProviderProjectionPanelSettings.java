package hec.metvue.plugins.tinprovider.base.common;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionPanelSettings;
import hec.metvue.util.primitives.MinMaxBox;

/**
 * The choices ProjectionPanel edits: the target coordinate system by name, the grid cell size,
 * and where and how the extent of the target grid is taken.
 */
public interface ProviderProjectionPanelSettings extends ITINProviderProjectionPanelSettings
{
	/**
	 * Where the target grid's extent comes from; the box itself is given through setCustomCoord.
	 */
	TargetExtents getExtentsFrom();

	void setExtentsFrom(TargetExtents extentsFrom);

	/** The target extent, in the target's coordinates. */
	void setCustomCoord(MinMaxBox customCoord);

	boolean isUseHalfCellOffset();

	void setUseHalfCellOffset(boolean useHalfCellOffset);

	boolean isRoundExtentsUsingCellSize();

	void setRoundExtentsUsingCellSize(boolean roundExtentsUsingCellSize);

	/**
	 * The target coordinate system is kept by name.
	 */
	String getWktName();

	void setWktName(String wktName);

	void setGridCellSize(double gridCellSize);

	/** Whether grids in this coordinate system can be written. */
	boolean canSupport(ICoordinateConversion cc);
}
