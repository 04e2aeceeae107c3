package hec.dataexchange.services.factories;

import hec.dataexchange.services.data.XmlSerializable;

import org.jdom.Element;

/**
 * Creates configuration objects of type T; each method gives null when this factory does not serve
 * what is asked.
 */
public interface GenericDataExchangeFactory<T extends XmlSerializable> {
    /**
     * A new instance of the type this factory makes by default.
     */
    T newInstance();

    /**
     * A new instance of the given type, the element name it is written as.
     */
    T newInstance(String type);

    /**
     * An instance read from the element.
     */
    T buildInstance(Element element);

    /**
     * A new instance with the content of the source.
     */
    T copyInstance(T source);
}
