/*
 * Names one time step of one variable in one netcdf file, plus the layer to read, and is what the
 * data product hands to the grid reader. The timespan is kept by the DateRangeIdentifier
 * superclass.
 */
package hec.metvue.metcalculator.provider.ncgrib;

import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.util.DateRange;

import java.util.Objects;

/**
 * Identifies a netcdf file, variable name, and date range to get data for
 *
 */
public class NcGribIdentifier extends DateRangeIdentifier {
    private final String filename;
    private final String variableName;
    private final int layerNumber;

    public NcGribIdentifier(DateRange dateRange, String filename, String variableName, int layerNumber) {
        super(dateRange);
        this.filename = filename;
        this.variableName = variableName;
        this.layerNumber = layerNumber;
    }

    public String getFilename() {
        return filename;
    }

    public String getVariableName() {
        return variableName;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when the other object is an NcGribIdentifier whose timespan matches by
        // dateRangeEquals and whose filename and variable name are equal; null fails instanceof
        // and gives false.
        boolean retval = obj instanceof NcGribIdentifier;
        if (retval) {
            NcGribIdentifier other = (NcGribIdentifier) obj;
            retval = getTinTimespan().dateRangeEquals(other.getTinTimespan()) &&
                filename.equals(other.filename) &&
                variableName.equals(other.variableName);
        }
        return retval;
    }

    @Override
    public int hashCode() {
        // Mixes the superclass hash with the filename and variable name, the two fields equals
        // compares beyond the timespan.
        return Objects.hash(super.hashCode(), filename, variableName);
    }

    public int getLayerNumber() {
        return layerNumber;
    }
}
