package hec.metvue.client;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Turns text into a Date. Input can be a relative spec starting with T, or one of several absolute
 * formats, with an optional "::zone" suffix.
 */
public class DateParser {
    
    public static final String TIMEZONE_SEPARATOR = "::";
    
    /**
     * Formats are tried in order and the first successful parse wins, so order decides ambiguous
     * input. All patterns with a time field use the 24-hour HH.
     */
    static String[] DateFormats = {"yyyyMMddHHmmss", "yyMMddHHmmss", "ddMMMyy,HHmmss", "ddMMMyyyy,HHmmss",
        "ddMMMyyyy:HHmm", "yy/MM/dd,HH:mm:ss", "yyyy/MM/dd,HH:mm:ss", "yyyyMMdd", "yyMMdd", "ddMMMyy", "ddMMMyyyy",
        "yy/MM/dd", "yyyy/MM/dd"};

    public static Date parseDateString(String dateString) {
        return parseDateString(dateString, null, null);
    }
        
    /**
     * Returns null if no format matches. An empty or whitespace-only string throws
     * StringIndexOutOfBoundsException at charAt(0).
     */
    public static Date parseDateString(String dateString, TimeZone tz, Date anchorDateForRelativeDates) {
        // detect date specified time zone and use instead of what's provided in "tz", the default
        if (dateString.contains("\"")) //might quote certain characters
        {
            dateString = dateString.replace("\"", "");
        }
        if (dateString.contains(TIMEZONE_SEPARATOR)) {
            String[] dateTimeAndTimeZone = dateString.split(TIMEZONE_SEPARATOR);
            // TimeZone.getTimeZone never returns null; an unknown ID gives GMT, so the warning
            // branch is never reached.
            TimeZone dateSpecifiedTimeZone = TimeZone.getTimeZone(dateTimeAndTimeZone[1]);
            if (dateSpecifiedTimeZone == null) {
                Logger.getLogger(DateParser.class.getName()).log(Level.WARNING, "Unable to parse time zone: " + dateTimeAndTimeZone[1]);
            }
            else
            {
                tz = dateSpecifiedTimeZone;
            }
            // Any text after a second separator is dropped.
            dateString = dateTimeAndTimeZone[0];
        }

        dateString = dateString.trim();

        //If first character is 't' or 'T' then its a relative time.
        //Parse as relative date.
        if ((dateString.charAt(0) == 't') || (dateString.charAt(0) == 'T')) {
            // If the relative parse fails, the string still falls through to the absolute formats.
            Date d = parseRelativeDate(dateString, anchorDateForRelativeDates);
            if (d != null) {
                return d;
            }
        }

        //Otherwise try each absolute date format in turn
        SimpleDateFormat sdf = new java.text.SimpleDateFormat();
        if (tz != null) {
            sdf.setTimeZone(tz);
        }

        // SimpleDateFormat is lenient by default and parse may consume only a prefix. An earlier,
        // shorter pattern can therefore accept input meant for a later one.
        for (String fmt : DateFormats) {
            try {
                sdf.applyPattern(fmt);
                return sdf.parse(dateString);
            } catch (ParseException e) {
                continue;
            }
        }

        return null;
    }

