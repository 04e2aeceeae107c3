package hec.metvue.client.util;

import hec.metvue.client.TimeSpanParser;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;

/**
 * A class that provides utilities for handling wildcards and file patterns
 * 
 * 
 */
public class PatternMatch
{
	// A piece of a pattern: either literal text or a wildcard found between % delimiters.
	public static class StringParts
	{
		public final boolean _isWildCard;
		public final String _part;
		public StringParts(boolean isWildCard, String part)
		{
			this._isWildCard = isWildCard;
			this._part = part;
		}
	}

	/**
	 * The whole string must match; the pattern is rebuilt into a regex on every call.
	 */
	public static boolean matches(String pattern, String string) 
    {
    String regex = getRegexFromWildCards(pattern);
    return string.matches(regex);
    }

	public static String getRegexFromWildCards(String stringWithWildCards) 
    {
    final StringBuilder sb = new StringBuilder();
    sb.append('^');
    // '*' becomes a lazy any-run and '?' a single character; regex metacharacters are escaped so
    // they match literally, and anything else passes through unchanged.
    for (int i = 0; i < stringWithWildCards.length(); ++i)
    {
      char c = stringWithWildCards.charAt(i);
      switch (c)
      {
        case '*':
          sb.append(".*?");
          break;
        case '?':
          sb.append('.');
          break;
        case '^':
        case '-':
        case '+':
        case '!':
        case '=':
        case '<':
        case '>':
        case '$':
        case '(':
        case ')':
        case '{':
        case '}':
        case '[':
        case ']':
        case '|':
        case '.':
        case '\\':
          sb.append("\\").append(c);
          break;
        default:
          sb.append(c);
          break;
      }
    }
    sb.append('$');
    return sb.toString();
  }
 
  /**
   * Splits the incoming string on word boundary and makes a best attempt to keep the split
   * pieces less than the maxSegmentLength and include as few splits as possible to allow for combining.
   * @param s The string to split
   * @param maxSegmentLength The preferred maximum length of each piece
   * @return The split pieces
   */
	public static String[] splitOnWordBoundary(String s, int maxSegmentLength)
	{
		// A string of only whitespace, or one with leading whitespace, yields an empty first
		// element.
		String[] parts = s.split("\\s+");
		
		List<String> partsList = new ArrayList<String>();
		boolean changed = false;
		for (int i = 0; i < parts.length; i++)
		{
			partsList.add(parts[i]);
		}
		// Overlong pieces are cut at maxSegmentLength; the remainder is inserted next and checked
		// again on the following pass, so a 25-char word with max 10 becomes 10, 10 and 5.
		for (int i=0; i<partsList.size(); i++)
		{
			if (partsList.get(i).length() > maxSegmentLength)
			{
				String segment = partsList.get(i);
				partsList.set(i, segment.substring(0, maxSegmentLength));
				partsList.add(i + 1, segment.substring(maxSegmentLength));
				changed = true;
			}
		}
		// Neighbours are joined with a space while the result fits; i is not advanced after a
		// join, so that piece can absorb further neighbours.
		for (int i = 0; i < partsList.size() - 1; i++)
		{
			if (partsList.get(i).length() + partsList.get(i + 1).length() + 1 <= maxSegmentLength)
			{
				partsList.set(i, partsList.get(i) + " " + partsList.get(i + 1));
				partsList.remove(i + 1);
				changed = true;
			}
		}
		// Without changes the array from split is returned as is.
		if (changed)
		{
			parts = new String[partsList.size()];
			for (int i = 0; i < partsList.size(); i++)
			{
				parts[i] = partsList.get(i);
			}
		}
		return parts;
	}


