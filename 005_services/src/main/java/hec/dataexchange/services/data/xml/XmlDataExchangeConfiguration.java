/*
 * Reads a data exchange configuration from a JDOM element and writes it back. fromXml picks the
 * configuration kind from the root element name, then builds a Store for each datastore wrapper
 * and a DataSet for each set element. Each DataSet reads its two StoreRefs, an optional time zone,
 * interpolation limit and time window, and a TsMappingSet of TsMappings that hold TimeSeriesData.
 * toXml walks the same tree in the same order, and ordered maps and lists keep elements and
 * attributes in the order they were read.
 */
package hec.dataexchange.services.data.xml;

import hec.dataexchange.services.data.DataExchangeConfiguration;
import hec.dataexchange.services.data.DataExchangeSet;
import hec.dataexchange.services.data.DataStore;
import hec.dataexchange.services.data.DataStoreNetwork;
import hec.dataexchange.services.data.DataStoreRef;
import hec.dataexchange.services.data.MappedData;
import hec.dataexchange.services.data.Mapping;
import hec.dataexchange.services.data.MappingSet;
import hec.dataexchange.services.data.MaxInterpolate;
import hec.dataexchange.services.data.MaxInterpolateImpl;
import hec.dataexchange.services.data.UnitsSupport;
import hec.dataexchange.services.data.XmlSerializable;
import hec.dataexchange.services.exception.DataExchangeXmlException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * A data exchange configuration read from its XML document (the form that
 * hec/dataexchange/services/xsd/dataexchangeconfiguration.xsd describes), with its parts.
 */
public class XmlDataExchangeConfiguration extends XmlPart implements DataExchangeConfiguration {
    /**
     * Element name of a data exchange set, which fromXml reads as a child of the root and DataSet
     * writes.
     */
    static final String DATA_SET = "hec.dataexchange.data-set";

    /**
     * Not final, because fromXml replaces it with the kind whose element name matches the root,
     * which changes what getElementName returns.
     */
    private Configuration _configuration;
    /**
     * Keyed by store id in reading order. A repeated id replaces the earlier store's value but
     * keeps its first position, so only one store per id is written back.
     */
    private final Map<String, DataStore> _dataStores = new LinkedHashMap<>();
    private final List<DataExchangeSet> _dataExchangeSets = new ArrayList<>();

    public XmlDataExchangeConfiguration(Configuration configuration) {
        _configuration = configuration;
    }

    @Override
    public String getElementName() {
        return _configuration.getElementName();
    }

    @Override
    public DataStore getDataStore(String dataStoreId) throws DataExchangeXmlException {
        DataStore dataStore = _dataStores.get(dataStoreId);
        if (dataStore == null) {
            throw new DataExchangeXmlException("No datastore " + dataStoreId + " in the configuration.");
        }
        return dataStore;
    }

    @Override
    public List<DataExchangeSet> getDataExchangeSetList(String officeId, String dataExchangeSetId) {
        List<DataExchangeSet> sets = new ArrayList<>();
        for (DataExchangeSet set : _dataExchangeSets) {
            if (matches(officeId, set.getOfficeId()) && matches(dataExchangeSetId, set.getId())) {
                sets.add(set);
            }
        }
        return sets;
    }

    private static boolean matches(String wanted, String value) {
        // A null or "*" wanted value matches anything. Otherwise the comparison ignores case, so
        // "abc" matches "ABC", and a set whose own value is null never matches a concrete id.
        return wanted == null || "*".equals(wanted) || wanted.equalsIgnoreCase(value);
    }

    @Override
    public void fromXml(Element element) throws DataExchangeXmlException {
        // If no kind has this element name, the kind given to the constructor stays.
        for (Configuration configuration : Configuration.values()) {
            if (configuration.getElementName().equals(element.getName())) {
                _configuration = configuration;
            }
        }
        // Cleared so that reading again replaces the earlier content instead of adding to it.
        _dataStores.clear();
        _dataExchangeSets.clear();
        // Each datastore wrapper holds the typed store element as its first child. Later children
        // of the wrapper are ignored, and an empty wrapper is an error.
        for (Element datastore : children(element, DataStore.DATASTORE)) {
            List<Element> stores = children(datastore, null);
            if (stores.isEmpty()) {
                throw new DataExchangeXmlException("Empty datastore element.");
            }
            // The child's element name, such as "oracle", becomes the store type, which decides
            // the store's URL form and the kind of mapped data it holds.
            Store store = new Store(stores.get(0).getName());
            store.fromXml(stores.get(0));
            _dataStores.put(store.getId(), store);
        }
        for (Element setElement : children(element, DATA_SET)) {
            DataSet set = new DataSet();
            set.fromXml(setElement);
            _dataExchangeSets.add(set);
        }
    }

