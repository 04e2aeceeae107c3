/*
 * Builds a triangulated network directly from MetInterpSettings. The constructor attaches metadata
 * that reads output parameter, units, date range, converter and time zone from the settings. It
 * then adds one TIN point per settings point through MetInterpPointFactory, computes the hull
 * extent and triangulates. Metadata and triangulation failures are logged rather than thrown, so
 * construction can finish without metadata or triangles. Cloning and new-point creation reuse the
 * same settings.
 */
package hec.metvue.metinterp.spatial.tin;

import hec.metvue.base.tin.io.TINDataFileHeaderV1V2;
import hec.metvue.base.tin.primitives.TINGrid;
import hec.metvue.metinterp.gages.MetInterpPointFactory;
import hec.metvue.metinterp.settings.MetInterpSettings;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

/**
 * A concrete {@link ITINGrid} that is used for interpolation when using the MetInterp tool.
 */
public class MetInterpTin extends TINGrid {

    private final MetInterpSettings settings;
    private final LogSourceIdentifier identifier;

    public MetInterpTin(MetInterpSettings settings, LogSourceIdentifier identifier){
        this.settings = settings;
        this.identifier = identifier;
        buildFromSettings();
    }

    /**
     * Clones this tin into the given grid, or into a new MetInterpTin built from the same settings
     * when the given grid is not a MetInterpTin.
     * @param newGrid The grid to copy into.
     * @param lazyGridPointThreshold The threshold.
     * @param makeContigs makeContigs.
     * @param triangulate doTriangulate.
     * @param convertToIrregularIfRequired convertToIrregularIfRequired.
     * @param cc Coordinate converter.
     * @return the clone
     * @throws Exception if cloning fails
     */
    @Override
    public ITINGrid clone(ITINGrid newGrid, int lazyGridPointThreshold, boolean makeContigs, boolean triangulate,
                          boolean convertToIrregularIfRequired, ICoordinateConversion cc) throws Exception {
        // When the target is not a MetInterpTin, a new one is built from the settings; that
        // constructor loads points and triangulates before super.clone copies into it.
        Object o = newGrid;
        if(!(o instanceof MetInterpTin)) o = new MetInterpTin(settings, identifier);
        return super.clone((ITINGrid)o, lazyGridPointThreshold, makeContigs, triangulate, convertToIrregularIfRequired, cc);
    }

    private void buildFromSettings(){
        try{
            // A metadata failure is logged at SEVERE with the exception, and loading continues
            // with the points.
            setTINMetaData(getTinMetaDataFromSetting());
        }catch(Exception ex){
            MetVueLogger.log(MetInterpTin.class.getName(), identifier, Level.SEVERE,"", ex);
        }
        // Points are added in the container's forEach order, each converted by the factory with
        // the full settings.
        settings.getMetInterpPointContainer().forEach(point ->
                getTinPoints().add(MetInterpPointFactory.getTinPoint(point, settings)));
        // The hull extent is computed after all points are added and before triangulation.
        computeHullExtent(true, false);
        try{
            triangulate(true, GeographicCC, new AtomicBoolean(false));
        }catch(Exception ex){
            MetVueLogger.log(MetInterpTin.class.getName(), identifier, Level.INFO, "Unable to triangulate TIN.");
        }
    }

    private ITINMetaData getTinMetaDataFromSetting() {
        return new MetaData();
    }

    /**
     * As a non-static inner class, each getter reads the settings at call time, so later changes
     * to the settings show through the metadata.
     */
    private class MetaData extends TINDataFileHeaderV1V2 {
        public String getDataType() {
            return settings.getDateAndUnitSettings().getOutputParameter();
        }

        public String getZUnits(){
            return settings.getDateAndUnitSettings().getOutputZUnits();
        }

        @Override
        public Date getImageBegTime() {
            return settings.getDateAndUnitSettings().getOutputDateRange().getStartDate();
        }

        @Override
        public Date getImageEndTime() {
            return settings.getDateAndUnitSettings().getOutputDateRange().getEndDate();
        }

        @Override
        public ICoordinateConversion getStorageToLLConverter(){
            return settings.getGridDefinitionSettings().getOutputCoordinateConverter();
        }

        public TimeZone getTimezoneOfDataEncoding() {
            return settings.getDateAndUnitSettings().getTimeZone();
        }

    }

    /**
     * Points made here are always AggregateValueTinPoint, whatever types the factory gave the
     * points loaded from settings.
     */
    public ITINPoint createNewPoint(){
        return new AggregateValueTinPoint(settings.getPatternDatabase(), settings.getGridDefinitionSettings());
    }

}
