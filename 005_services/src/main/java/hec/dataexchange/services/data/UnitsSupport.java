package hec.dataexchange.services.data;

/**
 * Mapped data that names the units of its values.
 */
public interface UnitsSupport {
    /**
     * The units, or null when the data names none.
     */
    String getUnits();
}
