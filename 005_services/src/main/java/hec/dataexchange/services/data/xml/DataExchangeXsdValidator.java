package hec.dataexchange.services.data.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.nio.file.Path;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLHandshakeException;
import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Central location for XDS validation logic. 
 * Examine exceptions to determine if SSL error (and if so,
 * perform validation using local XSD)
 */
public class DataExchangeXsdValidator {
    
    private static final Logger LOGGER = Logger.getLogger(DataExchangeXsdValidator.class.getName());
    private final DataExchangeXmlErrorHandler _errorHandler;
    
    public DataExchangeXsdValidator(DataExchangeXmlErrorHandler errorHandler) {
        _errorHandler = errorHandler;
    }

    /**
     * Validates first against the schema the document itself points to, falling back to the
     * bundled schema when that fails for a network or schema reason.
     */
    public void validate(String xml) throws IOException, SAXException{
        try
        {
            Validator validator = validateWithHecXsd();
            runValidator(xml, validator);
        }
        catch(SAXException e)
        {
            // The XSD hosted at the HEC website may be invalid or unreachable.
            // The error will be of the form: "src-resolve: Cannot resolve the name 'n:key-configuration' to a(n) 'element declaration' component."
            // Use our local XSD in this case

            SAXParseException warning = _errorHandler.getWarning();
            SAXParseException fatalError = _errorHandler.getFatalError();

            // A warning caused by an SSL, host name or connection failure means the hosted schema
            // could not be fetched.
            if (warning != null && ( warning.getCause() instanceof SSLHandshakeException
                || warning.getCause() instanceof UnknownHostException
                || warning.getCause() instanceof ConnectException))
            {
                LOGGER.log(Level.FINE, "Error obtaining XSD from HEC website. Will perform validation with local XSD", warning);

                LOGGER.log(Level.FINER, "The resulting SAXException was ", e);
                // Cleared so the recorded exceptions reflect only the local validation run.
                _errorHandler.clearExceptions();

                Validator validator = validateWithLocalXsd();
                runValidator(xml, validator);
             }
            else if (fatalError != null)
            {
                LOGGER.log(Level.WARNING, "Invalid XSD on hosted HEC website. Will perform validation with local XSD", fatalError);
                _errorHandler.clearExceptions();

                Validator validator = validateWithLocalXsd();
                runValidator(xml, validator);
            }
            else
            {
                // not because of known issue or SSL errors. rethrow
                throw e;
            }
        }finally {
            // Always cleared so the shared handler starts fresh on the next call, even after a
            // throw.
            _errorHandler.clearExceptions();
        }
    }
    
    private void runValidator(String xml, Validator validator) throws SAXException, IOException
    {
        try (StringReader stringReader = new StringReader(xml)) {
            validator.validate(new StreamSource(stringReader));
        }
    }
    
    private Validator validateWithHecXsd() throws SAXException
    {
        // A schema with no source takes its schema locations from the document being validated,
        // which is what reaches the hosted schema.
        Validator validator = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema().newValidator();
        validator.setErrorHandler(_errorHandler);
        return validator;
    }
    
    private Validator validateWithLocalXsd() throws SAXException
    {
        Path xsdSchemaPath = DataExchangeResourceResolver.DATA_EXCHANGE_XSD_DIR.resolve(
                DataExchangeResourceResolver.DATA_EXCHANGE_CONFIGURATION_XSD);
        InputStream resourceAsStream
                = Thread.currentThread().getContextClassLoader().getResourceAsStream(
                        xsdSchemaPath.toString().replace("\\", "/"));
        Source schemaFile = new StreamSource(resourceAsStream);
        SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        // Needed so the hec-datatypes import inside the bundled schema resolves from the classpath
        // instead of the network.
        schemaFactory.setResourceResolver(new DataExchangeResourceResolver());
        Validator validator = schemaFactory.newSchema(schemaFile).newValidator();
        validator.setErrorHandler(_errorHandler);
        return validator;
    }
    
}
