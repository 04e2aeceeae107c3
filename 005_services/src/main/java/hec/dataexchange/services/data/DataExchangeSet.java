package hec.dataexchange.services.data;

import java.util.TimeZone;

/**
 * A set of mappings that exchange data between the two referenced data stores.
 */
public interface DataExchangeSet extends XmlSerializable {
    String getId();

    String getOfficeId();

    /**
     * In XmlDataExchangeConfiguration, A and B are the first and second references in the set's
     * element order.
     */
    DataStoreRef getDataStoreRefA();

    DataStoreRef getDataStoreRefB();

    MappingSet getMappingSet();

    /**
     * The time zone that replaces the time zones of the mapped data, or null.
     */
    TimeZone getOverrideTimeZone();

    /**
     * The limit on interpolating gaps, or null.
     */
    MaxInterpolate getMaxInterpolate();
}