	/**
	 * Attempts to identify the significant portion of the pattern (date, time, duration) and then return a duration object
	 to advance for each successive pattern generated.<p>
	 * NOTE: this code is very limited and is not to be used as the real authority on what is robust or correct in handling strings that use
	 * a format specifier for Duration durations. For example, if you use a format specifier that goes down to the hours - you will get 1 hr increment.
	 * If you only want to go as fine as the days, you're out of luck. 
	 * 
	 * @param pattern The String to advance a successive amount of time for
	 * @return A duration that will be generated to advance a file, or null if the pattern does not change with time. 
	 * @throws Exception Thrown for errors parsing the pattern
	 * @throws DatatypeConfigurationException Thrown for non-configure settings
	 */
	public static Duration getSignificantDurationFromPattern(String pattern) throws Exception // initializing a GregorianCalendar (or new Duration)
	{
		// Each calendar field is bumped by one in turn from smallest to largest; the first one
		// that changes the formatted output sets the step.
		int[] values = { Calendar.MILLISECOND, Calendar.SECOND, Calendar.MINUTE, Calendar.HOUR, Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR };
		int[] inc = { 0, 0, 0, 0, 0, 0, 0 };
		// A fixed reference instant; only the difference between formatted strings matters, not
		// the date itself.
		Calendar c = new GregorianCalendar(2000, 1, 1, 1, 0, 0);
		long baseMs = c.getTimeInMillis();
		String base = getStringFromPattern(pattern, c.getTime(), c.getTime());

		boolean found = false;
		for (int i=0; i<values.length; i++)
		{
			c.setTimeInMillis(baseMs);
			c.add(values[i], 1);
			String mod = getStringFromPattern(pattern, c.getTime(), c.getTime());
			if (!mod.equals(base))
			{
				found = true;
				inc[i] = 1;
				break;
			}
		}
		
		// it's possible it won't find anything, in which case there is no duration.
		if (!found)
		{
			return null;
		}

		// A millisecond step is given as 0.001 seconds; otherwise exactly one of the
		// year-to-second counts is 1.
		Duration du = inc[0] == 1 ? 
				DatatypeFactory.newInstance().newDuration(true, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, new BigDecimal(0.001)) :
					DatatypeFactory.newInstance().newDuration(true, inc[6], inc[5], inc[4], inc[3], inc[2], inc[1]);
		return du;
	}

	/**
	 * This method will return a list of strings based on a start date,
	 * end date and increment. It will always create time ranges to process based on the start date and increment.
	 * 
	 * @return The generated strings, or null if a string could not be generated
	 * @throws Exception
	 * @throws DatatypeConfigurationException
	 */
	public static List<String> getStringsFromPatternAndDuration(String pattern, Date startDate, Date endDate, Duration increment, int initialSequence, TimeZone tzToUse, boolean failOnInvalidPart) throws Exception
	{
		List<String> results = new ArrayList<String>();
		// Determine the duration if it's not given...
		if (increment == null)
		{
			increment = getSignificantDurationFromPattern(pattern); // if still null - then we may just need one string that is globally suitable
		}

		if ((startDate != null && endDate != null && increment != null))
		{
			Date dBeg = new Date(startDate.getTime());
			// The length is measured from the current start, so calendar steps such as months
			// follow their real length each round.
			long msDur = increment.getTimeInMillis(dBeg);
			if (msDur <= 0)
			{
				throw new Exception("Specified duration not allowed: " + increment.toString());
			}
			long adder = 0;
			Date dEnd;
			// When the whole range is shorter than one step, a single window ending at endDate is
			// used and the next start is pushed 1 ms past it so the loop ends.
			if ((endDate.getTime() - startDate.getTime()) < msDur)
			{
				dEnd = new Date(endDate.getTime());
				adder = 1;
			}
			else
			{
                dEnd = new Date(dBeg.getTime() + msDur);
			}
			int sequence = initialSequence;
			while (!dBeg.after(endDate))
			{
				String result = getStringFromPattern(pattern, dBeg, dEnd, sequence, tzToUse, failOnInvalidPart);
				if (result == null) return null;
				// Consecutive identical strings are dropped and do not use up a sequence number.
				if (results.isEmpty() || !results.get(results.size()-1).equals(result)) {
					results.add(result);
					sequence++;
				}
				dBeg.setTime(dEnd.getTime() + adder);
				adder = 0;
				msDur = increment.getTimeInMillis(dBeg);
				dEnd.setTime(dBeg.getTime() + msDur);
			}
		}
		else
		{
			// Without dates or a step, one string is made; date wildcards then fail since there is
			// no date to format.
			String result = getStringFromPattern(pattern,  null, null, initialSequence, tzToUse, failOnInvalidPart);
			if (result == null) return null;
			results.add(result);
		}

		return results;
	} 

