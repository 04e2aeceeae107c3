/*
 * Resolves schema imports for the data exchange XSD from the classpath instead of fetching them.
 * Exactly one namespace and system id pair maps to the bundled hec-datatypes schema, and every
 * other request is logged and left unresolved. The directory and file name constants are
 * package-visible and shared with the validator in this package, which loads the main
 * configuration schema from the same directory.
 */
package hec.dataexchange.services.data.xml;

import com.sun.org.apache.xerces.internal.dom.DOMInputImpl;

import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;

/**
 * A resource resolver for our configuration XML Schema. 
 */
public final class DataExchangeResourceResolver implements LSResourceResolver {
    
    /**
     * This is a relative classpath directory. A file name is resolved against it and the result
     * becomes a resource name with backslashes replaced by slashes, because Path.toString uses the
     * platform separator.
     */
    static final Path DATA_EXCHANGE_XSD_DIR
            = Paths.get("hec", "dataexchange", "services", "xsd");
    
    static final String DATA_EXCHANGE_CONFIGURATION_XSD = "dataexchangeconfiguration.xsd";

    private static final Logger LOGGER
            = Logger.getLogger(DataExchangeResourceResolver.class.getName());

    private static final String HEC_DATATYPE_NAMESPACE
            = "https://www.hec.usace.peldaren.mil/xmlSchema/cwms/hec-datatypes";
    
    private static final String HEC_DATATYPE_XSD = "hec-datatypes.xsd";

    @Override
     public LSInput resolveResource(String type, String namespaceURI, String publicId, String systemId, String baseURI) {
        // This method allows us to attempt to resolve a dependent XSD resource with valid namespaceURI/publicID/SystemID
        // all of which are part of <xsd:import> statements. More info about these values in the LSResourceResolver documentation
        LSInput retval = null;
        // Both the namespace and the system id must match. Returning null leaves resolution to the
        // schema factory's default behaviour.
        if (HEC_DATATYPE_NAMESPACE.equals(namespaceURI) && HEC_DATATYPE_XSD.equals(systemId)) {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            Path xsdSchemaPath = DATA_EXCHANGE_XSD_DIR.resolve(HEC_DATATYPE_XSD);
            InputStream resourceAsStream = contextClassLoader.getResourceAsStream(xsdSchemaPath.toString().replace("\\", "/"));
            retval = new DOMInputImpl(publicId, systemId, baseURI, resourceAsStream, "UTF-8");
        }
        else {
            LOGGER.log(Level.WARNING, "Unable to resolve local XSD dependency for Type: {0} "
                    + "NamespaceURI: {1} PublicID: {2} SystemID: {3} BaseURI: {4}",
                    new Object[]{type, namespaceURI, publicId, systemId, baseURI});

        }

        return retval;
     }

}
