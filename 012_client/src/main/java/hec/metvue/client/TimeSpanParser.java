/*
 * Converts a time-span string to signed milliseconds by trying three formats in turn. First comes
 * an xsd:duration such as PT1H, then either [days.]hours:minutes:seconds or amount-plus-unit runs
 * such as 09d66h22m33s, and last an xsd:time value. Each stage runs only while the result is still
 * null, and its failures are swallowed, so text no stage accepts yields null instead of an
 * exception. printTimespan goes the other way, rendering milliseconds as duration text.
 */
package hec.metvue.client;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.DatatypeConverter;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;

public class TimeSpanParser {
    
    /**
     * Unit letters are matched by valueOf after upper-casing, so only the single letters D, H, M
     * and S are accepted.
     */
    private enum Timespan {
        D,
        H,
        M,
        S
    }
    
    public static Long parseTimespanString(String timespan)
    {
        Long retval = null;
        
        //Handle negating spans.
        int multiplier = 1;
        // Only a leading '-' (after trimming) negates the result, but replace strips every '-' in
        // the string; the sign is reapplied at the end.
        if (timespan.trim().startsWith("-"))
        {
            multiplier = -1;
            timespan = timespan.replace("-", "");
        }
        
        //Try parsing as a duration
        try
        {
            // The duration is measured from the epoch in GMT, so year and month parts resolve
            // against calendar lengths counted from 1970; invalid text throws and leaves retval
            // null.
            Duration newDuration = DatatypeFactory.newInstance().newDuration(timespan);
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            cal.setTimeInMillis(0);
            retval = newDuration.getTimeInMillis(cal);
        } catch (Exception e){}
        
        //Try parsing as [days.]hours:minutes:seconds
        if (retval == null)
        {
            // Example: "1.02:03:04" gives group 1 "1.", so 1 day; then 1*24+2 = 26 h, 26*60+3 =
            // 1563 min, 1563*60+4 = 93784 s, and *1000 = 93,784,000 ms.
            Pattern p = Pattern.compile("([\\ ]*[\\-]*[0-9]*[\\.])*([0-9]+)\\:([0-9]+)\\:([0-9]+)[\\s\\S]*");
            Matcher m = p.matcher(timespan);
            long amount = 0;
            if (m.matches() && m.groupCount() >= 4)
            {
                if ((m.group(1) != null) && (m.group(1).length() > 0))
                {                  
                    amount = Long.parseLong(m.group(1).replace(".", ""));
                }
                // With no day prefix amount is still 0, so multiplying by 24 leaves only the
                // hours.
                amount *= 24;
                amount += Long.parseLong(m.group(2));
                
                amount *= 60;
                amount += Long.parseLong(m.group(3));
                
                amount *= 60;
                amount += Long.parseLong(m.group(4));
                amount *= 1000;
                retval = amount;
            }
            else
            {
                //Try parsing an amount followed by a unit letter
                //Ex: 09d
                p = Pattern.compile("([\\ ]*[\\-]*[0-9]*)([dDhHmMsS]+)([\\s\\S]*)");
                m = p.matcher(timespan);
                if (m.matches() && m.groupCount() >= 2)
                {
                    try
                    {
                        long total = 0;
                        // Example: "09d66h22m33s" sums 777,600,000 + 237,600,000 + 1,320,000 +
                        // 33,000 = 1,016,553,000 ms.
                        do
                        {
                            String sAmount = m.group(1).trim();
                            // A letter run such as "ms" or "hh" is not a constant, so valueOf
                            // throws IllegalArgumentException; it is caught below and this whole
                            // stage is discarded.
                            Timespan ts = Timespan.valueOf(m.group(2).toUpperCase());
                            
                            // With no digits, sAmount is empty and parseLong throws NumberFormatException,
                            // which is caught below.
                            amount = Long.parseLong(sAmount);
                            
                            // Cases fall through, so D multiplies by 24, 60, 60 and 1000 in turn,
                            // H by 60, 60 and 1000, and S by 1000 only.
                            switch (ts)
                            {
                                case D: amount *=24;
                                case H: amount *=60;
                                case M: amount *=60;
                                case S: amount *=1000;
                            }
                            total += amount;
                            // Rematches on the text after the unit; the loop stops at the first
                            // remainder that has no unit letters after its amount, and that
                            // remainder is ignored.
                            m = p.matcher(m.group(3));
                        } while (m.matches());
                        retval = total;
                    }
                    catch (IllegalArgumentException e) {}
                }
            }
        }
        
        if (retval == null)
        {
            try
            {
                // Last resort is xsd:time text; the calendar zone's raw offset is added to its
                // millisecond value.
                Calendar timeVal = DatatypeConverter.parseTime(timespan);
                if (timeVal != null && timeVal.getTime() != null) {
                    retval = timeVal.getTimeInMillis() + timeVal.getTimeZone().getRawOffset();
                }
            }
            catch(Exception ex)
            {
                Logger.getLogger(TimeSpanParser.class.getName()).log(Level.INFO, "Timespan definition string cannot be parsed. it must follow conventions for xsd:time or the W3C duration type or something like '09d66h22m33s'");
            }
        }
        
        // Example: "-PT1H" is parsed as PT1H to 3,600,000 and returned as -3,600,000.
        if (retval != null)
            retval = retval * multiplier;
        
        return retval;
    }

    /**
     * Returns null when a DatatypeFactory cannot be created; that failure is logged.
     */
    public static String printTimespan(long timeInMs) {
        String retval = null;
        try {
            Duration duration = DatatypeFactory.newInstance().newDuration(timeInMs);

            if (duration != null) {
                retval = duration.toString();
            }

        } catch (DatatypeConfigurationException e) {
            Logger.getLogger(TimeSpanParser.class.getName()).log(Level.SEVERE, "Unable to get duration for " + timeInMs + "milliseconds.", e);
        }
        return retval;
    }
}