	/**
	 * Uses sequence 1, the default time zone and returns null on any bad part.
	 */
	public static String getStringFromPattern(String pattern, Date startDate, Date endDate)
	{
		return getStringFromPattern(pattern, startDate, endDate, 1, null, true);
	}

	// This is really the heart to the method...
	public static String getStringFromPattern(String pattern, Date startDate, Date endDate, int sequence, TimeZone tzToUse, boolean failOnInvalidPart)
	{
		StringBuilder sb = new StringBuilder();
		// Just go through and fill in the pattern as best as you can. Errors are noted as #invalid# and indicate a startDate/endDate format issue or some other format issue.
		try
		{
			List<StringParts> parts = parseStringAndIdentifyWildcards(pattern);
			for (StringParts part : parts)
			{
				if (part._isWildCard)
				{
					// A wildcard of only 'n' characters is the sequence number padded with zeros
					// to that many digits, e.g. "nnn" with 7 gives "007".
					if (part._part.matches("[n]+"))
					{
						// sequence
						try
						{
							int cnt = part._part.length(); // if the sequence has a large number of digits, honor that.
							String format = "%0" + cnt + "d"; // leading 0's.
							sb.append(String.format(format, sequence));
						}
						catch (Exception exception)
						{
							if (failOnInvalidPart)
							{
								return null;
							}
							else
							{
								sb.append("#invalid#");
							}
						}
					}
					else
					{
						if (part._part.equals("t"))
						{
							sb.append(System.getProperty("java.io.tmpdir"));
						}
						else if (part._part.equals("durfmt1"))
						{
							try
							{
								// A null date throws here and is handled by the failOnInvalidPart
								// rule below.
								long timeMs = endDate.getTime() - startDate.getTime();
								String s = hec.metvue.client.interfaces.IDateTimeHelper.DURATIONCHOICES.toPrettyFormat(timeMs).toUpperCase().replace(" ", "");
								sb.append(s);
							}
							catch (Exception exception)
							{
								if (failOnInvalidPart)
								{
									return null;
								}
								else
								{
									sb.append("#invalid#");
								}
							}

						}
						else if (part._part.equals("durfmt2"))
						{
							try
							{
								long timeMs = endDate.getTime() - startDate.getTime();
								sb.append(TimeSpanParser.printTimespan(timeMs));
							}
							catch (Exception exception)
							{
								if (failOnInvalidPart)
								{
									return null;
								}
								else
								{
									sb.append("#invalid#");
								}
							}
						} 
						else
						{
							// date/time... use simpleDate format
							String dateStr = part._part;
							// Without a prefix the end date is formatted, just as with "e:".
							Date dateToUse = endDate;
							if (dateStr.startsWith("s:"))
							{
								dateStr = dateStr.substring(2);
								dateToUse = startDate;
							}
							else if (dateStr.startsWith("e:"))
							{
								dateStr = dateStr.substring(2);
							}

							try
							{
								SimpleDateFormat sdf = new SimpleDateFormat(dateStr);
								if (tzToUse != null)
								{
									sdf.setTimeZone(tzToUse);
								}
								sb.append(sdf.format(dateToUse));
							}
							catch (Exception exception)
							{
								if (failOnInvalidPart)
								{
									return null;
								}
								else
								{
									sb.append("#invalid#");
								}
							}
						}
					}
				}
				else
				{
					sb.append(part._part);
				}
			}

		}
		catch (Exception exception)
		{
			// A pattern error returns null, or otherwise replaces all output so far with a single
			// "#invalid#".
			if (failOnInvalidPart) 
			{
				return null;
			}
			sb.setLength(0);
			sb.append("#invalid#"); // just save the entire pattern as invalid data type. //TODO: augment this. Maybe throw if specified upon error? or cause calling method to identify
		}
		return sb.toString();
	}

