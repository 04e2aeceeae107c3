/*
 * Checks that a disaggregated add wrapped in a June season divides its value only among the
 * supplier's TINs that fall in the season, judged by month and day without the year. The season is
 * given the supplier context before the wrapped function's operate is called directly on the first
 * hour's metadata.
 */
package hec.metvue.metcalculator.functions.implementation.processors.constraints;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.base.tin.io.GenericTRNMetadata;
import hec.metvue.metcalculator.functions.implementation.processors.adjustvertically.AddZValueDisaggregated;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;

import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class ApplyFunctionForSeasonTest
{
	private static final Instant JUNE_10 = Instant.parse("2021-06-10T00:00:00Z");

	private static DateRangeIdentifier hourFrom(Instant start)
	{
		return new DateRangeIdentifier(new DateRange(Date.from(start), Date.from(start.plusSeconds(3600))));
	}

	/** Adding 10 in a June season to two hourly June TINs adds 5 to each, spread over the June data and not over the season's 1970 dates. */
	@Test
	void aDisaggregatedAddIsSpreadOverTheInSeasonData()
	{
		// Two consecutive June hours fall in the season and the August hour does not, so 10 is
		// divided by 2, giving 5.
		List<ITINIdentifier> ids = List.of(hourFrom(JUNE_10), hourFrom(JUNE_10.plusSeconds(3600)), hourFrom(Instant.parse("2021-08-01T00:00:00Z")));
		TinSupplier source = new TinSupplier()
		{
			@Override
			public List<ITINIdentifier> getAvailableTins()
			{
				return ids;
			}

			@Override
			public ITINGrid getTin(ITINIdentifier identifier)
			{
				// Returns no TIN; the test asserts only on a value computed from the listed
				// identifiers.
				return null;
			}
		};
		AddZValueDisaggregated add = new AddZValueDisaggregated();
		add.setAddValue(10);
		ApplyFunctionForSeason season = new ApplyFunctionForSeason();
		// month and day only, as load parses them with no year
		season.setStartDate(Date.from(Instant.parse("1970-06-01T00:00:00Z")));
		season.setEndDate(Date.from(Instant.parse("1970-06-30T00:00:00Z")));
		season.setWrappedFunction(add);
		// Set before operate is called; this source's identifiers are the only TINs there are to
		// spread the value over.
		season.setSupplierContext(source);

		GenericTRNMetadata firstHour = new GenericTRNMetadata();
		firstHour.setImageBegTime(Date.from(JUNE_10));
		firstHour.setImageEndTime(Date.from(JUNE_10.plusSeconds(3600)));
		// operate takes a point index and the metadata of the hour being adjusted; point 0 gets 10
		// / 2.
		assertEquals(5, add.operate(0, firstHour), 1e-9);
	}
}