    public static Date parseRelativeDate(String dateString, Date sentinelDateForRelativeDates) {

        //If our sentinel date isn't set use right now.
        if (sentinelDateForRelativeDates == null) {
            sentinelDateForRelativeDates = new Date();
        }

        // remove any quotation charcters first...
        if (dateString.contains("\"")) //might quote certain characters
        {
            dateString = dateString.replace("\"", "");
        }

        //Upper case and clean up string...
        dateString = dateString.toUpperCase().trim();

        //If first character is 'T' then its a relative time.
        if (dateString.charAt(0) != 'T') {
            return null; //return null if does not appear to be a relative time spec
        }

        //If just T then return the sentinel value
        if (dateString.length() == 1) {
            return new Date(sentinelDateForRelativeDates.getTime());
        }

        String[] parts = dateString.substring(1).split("@");
        try {

            Date newDate = null;

            //If the time offset is empty, the sentinel date is used.
            if (parts[0].isEmpty() == false) {
                long offset = 0;
                int mult;
                // An offset with no leading sign gets a multiplier of 0, so the offset is ignored.
                switch (parts[0].charAt(0)) {
                    case '+':
                        mult = 1;
                        break;
                    case '-':
                        mult = -1;
                        break;
                    default:
                        mult = 0;
                        break;
                }

                int lastDigit = 0;
                // Reads digits up to the first non-digit. For example "+15D" gives an offset of 15
                // with lastDigit = 2.
                for (int i = 1; i < parts[0].length(); i++) {
                    int value;
                    switch (parts[0].charAt(i)) {
                        case '0':
                            value = 0;
                            break;
                        case '1':
                            value = 1;
                            break;
                        case '2':
                            value = 2;
                            break;
                        case '3':
                            value = 3;
                            break;
                        case '4':
                            value = 4;
                            break;
                        case '5':
                            value = 5;
                            break;
                        case '6':
                            value = 6;
                            break;
                        case '7':
                            value = 7;
                            break;
                        case '8':
                            value = 8;
                            break;
                        case '9':
                            value = 9;
                            break;
                        default:
                            value = -1;
                            break;
                    }
                    if (value < 0) {
                        break;
                    }

                    lastDigit = i;
                    offset = offset * 10 + value;
                }

                //Apply the sign given by the leading character
                offset = offset * mult;

                // If no digit follows the sign, lastDigit stays 0 and the units start at index 1,
                // just after the sign.
                String timeUnits = parts[0].substring(lastDigit + 1);
                if (timeUnits.startsWith("Y")) {
                    //Add years
                    GregorianCalendar c = new GregorianCalendar();
                    c.setTime(sentinelDateForRelativeDates);
                    // The offset is cast to int for Calendar, so very large year or month offsets
                    // wrap.
                    c.add(GregorianCalendar.YEAR, (int) offset);
                    newDate = c.getTime();
                } else if (timeUnits.startsWith("MO")) {
                    //Add months
                    GregorianCalendar c = new GregorianCalendar();
                    c.setTime(sentinelDateForRelativeDates);
                    c.add(GregorianCalendar.MONTH, (int) offset);
                    newDate = c.getTime();
                } else {
                    //Convert the offset to seconds; invalid time units give null
                    switch (timeUnits.charAt(0)) {
                        // The cases fall through on purpose to convert the offset to seconds. For
                        // example 2 days becomes 2*24*60*60 = 172800 seconds, and "M" alone means
                        // minutes.
                        case 'D':
                            offset = offset * 24;
                        case 'H':
                            offset = offset * 60;
                        case 'M':
                            offset = offset * 60;
                            break;
                        case 'S':
                            break;
                        default:
                            return null; //return null if not valid relative time...
                    }
                    //Getting time in milliseconds.
                    offset = offset * 1000;

                    newDate = new Date(sentinelDateForRelativeDates.getTime() + (offset));
                }

            } else {
                //Since we don't have a relative offset, just use the sentinel value for now.
                newDate = new Date(sentinelDateForRelativeDates.getTime());
            }

            //If a numeric value set array is set, then parse it and set it...
            if ((parts.length > 1) && (parts[1].isEmpty() == false)) {

                // Fields after @ are read right to left from seconds. For example "@12:30" sets
                // minute 12 and second 30, while "@2020/01/05 06:00:00" sets all six fields.
                String[] partsFixed = parts[1].split("[^0-9]"); //split on every non-digit character
                if (partsFixed.length > 6) {
                    throw new Exception("Relative time value following @ has too many parts to parse correctly");
                }

                GregorianCalendar c = new GregorianCalendar();
                c.setTime(newDate);

                int nextField = 0;
                // The fallthrough fills the fields in order, starting from the largest one
                // present.
                switch (partsFixed.length) {
                    case 6:
                        c.set(GregorianCalendar.YEAR, Integer.parseInt(partsFixed[nextField++]));
                    case 5:
                        {
                            int month = Integer.parseInt(partsFixed[nextField++]);
                            // Converts a 1-based month to Calendar's 0-based month; 0 or negative
                            // input becomes January.
                            month = month > 0 ? month - 1 : 0;	//Calendar months are from 0-11
                            c.set(GregorianCalendar.MONTH, month);
                        }
                    case 4:
                        c.set(GregorianCalendar.DAY_OF_MONTH, Integer.parseInt(partsFixed[nextField++]));
                    case 3:
                        c.set(GregorianCalendar.HOUR_OF_DAY, Integer.parseInt(partsFixed[nextField++]));
                    case 2:
                        c.set(GregorianCalendar.MINUTE, Integer.parseInt(partsFixed[nextField++]));
                    case 1:
                        c.set(GregorianCalendar.SECOND, Integer.parseInt(partsFixed[nextField++]));
                        break;
                    default:
                        break;
                }

                // Writes the result back into newDate, which is always a fresh Date built above,
                // so the anchor is never mutated.
                newDate.setTime(c.getTimeInMillis());
            }

            return newDate;
        } catch (Exception exception) {
            Logger.getLogger(DateParser.class.getName()).log(Level.INFO, "Could not parse string as relative time.", exception);
            return null; //return null if does not look like a relative time spec
        }
    }
}
