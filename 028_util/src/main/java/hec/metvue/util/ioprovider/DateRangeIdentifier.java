/*
 * Identifies a TIN item by its date range alone: equality, hash code and toString all delegate to
 * the span inherited from TinObjectBase. Two identifiers with equal spans are therefore
 * interchangeable as map keys. No file stands behind it, so it reports a null display name and a
 * last-written time of 0. A storage request wraps the requested begin and end times in a new
 * identifier.
 */
package hec.metvue.util.ioprovider;

import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.util.DateRange;

import java.util.Date;
import java.util.TimeZone;

public class DateRangeIdentifier extends TinObjectBase {

    public DateRangeIdentifier() {
    }

    public DateRangeIdentifier(DateRangeIdentifier id) {
        super(id);
    }

    public DateRangeIdentifier(DateRange dateRange) {
        super(dateRange);
    }

    @Override
    public String getDisplayName(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
        return null;
    }

    @Override
    public String getTooltip(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
        return "Reader+: " + getTinTimespan().toString(tz);
    }

    @Override
    public long getLastWrittenTimeMs(boolean forceFreshCheck) {
        return 0;
    }

    @Override
    public ITINIdentifier getTinStorageObject(Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone) {
        // The sequence number and timezone do not affect the result; only the two times do.
        return new DateRangeIdentifier(new DateRange(imageBegTime, imageEndTime));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DateRangeIdentifier) {
            // Equality compares the spans themselves; getTinTimespan must be non-null here.
            return getTinTimespan().equals(((DateRangeIdentifier) obj).getTinTimespan());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same span as equals, so equal identifiers hash alike; the span must be
        // non-null.
        return getTinTimespan().hashCode();
    }

    @Override
    public String toString() {
        return getTinTimespan().toString();
    }
}
