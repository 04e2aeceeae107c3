/*
 * Turns element names and XML into data exchange configurations. A type name is matched against
 * the element name of each Configuration constant, and a match yields a new
 * XmlDataExchangeConfiguration. Building from a document or element first creates the instance for
 * the root element's name, then fills it from that element. Copying writes the source to XML and
 * builds it back, and any read failure is logged and gives null instead of an exception.
 */
package hec.dataexchange.services.factories;

import hec.dataexchange.services.data.DataExchangeConfiguration;
import hec.dataexchange.services.data.xml.XmlDataExchangeConfiguration;
import hec.dataexchange.services.exception.DataExchangeXmlException;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;

import rma.services.annotations.ServiceProvider;

/**
 * Builds data exchange configurations from their XML documents.
 */
@ServiceProvider(service = DataExchangeConfigurationFactory.class)
public class XmlDataExchangeConfigurationFactory implements DataExchangeConfigurationFactory {
    private static final Logger LOGGER = Logger.getLogger(XmlDataExchangeConfigurationFactory.class.getName());

    @Override
    public DataExchangeConfiguration newInstance() {
        // The no-argument form always gives a GENERIC configuration.
        return newInstance(DataExchangeConfiguration.Configuration.GENERIC);
    }

    @Override
    public DataExchangeConfiguration newInstance(String type) {
        // A linear search over the constants; a name that matches none, such as an unrelated root
        // element or null, falls through to null.
        for (DataExchangeConfiguration.Configuration configuration : DataExchangeConfiguration.Configuration.values()) {
            if (configuration.getElementName().equals(type)) {
                return newInstance(configuration);
            }
        }
        return null;
    }

    @Override
    public DataExchangeConfiguration newInstance(DataExchangeConfiguration.Configuration type) {
        return new XmlDataExchangeConfiguration(type);
    }

    @Override
    public DataExchangeConfiguration buildInstance(Document doc) {
        return buildInstance(doc.getRootElement());
    }

    /**
     * Null when the element is no configuration root or does not form a configuration.
     */
    @Override
    public DataExchangeConfiguration buildInstance(Element element) {
        DataExchangeConfiguration configuration = newInstance(element.getName());
        if (configuration != null) {
            try {
                // On a DataExchangeXmlException the partly filled object is dropped, so callers
                // get null and never a half-read configuration.
                configuration.fromXml(element);
            } catch (DataExchangeXmlException e) {
                LOGGER.log(Level.SEVERE, "Invalid data exchange configuration", e);
                configuration = null;
            }
        }
        return configuration;
    }

    @Override
    public DataExchangeConfiguration copyInstance(DataExchangeConfiguration source) {
        // The copy is an XML round trip, so it holds only what toXml writes and fromXml reads
        // back; a source whose XML does not read back gives null.
        return buildInstance(source.toXml());
    }
}
