/*
 * Lists the two extract group kinds, each pairing a display name, returned by toString, with an
 * XML set element name returned by getXmlType.
 */
package hec.dataexchange.services.io;

public enum ExtractGroupType {
   TIMESERIES("Time Series","ts-dataexchange-set"),
   GRIDDED_DATA("Gridded Data", "grid-dataexchange-set");

   private final String _name;
   private final String _xmlType;

    ExtractGroupType(String name, String xmlType) {
        this._name = name;
        this._xmlType = xmlType;
    }

    @Override
    public String toString() {
        return _name;
    }

    public String getXmlType() {
        return _xmlType;
    }
}