    @Override
    public Element toXml() {
        // Stores are written first, each wrapped again in a datastore element so that fromXml can
        // read them back, and the sets follow in their order.
        Element element = new Element(getElementName());
        for (DataStore store : _dataStores.values()) {
            element.addContent(new Element(DataStore.DATASTORE).addContent(store.toXml()));
        }
        for (DataExchangeSet set : _dataExchangeSets) {
            element.addContent(set.toXml());
        }
        return element;
    }

    /**
     * A data store: its type is the element name ("oracle", "dssfile", "dssfilemanager", ...), its
     * settings the child elements (host, port, sid, filepath).
     */
    public static class Store extends XmlPart implements DataStoreNetwork {
        /**
         * Also the element name the store is written as.
         */
        private final String _type;
        private String _id;
        private String _officeId;
        private String _description;
        /**
         * Holds every child element other than description, keyed by element name in reading
         * order. A repeated name keeps the last text.
         */
        private final Map<String, String> _properties = new LinkedHashMap<>();

        public Store(String type) {
            _type = type;
        }

        @Override
        public String getElementName() {
            return _type;
        }

        @Override
        public String getId() {
            return _id;
        }

        @Override
        public void setId(String id) {
            _id = id;
        }

        @Override
        public String getDescription() {
            return _description;
        }

        @Override
        public void setDescription(String description) {
            _description = description;
        }

        @Override
        public String getOfficeId() {
            return _officeId;
        }

        @Override
        public void setOfficeId(String officeId) {
            _officeId = officeId;
        }

        /**
         * The value of a setting such as DataStore.SID or DataStore.FILEPATH, or null.
         */
        public String getProperty(String name) {
            return _properties.get(name);
        }

        @Override
        public String getHost() {
            return getProperty(HOST);
        }

        @Override
        public String getPort() {
            return getProperty(PORT);
        }

        @Override
        public String getDatabaseName() {
            String sid = getProperty(SID);
            // The SID setting wins. The file path is used only when no SID is set.
            return sid != null ? sid : getProperty(FILEPATH);
        }

        @Override
        public DataStoreRef getDataStoreRef() {
            // The reference carries only this store's id and no store rules.
            StoreRef ref = new StoreRef();
            ref.setId(_id);
            return ref;
        }

        @Override
        public String getUrl() {
            // Without a host, the URL is just the database name, such as a file path. An oracle
            // store at host h, port 1521 and SID db gives "//h:1521/db".
            if (getHost() == null) {
                return getDatabaseName();
            }
            return "//" + getHost() + ":" + getPort() + (ORACLE.equals(_type) ? "/" : "") + getDatabaseName();
        }

        /**
         * The element name of the mapped data this store holds.
         */
        String getMappedDataElementName() {
            // Oracle stores map "cwms-timeseries" data, and every other store type maps
            // "dss-timeseries" data.
            return ORACLE.equals(_type) ? TimeSeriesData.CWMS_TIMESERIES : TimeSeriesData.DSS_TIMESERIES;
        }

        @Override
        public boolean setFPart(MappedData ts, String fPart) {
            // Only time series data has a version part to set, so any other mapped data is refused
            // with false.
            if (!(ts instanceof TimeSeriesData)) {
                return false;
            }
            return ((TimeSeriesData) ts).setVersion(fPart);
        }

        @Override
        public MappedData newMappedData(String source) {
            // Returns null unless the requested element name is the one this store type maps. The
            // new data is bound to this store's id but has no data id yet, so setVersion on it
            // returns false until an id is read in.
            if (!getMappedDataElementName().equals(source)) {
                return null;
            }
            TimeSeriesData data = new TimeSeriesData(source);
            data._dataStoreId = _id;
            return data;
        }

        @Override
        public void fromXml(Element element) {
            // The id and office id come from attributes, the description from its trimmed child
            // text, and the remaining children become settings.
            _id = element.getAttributeValue("id");
            _officeId = element.getAttributeValue(OFFICE_ID);
            _description = element.getChildTextTrim("description");
            for (Element child : children(element, null)) {
                if (!"description".equals(child.getName())) {
                    _properties.put(child.getName(), child.getTextTrim());
                }
            }
        }

