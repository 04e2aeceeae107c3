package hec.metvue.plugins.tinprovider.base.common;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.primitives.MinMaxBoxLL;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base of the providers' projection settings: a lon/lat extent is turned into the target's
 * coordinates with the target coordinate system.
 */
public abstract class ProviderProjectionSettings implements ITINProviderProjectionSettings
{
	/**
	 * Whether grids in this coordinate system can be written; all can unless a provider says
	 * otherwise.
	 */
	public boolean canSupport(ICoordinateConversion cc)
	{
		return true;
	}

	@Override
	public void setCustomCoord(MinMaxBoxLL customCoord)
	{
		// On a failed conversion the stored extent stays as it was and only a warning is logged.
		try
		{
			// The lon/lat box is converted into the target's coordinates and handed to the
			// MinMaxBox overload.
			setCustomCoord(customCoord.getMinMaxBoxInGivenCoordSystem(getCoordinateConverter()));
		}
		catch (Exception ex)
		{
			Logger.getLogger(getClass().getName()).log(Level.WARNING, "Cannot convert the extent to the target coordinate system", ex);
		}
	}

	@Override
	public void setCustomCoord(MinMaxBoxLL customCoord, int perimeterScanCount)
	{
		try
		{
			// Points along the box's edges are converted, perimeterScanCount of them, because a
			// projected lon/lat rectangle's extremes need not lie at its corners.
			setCustomCoord(customCoord.createRectangleInXYByPerimeterScan(getCoordinateConverter(), perimeterScanCount, null));
		}
		catch (Exception ex)
		{
			Logger.getLogger(getClass().getName()).log(Level.WARNING, "Cannot convert the extent to the target coordinate system", ex);
		}
	}
}
