/*
 * Identifies one cached TIN by its time in epoch milliseconds, supplying list text and a way back
 * to a storage identifier. Two descriptors are equal when their times match; tinId plays no part
 * in equals or hashCode.
 */
package hec.metvue.base.tin.io.cached;

import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.TinObjectBase;

import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class CachedTinDescriptor extends TinObjectBase {

    public final int _tinId;
    public final Long _tinInMillis;

    /**
     * A null itemNumber makes hashCode and toString fail when they unbox it.
     */
    public CachedTinDescriptor(int tinId, Long itemNumber) {
        this._tinId = tinId;
        this._tinInMillis = itemNumber;
    }

    @Override
    public String toString() {
        return "Cached TIN at " + new Date(_tinInMillis);
    }

    @Override
    public String getDisplayName(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
        return "Cached Tin Object";
    }

    @Override
    public String getTooltip(ITINIdentifier previousItemInList, ITINIdentifier nextItemInList, TimeZone tz) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public long getLastWrittenTimeMs(boolean forceFreshCheck) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ITINIdentifier getTinStorageObject(Date imageBegTime, Date imageEndTime, int sequenceNumber, TimeZone timezone) {
        // Ignores the given times, sequence number and zone; the stored millisecond time alone
        // picks the identifier.
        return CachedTinProvider.WrappedLongTinIdentifier.getTinStorageObject(this._tinInMillis);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(_tinInMillis);
    }

    @Override
    public boolean equals(Object obj) {
        return ((obj instanceof CachedTinDescriptor) && Objects.equals(this._tinInMillis, ((CachedTinDescriptor) obj)._tinInMillis));
    }

}
