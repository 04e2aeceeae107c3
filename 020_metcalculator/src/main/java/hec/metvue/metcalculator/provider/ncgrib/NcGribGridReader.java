/*
 * Reads one time step of one variable from a netcdf file holding GRIB data and returns it as a
 * Grid. readGrid re-reads the file's metadata through NcGribDataProduct, then asks the shared
 * provider for the clipped array at the identifier's time and layer. The array is wrapped in a
 * raster whose accessors swap column and row, or, when the Y values descend, in one that also
 * mirrors the row index. Read failures give null rather than an exception.
 */
package hec.metvue.metcalculator.provider.ncgrib;

import hec.heclib.dss.DssDataType;
import hec.metvue.metcalculator.provider.ncgrib.parse.MultiDataFormatMetaDataBase;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.grid.TrnWrapper;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.selection.DataSelectionTools;
import hec.metvue.util.ioprovider.selection.Grid;
import hec.metvue.util.ioprovider.selection.GriddedDataReader;
import hec.metvue.util.ioprovider.selection.RasterGrid;

import ucar.nc2.NetcdfFile;

/**
 * This class is responsible for reading Netcdf files that contain GRIB data.
 *
 */
public class NcGribGridReader implements GriddedDataReader<NcGribDataLocation, NcGribIdentifier> {
    public static final String NCGRIB = "NCGRIB";

    @Override
    public Grid readGrid(NcGribIdentifier identifier) {
        // Defaults are used unless the identifier carries extents, so an unset extent leaves the
        // default constraints in place.
        ReadConstraints readConstraints = new ReadConstraints();
        if (identifier.getExtentsReadConstraint() != null) {
            readConstraints.setExtentsReadConstraint(identifier.getExtentsReadConstraint());
        }
        MultiDataFormatMetaDataBase metaDataBase = NcGribDataProduct.readMetaData(
            identifier.getFilename(),
            identifier.getVariableName(),
            readConstraints
        );

        if(metaDataBase == null){
            return null; // this can happen if there is an error reading this variable in the file
        }

        try (NetcdfFile ncFile = NetcdfFile.open(identifier.getFilename())) {
            // The time index is the position of the identifier's timespan in this file's image
            // dates, found by indexOf, so it is -1 when that timespan is not listed.
            int timeIndex = metaDataBase.getImageDates().indexOf(identifier.getTinTimespan());
            double[][] data = NcGribDataProduct.getProvider().getClippedData(timeIndex, identifier.getLayerNumber(), ncFile, metaDataBase);

            // Only the first two Y values decide the order: for example Y values 40.0, 39.5, ...
            // descend, so the vertically flipped raster is used.
            if (metaDataBase.getYValues()[0] > metaDataBase.getYValues()[1]) {
                return new VerticallyFlippedTransposedRaster(TrnWrapper.getGridDefinitionFromMetadata(metaDataBase),
                    metaDataBase.getStorageToLLConverter(),
                    metaDataBase.getDssDataType(),
                    metaDataBase.getZUnits(),
                    metaDataBase.getDataType(),
                    data
                );
            } else {
                return new TransposedRasterGrid(TrnWrapper.getGridDefinitionFromMetadata(metaDataBase),
                    metaDataBase.getStorageToLLConverter(),
                    metaDataBase.getDssDataType(),
                    metaDataBase.getZUnits(),
                    metaDataBase.getDataType(),
                    data
                );
            }
        } catch (Exception e) {
            // Errors from opening the file, from the provider or from indexing the Y values all
            // end here as null, the same result as a failed metadata read.
            return null;
        }
    }

    /**
     * Mirrors the row index before the transposed lookup: with 4 rows, row 0 reads stored row 3
     * and row 3 reads stored row 0; setValue mirrors the same way.
     */
    private static class VerticallyFlippedTransposedRaster extends TransposedRasterGrid {

        public VerticallyFlippedTransposedRaster(GridDefinition definition, ICoordinateConversion coordinateConversion, DssDataType dataType, String zUnits, String parameter, double[][] data) {
            super(new TransposedGridDefinition(definition), coordinateConversion, dataType, zUnits, parameter, data);
        }

        @Override
        public float getValue(int column, int row) {
            return super.getValue(column, this.getGridDefinition().numberOfRows() - 1 - row);
        }

        @Override
        public void setValue(int column, int row, float value) {
            super.setValue(column, this.getGridDefinition().numberOfRows() - 1 - row, value);
        }
    }

    /**
     * Swaps the two indices before delegating to RasterGrid, so a caller's (column, row) reaches
     * the stored array as (row, column); setValue swaps the same way, so setting then getting one
     * cell reads back the same value.
     */
    private static class TransposedRasterGrid extends RasterGrid {
        public TransposedRasterGrid(GridDefinition definition, ICoordinateConversion coordinateConversion, DssDataType dataType, String zUnits, String parameter, double[][] data) {
            super(new TransposedGridDefinition(definition), coordinateConversion, dataType, zUnits, parameter, data);
        }

        @Override
        public float getValue(int column, int row) {
            return super.getValue(row, column);
        }

        @Override
        public void setValue(int column, int row, float value) {
            super.setValue(row, column, value);
        }
    }

    /**
     * Both overrides return the wrapped definition's counts unchanged; the transposition is done
     * only in the raster accessors.
     */
    private static class TransposedGridDefinition extends GridDefinition {
        private TransposedGridDefinition(GridDefinition gridDefinition) {
            super(gridDefinition);
        }

        @Override
        public int numberOfRows() {
            return super.numberOfRows();
        }

        @Override
        public int numberOfColumns() {
            return super.numberOfColumns();
        }
    }

    @Override
    public DataSelectionTools<NcGribDataLocation, NcGribIdentifier> getDataSelectionTools() {
        return new NcGribDataSelectionTools();
    }

    @Override
    public String getName() {
        return NCGRIB ;
    }
}