	/**
   * Splits a pattern into literal text and wildcards. Wildcards are delimited with % characters; a doubled %% inside the text is an escaped %.
   * These wildcards are understood by getStringFromPattern:<p>
   * nnnnnnnnn is a sequencing number on the generated path using the number of digits you specify in your path structure (formatted with leading zeros).
   * Use any combination of 'n' characters.
   * <p>
   * t is the os tmp directory<p>
   * durfmt1 is the duration in its largest exact unit, upper case and without spaces (e.g. 5DAYS, 90MINS).<p>
   * durfmt2 is the duration as printed by TimeSpanParser.printTimespan.<p>
   * Anything else is a SimpleDateFormat pattern. A leading s: formats the start time, a leading e: (or no prefix) formats the end time of the time window.<p>
	 * 
	 * @param s The pattern
	 * @return The parts of the pattern in order
	 * @throws Exception Thrown when a % delimiter is unbalanced
	 */
	public static List<StringParts> parseStringAndIdentifyWildcards(String s) throws Exception
	{
		List<StringParts> parts = new ArrayList<StringParts>();
		s = cleanUpDoublePercentsWhenNotStrippedByOperatingSystem(s);

		StringBuilder sbPart = new StringBuilder();

		boolean foundWildCard = false;
		int wildCardLoc = -1;
		for (int i = 0; i < s.length(); i++)
		{
			char ch = s.charAt(i);
			// The inner loop reads up to the closing % and moves i there, so the outer loop
			// resumes after it.
			if (ch == '%') // single character '%' indicates a delimiter
			{
				if (sbPart.length() > 0)
				{
					parts.add(new StringParts(foundWildCard, sbPart.toString()));
					sbPart.setLength(0);
				}
				foundWildCard = true; // this section will be between the percents
				wildCardLoc = i; // just tracking for a better error message

				// find the closing %. A % directly after the opening one is an escaped %.
				for (int j = i + 1; j < s.length(); j++)
				{
					char nextCh = s.charAt(j);
					if (nextCh == '%')
					{
						// A % right after the opening one is an escaped % and is kept as literal
						// text, not a wildcard.
						if (j == (i+1))
						{
							// got an escaped %
							sbPart.append(nextCh);
						}
						else
						{
							if (sbPart.length() > 0)
							{
								parts.add(new StringParts(foundWildCard, sbPart.toString()));
								sbPart.setLength(0);
							}
						}
						i = j; // this is our new starting point outside of the % and the wildcard value in the string and we want to go beyond it
						// Cleared only on finding the closing %; staying true to the end of the
						// string means an unclosed delimiter.
						foundWildCard = false; // temporary indicator. If we reach the end of the string - we have an error.
						break;
					}
					else
					{
						sbPart.append(nextCh);
					}
				}
			}
			else
			{
				sbPart.append(ch);
			}
		}
		// The trailing text, if any, is always literal at this point.
		if (foundWildCard) // got to the end of the string looking for the closing %
		{
			throw new Exception("Invalid String. % delimiter unbalanced. Extra delimiter found at position " + wildCardLoc);
		}
		else
		{
			if (sbPart.length() > 0)
			{
				parts.add(new StringParts(foundWildCard, sbPart.toString()));
				sbPart.setLength(0);
			}
		}
		return parts;
	}
	
	// If the first % in the string is doubled, the caller's doubled %'s were not collapsed, so collapse every %% to a single %.
	private static String cleanUpDoublePercentsWhenNotStrippedByOperatingSystem(String s)
	{
		// Only the first % decides: if it is doubled, every %% in the string is collapsed to one
		// %.
		if (s.contains("%"))
		{
			int index = s.indexOf("%");
			if (s.length() > index + 1)
			{
				char nextCh = s.charAt(index + 1);
				if (nextCh == '%')
				{
					s = s.replaceAll("%%", "%");
				}
			}
		}		
		return s;
	}

}
