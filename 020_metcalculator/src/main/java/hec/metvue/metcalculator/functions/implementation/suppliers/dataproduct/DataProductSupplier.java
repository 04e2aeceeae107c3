package hec.metvue.metcalculator.functions.implementation.suppliers.dataproduct;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.ioprovider.selection.DataLocation;
import hec.metvue.util.ioprovider.selection.DataSelectionToolsProvider;
import hec.metvue.util.temporaltransformation.DateRangeContainer;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.TimeStep;

/**
 * Provides access to a DataProduct. A DataProduct is a TinSupplier that also has additional
 * information about the source location.
 */
public interface DataProductSupplier extends LoadableFunction, TinSupplier {
    /**
     * Return the name associated with the source DataProduct for this supplier. Examples include path names, uri's, etc.
     * So, this could be the source DSS path or the name of a grid or source ("NWS-NDGD") or ("ArcGridPath").
     */
    String getVariableName();

    /**
     * Return the path to the source of the data product.
     */
    DataLocation getDataLocation();

    /**
     * Return the provider associated with the source DataProduct for this supplier.
     * Some products may be computed from many different viable sources. This method should
     * return the preferred provider for any overlapping data available from the supplier.
     */
    DataSelectionToolsProvider getDataSelectionToolsProvider();

    /**
     * Renames the label that is used to identify TINs. The new name would also be what gets serialized to a json file.
     */
    void setTinSupplierName(String name);

    /**
     * Sets the units that this supplier will store the data in. This will trigger units conversion.
     */
    void setPreferredUnits(String units);

    /**
     * Gets the units that this supplier will store data in.
     */
    String getPreferredUnits();

    /**
     * Gets the units on which the supplier is built off of.
     */
    String getOriginalUnits();

    /**
     * The datatype associated with the source data product for this supplier.
     * This could be DSStype or other developers could create a new DataType.
     */
    DssDataType getOriginalDataType();

    /**
     * Return the parameter associated with the source DataProduct for this supplier.
     * For example, "Precip-Inc", "Temperature-Max", etc.
     */
    String getOriginalParameter();

    /**
     * No grid layout is known by default; implementations backed by a regular grid override this,
     * and callers must handle null.
     */
    default GridDefinition getGridDefinition() {
        return null;
    }

    /**
     * Returns null unless an implementation supplies a conversion, so callers must handle the
     * absence of one.
     */
    default ICoordinateConversion getCoordinateConversion() {
        return null;
    }

    /**
     * Derives the time step from the spacing of the available date ranges rather than storing it,
     * so it reflects whatever ranges the supplier currently reports.
     */
    default TimeStep getTimeStep() {
        // Collecting every available range into one container lets its interval be computed across
        // the whole set at once.
        DateRangeContainer<DateRange> dateRangeContainer = new DateRangeContainer<>();
        dateRangeContainer.addAll(this.getAvailableDateRanges());
        TimeStep retval = new TimeStep();
        retval.setTimeStep(dateRangeContainer.getInterval());
        return retval;
    }
}
