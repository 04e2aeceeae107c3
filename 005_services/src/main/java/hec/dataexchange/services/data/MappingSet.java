package hec.dataexchange.services.data;

/**
 * The mappings of a data exchange set, all of one type.
 */
public interface MappingSet extends XmlSerializable {
    /**
     * The type of the mappings, the element name of the set, such as "ts-mapping-set".
     */
    String getMappingType();

    int size();

    /**
     * The index runs from 0 to size() - 1.
     */
    Mapping get(int index);
}