        @Override
        public Element toXml() {
            // Optional parts are written only when set, and settings follow in the order they were
            // read, so the output mirrors fromXml.
            Element element = new Element(_type).setAttribute("id", _id);
            if (_officeId != null) {
                element.setAttribute(OFFICE_ID, _officeId);
            }
            if (_description != null) {
                element.addContent(new Element("description").setText(_description));
            }
            for (Map.Entry<String, String> property : _properties.entrySet()) {
                element.addContent(new Element(property.getKey()).setText(property.getValue()));
            }
            return element;
        }

        @Override
        public String toString() {
            return _type + " " + _id + " (" + getUrl() + ")";
        }
    }

    /**
     * A reference from a data exchange set to a data store, with the store rules.
     */
    public static class StoreRef extends XmlPart implements DataStoreRef {
        private String _id;
        /**
         * Rules are kept by attribute name in insertion order and are written back as attributes.
         */
        private final Map<String, String> _storeRules = new LinkedHashMap<>();

        @Override
        public String getElementName() {
            return DATASTORE_REF;
        }

        @Override
        public String getId() {
            return _id;
        }

        @Override
        public void setId(String newId) {
            _id = newId;
        }

        @Override
        public void setStoreRule(String name, String value) {
            _storeRules.put(name, value);
        }

        @Override
        public String getStoreRule(String name) {
            return _storeRules.get(name);
        }

        @Override
        public void fromXml(Element element) {
            _id = element.getAttributeValue("id");
            // Only these three rule attributes are read, and any other attribute on the element is
            // dropped. Rules added through setStoreRule are written whatever their name.
            for (String rule : new String[] { IREG_TS_PLAN, REG_TS_PLAN, TS_OVERRIDE }) {
                if (element.getAttributeValue(rule) != null) {
                    _storeRules.put(rule, element.getAttributeValue(rule));
                }
            }
        }

        @Override
        public Element toXml() {
            Element element = new Element(DATASTORE_REF).setAttribute("id", _id);
            _storeRules.forEach(element::setAttribute);
            return element;
        }
    }

    /**
     * A data exchange set: two data store references and the mappings between them.
     */
    public static class DataSet extends XmlPart implements DataExchangeSet {
        private String _id;
        private String _officeId;
        private String _realtimeSourceId;
        private TimeZone _overrideTimeZone;
        private MaxInterpolate _maxInterpolate;
        private final List<StoreRef> _refs = new ArrayList<>();
        private TsMappingSet _mappingSet = new TsMappingSet();
        /**
         * The time window element is kept as read and is not interpreted, so it can be written
         * back unchanged.
         */
        private Element _timeWindow;

        @Override
        public String getElementName() {
            return DATA_SET;
        }

        @Override
        public String getId() {
            return _id;
        }

        @Override
        public String getOfficeId() {
            return _officeId;
        }

        @Override
        public DataStoreRef getDataStoreRefA() {
            // Valid after a successful fromXml, which requires exactly two references. On a set
            // that was never read, the list is empty and this call throws
            // IndexOutOfBoundsException.
            return _refs.get(0);
        }

        @Override
        public DataStoreRef getDataStoreRefB() {
            return _refs.get(1);
        }

        @Override
        public MappingSet getMappingSet() {
            return _mappingSet;
        }

        @Override
        public TimeZone getOverrideTimeZone() {
            return _overrideTimeZone;
        }

        @Override
        public MaxInterpolate getMaxInterpolate() {
            return _maxInterpolate;
        }

        @Override
        public void fromXml(Element element) throws DataExchangeXmlException {
            _id = element.getAttributeValue("id");
            _officeId = element.getAttributeValue(DataStore.OFFICE_ID);
            _realtimeSourceId = element.getAttributeValue("realtime-source-id");
            String timeZone = element.getAttributeValue("override-timezone");
            // TimeZone.getTimeZone returns GMT for an id it does not know, so an unknown zone
            // gives GMT rather than an error.
            _overrideTimeZone = timeZone == null ? null : TimeZone.getTimeZone(timeZone);
            _refs.clear();
            for (Element refElement : children(element, DataStoreRef.DATASTORE_REF)) {
                StoreRef ref = new StoreRef();
                ref.fromXml(refElement);
                _refs.add(ref);
            }
            // Exactly two references are required, so both fewer and more fail the read.
            if (_refs.size() != 2) {
                throw new DataExchangeXmlException("Dataexchange set " + _id + " must reference two datastores.");
            }
            _timeWindow = element.getChild("timewindow");
            Element maxInterpolate = element.getChild("max-interpolate");
            if (maxInterpolate != null) {
                _maxInterpolate = new MaxInterpolateImpl();
                // The units attribute must be the name of an InterpolateType constant, and the
                // element text must be an integer. Otherwise the read throws
                // IllegalArgumentException or NumberFormatException, or NullPointerException when
                // the attribute is absent.
                _maxInterpolate.setType(MaxInterpolate.InterpolateType.valueOf(maxInterpolate.getAttributeValue(MaxInterpolate.UNITS)));
                _maxInterpolate.setValue(Integer.valueOf(maxInterpolate.getTextTrim()));
            }
            // A fresh set is made so that a missing ts-mapping-set element leaves an empty set
            // rather than the previous mappings. Mapping sets of any other type are not read.
            _mappingSet = new TsMappingSet();
            Element mappings = element.getChild(TsMappingSet.TS_MAPPING_SET);
            if (mappings != null) {
                _mappingSet.fromXml(mappings);
            }
        }

