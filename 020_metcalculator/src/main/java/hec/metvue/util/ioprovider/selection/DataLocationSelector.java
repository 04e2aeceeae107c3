package hec.metvue.util.ioprovider.selection;

/**
 * Turns a stored or typed location string into a location of one kind.
 *
 * @param <T> the kind of location
 */
public interface DataLocationSelector<T extends DataLocation>
{
    /**
     * This is the inverse of DataLocation.getLocationAsString: the string from one location gives
     * that location back.
     */
    T getDataLocationFromString(String location);
}
