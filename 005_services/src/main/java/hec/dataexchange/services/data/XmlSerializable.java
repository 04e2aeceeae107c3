package hec.dataexchange.services.data;

import hec.dataexchange.services.exception.DataExchangeXmlException;

import org.jdom.Element;

/**
 * A part of a data exchange configuration that is read from and written to an XML element.
 */
public interface XmlSerializable {
    /**
     * The name of the element this object is written as, such as "oracle" or "ts-mapping".
     */
    String getElementName();

    /**
     * Reads this object from its element.
     */
    void fromXml(Element element) throws DataExchangeXmlException;

    /**
     * Writes this object as a new element.
     */
    Element toXml();

    /**
     * The element of {@link #toXml()} as XML text.
     */
    String toXmlString() throws DataExchangeXmlException;
}
