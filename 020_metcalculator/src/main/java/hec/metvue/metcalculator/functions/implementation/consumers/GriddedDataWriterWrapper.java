/*
 * Adapts a gridded data writer into a TIN consumer that can be saved to and loaded from JSON. An
 * inner holder binds the writer to a data product. From these it derives the location string, the
 * selectable field names and their chosen values, and a write function. putTin passes each
 * incoming grid through that function. The function picks an identifier from the grid's time span
 * and writes the grid wrapped as a Grid. load builds the holder from WRITER, LOCATION and any
 * other keys as field selections. write emits the same keys back.
 */
package hec.metvue.metcalculator.functions.implementation.consumers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.UtilityManager;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.grid.TrnWrapper;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.ioprovider.DateRangeIdentifier;
import hec.metvue.util.ioprovider.selection.DataLocation;
import hec.metvue.util.ioprovider.selection.DataProductInformation;
import hec.metvue.util.ioprovider.selection.DataSelectionToolsProvider;
import hec.metvue.util.ioprovider.selection.Grid;
import hec.metvue.util.ioprovider.selection.GriddedDataWriter;
import hec.metvue.util.util.DateRange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Class to allow saving of grids.
 */
public class GriddedDataWriterWrapper implements TinConsumer, LoadableFunction {

    /**
     * Null after the no-argument constructor until load succeeds. Until then, most methods here
     * throw a NullPointerException.
     */
    private GriddedDataWriterInfoHolder griddedDataWriterInfoHolder;


    /**
     * The constant names themselves, "WRITER" and "LOCATION", are the JSON keys, and they are
     * matched case-sensitively.
     */
    private enum Options{
        WRITER, LOCATION
    }

    public <U extends DateRangeIdentifier> GriddedDataWriterWrapper (
            GriddedDataWriter<? extends DataLocation, U> dataWriter, DataProductInformation<U> dataProductInformation){

        griddedDataWriterInfoHolder = new GriddedDataWriterInfoHolder(dataWriter, dataProductInformation);
    }

    public GriddedDataWriterWrapper(){}

    @Override
    public void putTin(ITINGrid tin) {
        // Only ITRNGrid instances are written. Any other TIN is ignored without notice.
        if (tin instanceof ITRNGrid){
            griddedDataWriterInfoHolder.writeFunction.accept((ITRNGrid) tin);
        }
    }

    @Override
    public  void  closeWriters(){
        griddedDataWriterInfoHolder.dataWriter.closeWriter();
    }

    /**
     * Presents a TRN grid as a Grid by turning column and row into a point index and reading or
     * writing that point's Z value. Metadata calls are forwarded to the TIN's metadata.
     */
    private Grid convertTrnToGrid(ITRNGrid tin){
        TrnWrapper wrapper = new TrnWrapper(tin);
        return new Grid() {
            public void setValue(int column, int row, float value) {
                tin.setTinPointZForPoint(tin.colRowToIdx(column, row), value);
            }

            @Override
            public float getValue(int column, int row) {
                return (float) tin.getTinPointZForPoint(tin.colRowToIdx(column, row));
            }

            // Converts map coordinates to a column and row through the grid definition, then reads
            // by cell.
            public float getValue(double X, double Y) {
                int column = wrapper.getGridDefinition().getColumn(X);
                int row = wrapper.getGridDefinition().getRow(Y);
                return getValue(column, row);
            }

            @Override
            public GridDefinition getGridDefinition() {
                return wrapper.getGridDefinition();
            }

            @Override
            public ICoordinateConversion getCoordinateConverter() {
                return tin.getTINMetaData().getStorageToLLConverter();
            }

            @Override
            public DssDataType getDataType() {
                return tin.getTINMetaData().getDssDataType();
            }

            @Override
            public String getZUnits() {
                return tin.getTINMetaData().getZUnits();
            }

            @Override
            public String getParameter() {
                return tin.getTINMetaData().getDataType();
            }
        };
    }

    @Override
    public LoadableFunction create() {
        return new GriddedDataWriterWrapper();
    }

