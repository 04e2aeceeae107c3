package hec.metvue.client.util;

/**
 * A helper interface for dealing with Durations and other Time related items
 * 
 */
public interface IDateTimeHelper
{
	/**
	 * Each constant carries its length in milliseconds and a short unit label used by
	 * toPrettyFormat.
	 */
	public enum DURATIONCHOICES
	{
		Milliseconds(1, "ms"),
		Seconds(1000, "sec"),
		Minutes(1000 * 60, "min"),
		Hours(1000 * 60 * 60, "hr"),
		Days(1000 * 60 * 60 * 24, "day"),
		/**
		 * Month is an average month of 30.436875 days rounded to whole milliseconds, so it is
		 * never returned by getLargestIntegralDuration and only serves callers that ask for it by
		 * name.
		 */
		Month(Math.round(1000.0 * 60.0 * 60.0 * 24.0 * 30.436875), "month");

		private long _ms;
		private String _abbrev;
		private DURATIONCHOICES(long ms, String abbrev)
		{
			this._ms = ms;
			this._abbrev = abbrev;
		}
		public long getMilliseconds()
		{
			return _ms;
		}
		public String getAbbreviation()
		{
			return _abbrev;
		}

		/**
		 * Creates a pretty and easily readable String from a given long duration value representing milliseconds
		 * @param ms A long duration value based on milliseconds
		 * @return A concise exact string version of the duration in a single unit, e.g. 1 sec, 224 mins or 5 days
		 */
		public static String toPrettyFormat(long ms)
		{
			// Find the largest unit that can be used and still be integral:
			DURATIONCHOICES dc = getLargestIntegralDuration(ms);
			// Exact division: dc was chosen so that ms is a multiple of its length, e.g. 13500000
			// ms gives Minutes and 225.
			long dur = ms / dc.getMilliseconds();

			// Adds a plural "s" unless the count is 1 or -1 or the unit is ms, e.g. "1 sec", "225
			// mins", "5 days", "250 ms".
			return dur + " " + dc.getAbbreviation() + (Math.abs(dur) != 1 && !dc.getAbbreviation().equals(DURATIONCHOICES.Milliseconds.getAbbreviation()) ? "s" : "");
		}
		
		
		/**
		 * Helper method to create strings for labels, tooltips, etc. Can be modified to provide more information only when needed.
		 *
		 * @param ms The duration in milliseconds.
		 *
		 * @param showMs Should we show the ms number as the first item
		 * @param showPreferredUnits Should we show the preferredTimeUnits value (even if it is an exact value and not a fraction)
		 * @param preferredTimeUnits If not including optimal units, alternately specify the preferrd units
		 * @param showOptimalUnits In addition to the preferred units, should we also show the largest exact unit that can represent the ms value.
		 * @param showUnitNames Should we include the unit names (e.g. "Milliseconds", "Hours", etc) after the units value
		 * @return The requested values separated by spaces, or an empty string if nothing was requested
		 */
		public static String durationStringFromMs(long ms, 
				                                  boolean showMs, 
				                                  boolean showPreferredUnits, 
				                                  DURATIONCHOICES preferredTimeUnits, 
				                                  boolean showOptimalUnits, 
				                                  boolean showUnitNames)
		{
			// Stays empty when no part is requested, or when only preferred units are requested
			// with a null unit.
			String retVal = "";
			
			if (showMs)
			{
				retVal = Long.toString(ms);
				if (showUnitNames)
				{
					retVal += " " + DURATIONCHOICES.Milliseconds.name();
				}
			}

			if (showPreferredUnits && preferredTimeUnits != null)
			{
				if (!retVal.isEmpty())
				{
					retVal += " ";
				}
				// A non-multiple is shown as a double, e.g. 5400000 ms in Hours gives "1.5"; an
				// exact multiple is shown as a whole number.
				if (ms % preferredTimeUnits.getMilliseconds() != 0)
				{
					retVal += Double.toString(((double) ms) / preferredTimeUnits.getMilliseconds());
					
				}
				else
				{
					retVal += Long.toString(ms / preferredTimeUnits.getMilliseconds());
				}
				if (showUnitNames)
				{
					retVal += " " + preferredTimeUnits.name();
				}
			}

			if (showOptimalUnits)
			{
				if (!retVal.isEmpty())
				{
					retVal += " ";
				}
				DURATIONCHOICES dur = getLargestIntegralDuration(ms);
				// getLargestIntegralDuration always returns a unit that divides ms, so this branch
				// always takes the whole-number path.
				if (ms % dur.getMilliseconds() != 0)
				{
					retVal += Double.toString(((double) ms) / dur.getMilliseconds());
				}
				else
				{
					retVal += Long.toString(ms / dur.getMilliseconds());
				}
				if (showUnitNames)
				{
					retVal += " " + dur.name();
				}
			}
			return retVal;
		}



		/**
		 * Helper method to find the largest unit (up to days) that divides the given duration exactly.
		 * @param msTest The duration in milliseconds
		 * @return The largest unit in which msTest is a whole number
		 */
		public static DURATIONCHOICES getLargestIntegralDuration(long msTest)
		{
			// Find the largest unit that can be used and still be integral:
			if (msTest % Days.getMilliseconds() == 0) // can say how many complete days using an integer
			{
				return DURATIONCHOICES.Days;
			}
			if (msTest % Hours.getMilliseconds() == 0) // can say how many complete hrs using an integer
			{
				return DURATIONCHOICES.Hours;
			}
			if (msTest % Minutes.getMilliseconds() == 0) // can say how many complete min using an integer
			{
				return DURATIONCHOICES.Minutes;
			}
			if (msTest % Seconds.getMilliseconds() == 0) // can say how many complete sec using an integer
			{
				return DURATIONCHOICES.Seconds;
			}
			
			// give up in this case, or, well, just return milliseconds
			return DURATIONCHOICES.Milliseconds;
		}


	}
}