        @Override
        public Element toXml() {
            Element element = new Element(DATA_SET).setAttribute("id", _id);
            if (_officeId != null) {
                element.setAttribute(DataStore.OFFICE_ID, _officeId);
            }
            if (_realtimeSourceId != null) {
                element.setAttribute("realtime-source-id", _realtimeSourceId);
            }
            if (_overrideTimeZone != null) {
                element.setAttribute("override-timezone", _overrideTimeZone.getID());
            }
            for (StoreRef ref : _refs) {
                element.addContent(ref.toXml());
            }
            if (_timeWindow != null) {
                // Cloned because the kept element still belongs to the document it was read from,
                // and JDOM lets an element have only one parent.
                element.addContent((Element) _timeWindow.clone());
            }
            if (_maxInterpolate != null) {
                element.addContent(new Element("max-interpolate")
                        .setAttribute(MaxInterpolate.UNITS, _maxInterpolate.getType().name())
                        .setText(String.valueOf(_maxInterpolate.getValue())));
            }
            // The mapping set is always written, even when it holds no mappings.
            element.addContent(_mappingSet.toXml());
            return element;
        }
    }

    /**
     * The time series mappings of a data exchange set.
     */
    public static class TsMappingSet extends XmlPart implements MappingSet {
        static final String TS_MAPPING_SET = "ts-mapping-set";
        private final List<TsMapping> _mappings = new ArrayList<>();

        @Override
        public String getElementName() {
            return TS_MAPPING_SET;
        }

        @Override
        public String getMappingType() {
            // The type and the element name are the same constant, because this class holds only
            // time series mappings.
            return TS_MAPPING_SET;
        }

        @Override
        public int size() {
            return _mappings.size();
        }

        @Override
        public Mapping get(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to size()-1.
            return _mappings.get(index);
        }

        @Override
        public void fromXml(Element element) throws DataExchangeXmlException {
            _mappings.clear();
            for (Element mappingElement : children(element, TsMapping.TS_MAPPING)) {
                TsMapping mapping = new TsMapping();
                mapping.fromXml(mappingElement);
                _mappings.add(mapping);
            }
        }

        @Override
        public Element toXml() {
            Element element = new Element(TS_MAPPING_SET);
            for (TsMapping mapping : _mappings) {
                element.addContent(mapping.toXml());
            }
            return element;
        }
    }

    /**
     * Maps a time series of one data store to one of another.
     */
    public static class TsMapping extends XmlPart implements Mapping {
        static final String TS_MAPPING = "ts-mapping";
        /**
         * Defaults to true, which matches a mapping element that has no exchange-data attribute.
         */
        private boolean _exchangeData = true;
        private final List<TimeSeriesData> _data = new ArrayList<>();

        @Override
        public String getElementName() {
            return TS_MAPPING;
        }

        @Override
        public boolean isExchangeData() {
            return _exchangeData;
        }

        @Override
        public MappedData getMappedData(String dataStoreId) {
            for (TimeSeriesData data : _data) {
                // If a mapping holds more than one data item for the given store, the first one is
                // returned.
                if (data.getDataStoreId().equals(dataStoreId)) {
                    return data;
                }
            }
            return null;
        }