    @Override
    public boolean load(JsonObject object) {
        // Any key other than WRITER or LOCATION is taken as a field name, with its value as the
        // selection. The LinkedHashMap keeps the JSON order.
        String locationName = null;
        Map<String, String> fields = new LinkedHashMap<>();
        GriddedDataWriter<? extends DataLocation, ? extends DateRangeIdentifier> dataWriter = null;
        for (Map.Entry<String, JsonElement> entry : object.entrySet()){
            if (Options.WRITER.toString().equals(entry.getKey())){
                dataWriter = UtilityManager.getGridWriter(entry.getValue().getAsString());
            } else if (Options.LOCATION.toString().equals(entry.getKey())){
                locationName = entry.getValue().getAsString();
            } else {
                fields.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        // All three parts are required. An unknown writer name leaves dataWriter null and fails
        // here.
        if (dataWriter == null || locationName == null || fields.isEmpty()){
            throw new IllegalArgumentException("No grid writer, location or variable fields specified in GriddedDataWriterWrapper element.");
        } else {
            griddedDataWriterInfoHolder = getGriddedDataWriterHolder(dataWriter, locationName, fields);
        }
        return true;
    }

    private <T extends DataLocation, U extends DateRangeIdentifier> GriddedDataWriterInfoHolder getGriddedDataWriterHolder (
            GriddedDataWriter<T, U> dataWriter, String locationName, Map<String, String> fields){
        // The location string is resolved first, because the data product lookup needs both the
        // location and the field selections.
        T location = dataWriter.getDataSelectionTools().getDataLocationSelector().getDataLocationFromString(locationName);
        DataProductInformation<U> dpi = dataWriter.getDataSelectionTools().getDataVariableSelector().getDataProduct(location, fields);
        return new GriddedDataWriterInfoHolder(dataWriter, dpi);
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        // The writer's class name is what load later passes back to UtilityManager.getGridWriter.
        writer.name(Options.WRITER.toString()).value(griddedDataWriterInfoHolder.dataWriter.getClassName());
        griddedDataWriterInfoHolder.write(writer);
    }

    /**
     * @return The location of the data writer.
     */
    public String getLocation() {
        return griddedDataWriterInfoHolder.location;
    }

    public DataLocation getDataLocation(){
        return griddedDataWriterInfoHolder.dataWriter.getDataSelectionTools().getDataLocationSelector().
                getDataLocationFromString(griddedDataWriterInfoHolder.location);
    }

    public DataSelectionToolsProvider<?, ?> getDataSelectionToolsProvider() {
        return griddedDataWriterInfoHolder.dataWriter;
    }

    /**
     * Also false when the holder has an empty location string.
     */
    public boolean isWritable() {
        return griddedDataWriterInfoHolder != null && !griddedDataWriterInfoHolder.location.isEmpty();
    }

    public List<String> getSelections() {
        return new ArrayList<>(griddedDataWriterInfoHolder.selections);
    }

    /**
     * Pairs each field with the selection at the same index. The holder's constructor guarantees
     * both lists have the same length.
     */
    public Map<String, String> getSelectionsMap() {
        Map<String, String> retval = new HashMap<>();
        for (int i = 0; i < griddedDataWriterInfoHolder.fields.size(); i++){
            retval.put(griddedDataWriterInfoHolder.fields.get(i), griddedDataWriterInfoHolder.selections.get(i));
        }
        return retval;
    }

    private class GriddedDataWriterInfoHolder{
        /**
         * Captures the data product, so each grid's begin and end times select its identifier at
         * write time.
         */
        private final Consumer<ITRNGrid> writeFunction;
        private final String location;
        private final List<String> fields;
        private final List<String> selections;
        private final GriddedDataWriter<? extends DataLocation, ? extends DateRangeIdentifier> dataWriter;


        @SuppressWarnings("unchecked")
        private<T extends DataLocation, U extends DateRangeIdentifier>  GriddedDataWriterInfoHolder(
                GriddedDataWriter<T, U> dataWriter, DataProductInformation<U> dataProductInformation) {
            this.dataWriter = dataWriter;
            writeFunction = tin -> {
                U id = dataProductInformation.getIdentifier(new DateRange(tin.getTINMetaData().getImageBegTime(),
                        tin.getTINMetaData().getImageEndTime()));
                dataWriter.writeGrid(id, convertTrnToGrid(tin));
            };

            // Location, fields and selections are all derived from the data product, so a wrapper
            // built in code can be written to JSON like a loaded one.
            T dataLocation = dataWriter.getDataSelectionTools().getDataVariableSelector().getLocation(dataProductInformation);
            this.location = dataLocation.getLocationAsString();
            this.fields = dataWriter.getDataSelectionTools().getDataVariableSelector().getSelectableFields(dataLocation);
            this.selections = dataWriter.getDataSelectionTools().getDataVariableSelector().getFields(dataProductInformation);
            // write and getSelectionsMap pair the two lists by index, so a length mismatch is
            // rejected here.
            if (fields.size() != selections.size()){
                throw new IllegalArgumentException("Incompatible number of fields for reader.");
            }
        }
        private void write(JsonWriter writer) throws IOException {
            writer.name(Options.LOCATION.toString()).value(location);
            for (int i = 0; i < fields.size(); i++){
                writer.name(fields.get(i)).value(selections.get(i));
            }
        }

    }



}
