package hec.dataexchange.services.data;

import hec.dataexchange.services.exception.DataExchangeXmlException;

import java.util.List;

/**
 * A data exchange configuration: the data stores and the data exchange sets that exchange data
 * between two of them.
 */
public interface DataExchangeConfiguration extends XmlSerializable {
    /**
     * The kinds of configuration, by the name of their root element. A CWMS configuration exchanges
     * between a CWMS database and DSS files.
     */
    enum Configuration {
        /**
         * fromXml picks the kind whose element name equals the root element's name.
         */
        CWMS("cwms-dataexchange-configuration"), GENERIC("dataexchange-configuration");

        /**
         * The root element name that toXml writes for this kind.
         */
        private final String _elementName;

        Configuration(String elementName) {
            _elementName = elementName;
        }

        public String getElementName() {
            return _elementName;
        }
    }

    /**
     * The data store with the given id.
     *
     * @throws DataExchangeXmlException if the configuration holds no such data store
     */
    DataStore getDataStore(String dataStoreId) throws DataExchangeXmlException;

    /**
     * The sets of the office (any office for null or "*") whose id is the given one (any id for
     * null or "*"), ids compared without regard to case.
     */
    List<DataExchangeSet> getDataExchangeSetList(String officeId, String dataExchangeSetId);
}
