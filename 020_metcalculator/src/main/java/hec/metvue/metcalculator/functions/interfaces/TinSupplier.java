package hec.metvue.metcalculator.functions.interfaces;

import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.temporaltransformation.DateRangeContainer;
import hec.metvue.util.util.DateRange;

import java.util.Collections;
import java.util.List;

/**
 * This interface is for functions that supply TINGrids.
 * 
 */
public interface TinSupplier extends MetCalculatorFunction
{
	/** name of the default single TIN supplier. */
	public static final String SINGLE_SUPPLIER = "SingleSupplier";

	/**
	 * Gets the available TINS.
	 *
	 * @return the available TIN names
	 */
	public List<ITINIdentifier> getAvailableTins();

	/**
	 * Get a single TIN.
	 *
	 * @param id the id
	 * @return the grid
	 */
	public ITINGrid getTin(ITINIdentifier id);

	/**
	 * This allows for a passthrough function to make a default naming grouping for the supplier that it supplies to
	 *
	 * @return the supplier name
	 */
	public default String getTinSupplierName()
	{
		// Every supplier that does not override this shares the same group name, so groups from
		// several such suppliers cannot be told apart.
		return SINGLE_SUPPLIER;
	}

	/**
	 * Returns the available TIN groups.
	 *
	 * By default this is just the supplier name.
	 *
	 * @return the tin group names
	 */
	public default List<String> getAvailableTinGroups()
	{
		return Collections.singletonList(this.getTinSupplierName());
	}

	/**
	 * Gets the available TIN names when using groups.
	 *
	 * @param supplierName the supplier name
	 * @return the available tins for group
	 */
	public default List<ITINIdentifier> getAvailableTinsForGroup(String supplierName)
	{
		// Any other group name gives an empty list rather than null.
		if (this.getTinSupplierName().equals(supplierName))
		{
			return this.getAvailableTins();
		}
		else
		{
			return Collections.emptyList();
		}
	}

	/**
	 * Gets the tin for the given identifier if the group belongs to this supplier.
	 *
	 * @param supplierName the supplier name
	 * @param identifier the identifier
	 * @return the tin for group
	 */
	public default ITINGrid getTinForGroup(String supplierName, ITINIdentifier identifier)
	{
		if (this.getTinSupplierName().equals(supplierName))
		{
			return this.getTin(identifier);
		}
		else
		{
			// Null here means the group belongs to another supplier, not that the data are
			// missing.
			return null;
		}
	}
	
	/**
	 * Get the available date range for this supplier.
	 * 
	 *  If you only care about where the outer ranges lie for all available tins, use this method.
	 *
	 * @return the available date range
	 */
	public default DateRange getAvailableDateRange()
	{
		// Starts with both ends null; with no identifiers at all the result stays fully null.
		DateRange retval = new DateRange();
		for (String groupName : this.getAvailableTinGroups())
		{
			List<ITINIdentifier> ids = this.getAvailableTinsForGroup(groupName);
			for (ITINIdentifier id : ids)
			{
				// Assumes every identifier has a non-null start and end date, since only the
				// running result is null-checked.
				if (retval.getStartDate() == null || id.getTinTimespan().getStartDate().before(retval.getStartDate()))
				{
					retval.setStartDate(id.getTinTimespan().getStartDate());
				}
				if (retval.getEndDate() == null || id.getTinTimespan().getEndDate().after(retval.getEndDate()))
				{
					retval.setEndDate(id.getTinTimespan().getEndDate());
				}
			}
		}
		return retval;
	}
	
	/**
	 * Gets the available date ranges.
	 * 
	 * This method returns the date ranges known, and allows the TinSupplier to convey information about whether there might be gaps or not. 
	 *
	 * @return the available date ranges
	 */
	public default DateRangeContainer<DateRange> getAvailableDateRanges()
	{
		// The duration check is made a no-op so identifiers of differing lengths can be gathered
		// together without being rejected.
		DateRangeContainer<DateRange> container = new DateRangeContainer<DateRange>()
		{
			@Override
			public void checkDurationAgainstExisting(DateRange rv) throws IllegalArgumentException
			{
				// Do Nothing
			}
		};
		this.getAvailableTinGroups().forEach(groupName ->
			this.getAvailableTinsForGroup(groupName).forEach(id ->
				container.add(id.getTinTimespan())
			)
		);
		return container;
	}
	
	/**
	 * This method gets the full date range of data for function parameters that disaggregate.
	 *
	 * @return the full range of data for disaggregation
	 */
	public default DateRange getFullRangeOfDataForDisaggregationOfFunctionParameters()
	{
		// Spans every group, since getAvailableDateRanges collects from all of them.
		return this.getAvailableDateRanges().getDateRange();
	}

	/**
	 * Gets the available date ranges for group.
	 *
	 * @param groupName the name of the group
	 * @return the available date range for group
	 */
	public default DateRangeContainer<DateRange> getAvailableDateRangeForGroup(String groupName)
	{
		DateRangeContainer<DateRange> container = new DateRangeContainer<DateRange>()
		{
			@Override
			public void checkDurationAgainstExisting(DateRange rv) throws IllegalArgumentException
			{
				// Do Nothing
			}
		};
		this.getAvailableTinsForGroup(groupName).forEach(id ->
			container.add(id.getTinTimespan())
		);
		return container;
	}

	/**
	 * Gets the name, which for a TinSupplier is "Read Data".
	 *
	 * @return the name
	 */
	@Override
	public default String getName()
	{
		return "Read Data";
	}
}
