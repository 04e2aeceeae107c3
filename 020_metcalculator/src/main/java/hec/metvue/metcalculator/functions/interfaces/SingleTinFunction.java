package hec.metvue.metcalculator.functions.interfaces;

import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;

import java.util.List;

/**
 * The Interface SingleTinFunction.
 * 
 */
public interface SingleTinFunction extends MetCalculatorFunction
{
	/**
	 * Operate.
	 *
	 * @param tin the tin
	 * @return the ItinGrid
	 */
	public ITINGrid operate(ITINGrid tin);

	/**
	 * Convenience log method, that sets the identifier's timespan from the tin metadata, or creates a new identifier
	 * when the stored one has no complete timespan.
	 *
	 * @param message the message
	 * @param tin the tin
	 */
	public default void log(String message, ITINGrid tin)
	{
		// A missing identifier or one with an open start or end is replaced by a new one;
		// otherwise the stored identifier is changed in place, which also affects the grid's
		// metadata.
		ITINIdentifier id = tin.getTINMetaData().getStorageObject();
		if (id == null || id.getTinTimespan().getStartDate() == null || id.getTinTimespan().getEndDate() == null)
		{
			// Either way the timespan logged is the grid's image begin and end time.
			id = new DateRangeIdentifier(new DateRange(tin.getTINMetaData().getImageBegTime(), tin.getTINMetaData().getImageEndTime()));
		}
		else
		{
			id.setTinTimespan(new DateRange(tin.getTINMetaData().getImageBegTime(), tin.getTINMetaData().getImageEndTime()));
		}

		// Passes to the identifier overload, so grids and identifiers log the same way.
		this.log(message, id);
	}
	
	/**
	 * This method allows the default list of available tin identifiers to be modified by a function.
	 *
	 * @param availableTins the list of available tin identifiers
	 * @return the available tins as adjusted
	 */
	public default List<ITINIdentifier> getAvailableTins(List<ITINIdentifier> availableTins)
	{
		return availableTins;
	}
	
	/**
	 * Returns the ITINIdentifier this function requires for the given identifier.
	 * 
	 * @param id the given identifier
	 * @return the identifier requested of this source
	 */
	public default ITINIdentifier getRequiredId(ITINIdentifier id)
	{
		return id;
	}

}
