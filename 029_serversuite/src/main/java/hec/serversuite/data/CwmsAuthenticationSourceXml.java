package hec.serversuite.data;

import java.io.IOException;
import java.util.Optional;

public interface CwmsAuthenticationSourceXml<T extends CwmsAuthenticationSource> {
    String CWMS_SOURCE_TYPE_KEY = "cwms_source_type";
    String SOURCE_TYPE_KEY = "source_type";
    String VERSION_KEY = "version";
    String DISPLAY_NAME_KEY = "display_name";
    String XML_ROOT_ELEMENT = "cwms_source";

    /**
     * Converts a {@link CwmsAuthenticationSource} to xml.
     * @param source the authentication source to convert
     * @return an xml representation of the source
     * @throws IOException
     */
    String toXml(T source) throws IOException;

    /**
     * Creates a {@link CwmsAuthenticationSource} from an xml configuration
     * @param xml configuration information
     * @return the configuration information corresponding to the xml, or {@link Optional#empty()}
     */
    Optional<T> fromXml(String xml);
}
