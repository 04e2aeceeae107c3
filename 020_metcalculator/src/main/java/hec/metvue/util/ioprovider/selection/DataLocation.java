package hec.metvue.util.ioprovider.selection;

/**
 * Where a data product lives (a file, a DSS file, a directory pattern), as chosen by the user.
 */
public interface DataLocation
{
    /**
     * The location as the string a DataLocationSelector turns back into the same location.
     */
    String getLocationAsString();
}
