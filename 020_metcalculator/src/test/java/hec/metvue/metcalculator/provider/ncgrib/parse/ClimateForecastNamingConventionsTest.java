package hec.metvue.metcalculator.provider.ncgrib.parse;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.metcalculator.provider.ncgrib.parse.ClimateForecastNamingConventions.KNOWN_DATA;

import org.junit.jupiter.api.Test;

class ClimateForecastNamingConventionsTest
{
	/** The one-hour quantitative precipitation estimate is defined with a one-hour duration. */
	@Test
	void theOneHourPrecipEstimateLastsOneHour()
	{
		assertEquals(3600000, DataFormatDefinition.parseFromKnownData(KNOWN_DATA.hour_Quantitative_Precip_Estimate_surface_1_Hour_Accumulation).getDuration());
	}
}
