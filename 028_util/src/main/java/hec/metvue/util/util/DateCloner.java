/*
 * Copies a Date while keeping RelativeDate as RelativeDate; any other Date becomes a plain Date.
 */
package hec.metvue.util.util;

import java.util.Date;

public class DateCloner
{
    private DateCloner() {} // prevent construction

    public static Date cloneDate(Date date)
    {
        // must preserve type
        if (date instanceof RelativeDate)
            return new RelativeDate((RelativeDate)date);
        else
            return date == null ? null : new Date(date.getTime());
    }
}