        @Override
        public void fromXml(Element element) throws DataExchangeXmlException {
            String exchangeData = element.getAttributeValue("exchange-data");
            // An absent attribute means true. When it is present, only "true" in any letter case
            // counts, so "yes" or "1" turn the mapping off.
            _exchangeData = exchangeData == null || Boolean.parseBoolean(exchangeData);
            _data.clear();
            for (Element dataElement : children(element, null)) {
                // Every child is read as time series data under its own element name, whatever
                // that name is.
                TimeSeriesData data = new TimeSeriesData(dataElement.getName());
                data.fromXml(dataElement);
                _data.add(data);
            }
        }

        @Override
        public Element toXml() {
            Element element = new Element(TS_MAPPING);
            // Written only when false, since fromXml reads an absent attribute as true.
            if (!_exchangeData) {
                element.setAttribute("exchange-data", "false");
            }
            for (TimeSeriesData data : _data) {
                element.addContent(data.toXml());
            }
            return element;
        }
    }

    /**
     * A mapped time series: a CWMS time series id ("cwms-timeseries") or a DSS pathname
     * ("dss-timeseries"), with the id of its data store and its attributes (units, type, ...).
     */
    public static class TimeSeriesData extends XmlPart implements MappedData, UnitsSupport {
        public static final String CWMS_TIMESERIES = "cwms-timeseries";
        public static final String DSS_TIMESERIES = "dss-timeseries";
        private final String _elementName;
        private String _dataId;
        private String _dataStoreId;
        /**
         * Holds every attribute other than datastore-id, in reading order, such as units, type or
         * timezone.
         */
        private final Map<String, String> _attributes = new LinkedHashMap<>();

        public TimeSeriesData(String elementName) {
            _elementName = elementName;
        }

        @Override
        public String getElementName() {
            return _elementName;
        }

        @Override
        public String getDataId() {
            return _dataId;
        }

        @Override
        public String getDataStoreId() {
            return _dataStoreId;
        }

        @Override
        public String getUnits() {
            return getAttribute("units");
        }

        /**
         * An attribute such as "type" or "timezone", or null.
         */
        public String getAttribute(String name) {
            return _attributes.get(name);
        }

        /**
         * Sets the version: the F part of a pathname or the last part of a CWMS id.
         */
        boolean setVersion(String version) {
            if (_dataId == null) {
                return false;
            }
            if (DSS_TIMESERIES.equals(_elementName)) {
                // Splitting with limit -1 keeps the empty parts at both ends, so "/A/B/C/D/E/F/"
                // gives 8 parts with F at index 6, and setting version X yields "/A/B/C/D/E/X/".
                // An id with fewer parts is left unchanged and false is returned.
                String[] parts = _dataId.split("/", -1);
                if (parts.length < 8) {
                    return false;
                }
                parts[6] = version;
                _dataId = String.join("/", parts);
            } else {
                // For a dotted id, only the text after the last dot is replaced, so "a.b.c.d.e.f"
                // with v becomes "a.b.c.d.e.v". An id without a dot is refused.
                int index = _dataId.lastIndexOf('.');
                if (index < 0) {
                    return false;
                }
                _dataId = _dataId.substring(0, index + 1) + version;
            }
            return true;
        }

        @Override
        public void fromXml(Element element) {
            // The trimmed element text is the data id. datastore-id is kept apart from the other
            // attributes so that toXml does not write it twice.
            _dataId = element.getTextTrim();
            _dataStoreId = element.getAttributeValue("datastore-id");
            _attributes.clear();
            for (Object attribute : element.getAttributes()) {
                org.jdom.Attribute a = (org.jdom.Attribute) attribute;
                if (!"datastore-id".equals(a.getName())) {
                    _attributes.put(a.getName(), a.getValue());
                }
            }
        }

        @Override
        public Element toXml() {
            // The store id attribute is written first, then the remaining attributes in the order
            // they were read.
            Element element = new Element(_elementName).setAttribute("datastore-id", _dataStoreId).setText(_dataId);
            _attributes.forEach(element::setAttribute);
            return element;
        }
    }
}

/**
 * The XML text of a part and the child element lists the parts read.
 */
abstract class XmlPart implements XmlSerializable {
    @Override
    public String toXmlString() throws DataExchangeXmlException {
        // The compact format normalizes whitespace and adds no indentation.
        return new XMLOutputter(Format.getCompactFormat()).outputString(toXml());
    }

    /**
     * The child elements of the given name, or all of them for null.
     */
    @SuppressWarnings("unchecked")
    static List<Element> children(Element element, String name) {
        // Copies the children into a new list, so callers get a list detached from the element's
        // live child list. A null name returns every child in document order.
        return new ArrayList<Element>(name == null ? element.getChildren() : element.getChildren(name));
    }
}
