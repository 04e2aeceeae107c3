package hec.metvue.base.tin.util;

import hec.heclib.grid.AlbersInfo;
import hec.heclib.grid.GridInfo;
import hec.heclib.grid.HrapInfo;
import hec.heclib.grid.SpecifiedGridInfo;
import hec.metvue.base.tin.io.GenericTRNMetadata;
import hec.metvue.base.tin.io.TINDataFileHeaderV3;
import hec.metvue.base.tin.io.dss.TINDssMetaDataBase;
import hec.metvue.base.tin.io.dss.TINDssMetaDataGenericCRS;
import hec.metvue.base.tin.io.dss.TINDssMetaDataHRAP;
import hec.metvue.base.tin.io.dss.TINDssMetaDataSHG;
import hec.metvue.base.tin.primitives.TRNGrid;
import hec.metvue.util.conversion.AlbersEqualArea;
import hec.metvue.util.conversion.EarthEllipsoid;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.conversion.StandardHydrologicGrid;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.TRNPoint;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.UnitConversion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Module providing utility functions for generating TRN files (as an ITRNGrid)
 * from TIN files. The TRN file is a representation of the TIN on a
 * rectilinear grid geometry of a user specified resolution.
 *
 */
public class Tin2Trn
{
   /**
    * This generates a TRN output from a given TIN input. The files exist only
    * in memory since we are not taking a storage object for ITRNMetaData.
    * <p>
    * If the TIN input is NOT TRN based, i.e., it is STM format for example,
    * then there is about a MAJOR LOSS of accuracy for very coarse RECTILINEAR
    * type grid sizes. The reason is that the grid will NOT contain points
    * along the TIN perimeter, since there are none. This function will NOT
    * generate nodes along the perimeter of the TIN - these nodes could be used
    * to better model or represent the orginal TINs data if it is a STM output.
    *
    * @param tinGrid
    *       The original data we are converting to a TRN
    * @param cc
    *       The coordinate conversion contained by the TIN
    * @param xInc
    *       The grid cell size for the TRN
    * @param yInc
    *       The grid cell size for the TRN
    * @param cpa
    *       How to resolve Coincident Points in the grid, what means do you
    *       want to use to get a single value representative of all the
    *       coincident values (if any).
    * @return The 'TRN' grid representation
    * @throws Exception
    */
   public static ITRNGrid makeTrnFromTin(ITINGrid tinGrid,
         ICoordinateConversion cc,
         double xInc,
         double yInc,
         ITINGrid.COINCIDENTPOINTACTION cpa) throws Exception
   {
      //Get the area we want to put into the TRN
      MinMaxBox mmb = tinGrid.getHullExtentXY(cc);
      //Snap the extents to multiples of the increments
      mmb.min().setX(Math.floor(mmb.min().getX()/xInc)*xInc);
      // Rounding the max down and then adding one increment keeps the upper edge at or beyond the
      // hull, e.g. max 1030 with xInc 100 becomes 1000 + 100 = 1100. Java's % keeps the sign of
      // the dividend, so negative coordinates round toward zero rather than down.
      mmb.max().setX(mmb.max().getX() -(mmb.max().getX()%xInc)+xInc);
      mmb.min().setY(Math.floor(mmb.min().getY()/yInc)*yInc);
      // Same snapping on Y: min drops to a multiple of yInc and max is pushed to the next multiple
      // above its truncated value.
      mmb.max().setY(mmb.max().getY() -(mmb.max().getY()%yInc)+yInc);
      //Compute the x and y count
      int numcols = (int) Math.round((mmb.max().getX()-mmb.min().getX())/xInc) + 1;
      // Rounding the span in increments and adding one counts both edges and survives floating
      // error. With min 0, max 1100 and xInc 100 this gives round(11) + 1 = 12 columns, 0 through
      // 1100, so the node at max is counted.
      int numrows = (int) Math.round((mmb.max().getY()-mmb.min().getY())/yInc) + 1;
      // The int product can overflow for very fine increments over large hulls; the list capacity
      // and the TRNGrid dimensions both depend on it.
      int numpnt = numcols*numrows;
      //Make the grid points, all marked as missing
      ArrayList<ITINPoint> gridPoints = new ArrayList<>(numpnt);
      // Points are laid out row-major with X varying fastest, starting at the snapped minimum;
      // TRNGrid receives numcols and numrows and relies on this order.
      for (int iy=0; iy<numrows; ++iy)
         for (int ix=0; ix<numcols; ++ix)
         {
            ITINPoint p = new TRNPoint(mmb.min().getX() +
               ix*xInc, mmb.min().getY() + iy*yInc,
               0.0, (short)0, null);
            // Every node starts Missing; the projection step afterwards marks each one Active or
            // OutOfBounds.
            p.setPointStatus(ITINPoint.POINTSTATUS.Missing);
            gridPoints.add(p);
         }
      //Now we make a TIN out of these points
      ITRNGrid trnGrid = new TRNGrid(gridPoints, numcols, numrows);
      //Define the contigs of the grid
      trnGrid.makeContigs(cc, null);
      //This triangulates the grid
      trnGrid.triangulate(false, cc, null);
      //Now the trnGrid is defined so you can project the data onto it
      Tin2Trn.makeTrnFromTin(tinGrid, trnGrid, cc, cpa);
      //And return the filled grid
      return trnGrid;
   }

   /**
    * Creates an SHG (Albers equal area) grid skeleton covering the given
    * extents, with DSS metadata built from the given settings.
    *
    * @param tingridToReuse provide a grid, null means create one
    * @param lazyGridPointThreshold Grid point count threshold
    * @param mmb grid spatial extents
    * @param gridSize Grid cell size in meters
    * @param zUnits as a string
    * @param timespan Start and End time
    * @param storageIdentifier Where grid will be stored
    * @param dataOrigin as a string
    * @param dataType as a string
    * @param dataTypeCode data type code of the metadata
    * @param triangulate true recommended
    * @param timeZoneOfData Grid's timezone
    * @param dssDataTypeCode DSS data type code
    * @param cancel cancellation flag
    * @return The 'TRN' grid representation
    * @throws Exception
    */
   public static ITRNGrid makeSkeletonGridSHG(ITINGrid tingridToReuse,
         int lazyGridPointThreshold,
         MinMaxBox mmb,
         double gridSize,
         String zUnits,
         DateRange timespan,
         ITINIdentifier storageIdentifier,
         String dataOrigin,
         String dataType, ITINMetaData.DATATYPECODE dataTypeCode,
         boolean triangulate,
         TimeZone timeZoneOfData,
         int dssDataTypeCode,
         AtomicBoolean cancel)
         throws Exception
   {
      // SHG parameters: NAD83 ellipsoid, central meridian -96, origin latitude 23, standard
      // parallels 29.5 and 45.5, no false easting or northing, in meters.
      AlbersEqualArea aea = new AlbersEqualArea(EarthEllipsoid.NAD83, -96,
         23.0, 29.5, 45.5, 0., 0., UnitConversion.METER_NAME);
      // The unit multiplier makes the converter's XY work in grid cells of gridSize meters, so mmb
      // is expected in cell units rather than meters.
      aea.setUnitMultiplier(gridSize);

      AlbersInfo ai = new AlbersInfo();
      ai.setCentralMeridian((float) aea.getReferenceLonDeg());
      ai.setLatitudeOfProjectionOrigin((float) aea.getReferenceLatDeg());
      ai.setStandardParallels((float) aea.getStandardParallelLowerDeg(),
         (float) aea.getStandardParallelUpperDeg());
      ai.setFalseEastingAndNorthing((float) aea.getFalseEasting(),
         (float) aea.getFalseNorthing());
      //For HEC projections we have to round our values
      ai.setCellInfo((int) Math.round(mmb.min().getX()),
         (int) Math.round(mmb.min().getY()),
         (int) Math.round(mmb.max().getX()-mmb.min().getX() + 1.),
         (int) Math.round(mmb.max().getY()-mmb.min().getY() + 1.),
         (float) gridSize);
      // The cell-zero coordinate stays at the projection origin, so the cell indices in
      // setCellInfo are counted from (0,0) of the Albers plane.
      ai.setCoordOfGridCellZero(0.0F, 0.0F);
      ai.setProjectionDatum(GridInfo.getNad83());
      ai.setProjectionUnits(aea.getUnits().toUpperCase());
      ai.setDataUnits(zUnits);
      ai.setDataType(dssDataTypeCode);
      ai.setGridTimes(timespan.getStartDate(), timespan.getEndDate());
      TINDssMetaDataBase metaData = new TINDssMetaDataSHG(null, ai,
         timeZoneOfData);
      metaData.setStorageObject(storageIdentifier);
      metaData.setStorageToLLConverter(aea);
      metaData.setXYUnits(aea.getUnits());
      metaData.setDataOrigin(dataOrigin);
      metaData.setDataType(dataType);
      metaData.setDataTypeCode(dataTypeCode);
      ITRNGrid tinGrid = metaData.createTINGridFromMetaData(triangulate,
         triangulate,
         tingridToReuse, lazyGridPointThreshold, cancel);
      // A null grid from metadata creation is passed straight back, which lets the cancel flag
      // stop the build without an exception.
      if (tinGrid == null)
      {
         return null;
      }
      // The grid and its current metadata get the z units before the new metadata is attached, so
      // both objects carry the same units.
      tinGrid.setGridZUnits(zUnits);
      //Keep the metadata z units consistent with the grid
      tinGrid.getTINMetaData().setZUnits(zUnits);
      //Attach the new metadata to the grid
      tinGrid.setTINMetaData(metaData);
      return tinGrid;
   }

   /**
    * Creates a grid skeleton in the coordinate system described by a WKT
    * string, covering the given extents.
    *
    * @param tingridToReuse provide a grid, null means create one
    * @param lazyGridPointThreshold Grid point count threshold
    * @param wkt WKT of the grid's coordinate system
    * @param mmb grid spatial extents
    * @param gridSize Grid cell size
    * @param zUnits as a string
    * @param timespan Start and End time
    * @param storageIdentifier Where grid will be stored
    * @param dataOrigin as a string
    * @param dataType as a string
    * @param dataTypeCode data type code of the metadata
    * @param triangulate true recommended
    * @param timeZoneOfData Grid's timezone
    * @param dssDataTypeCode DSS data type code
    * @param cancel cancellation flag
    * @return The 'TRN' grid representation
    * @throws Exception
    */
   public static ITRNGrid makeSkeletonGridSGI(ITINGrid tingridToReuse,
         int lazyGridPointThreshold,
         String wkt,
         MinMaxBox mmb,
         double gridSize,
         String zUnits,
         DateRange timespan,
         ITINIdentifier storageIdentifier,
         String dataOrigin,
         String dataType, ITINMetaData.DATATYPECODE dataTypeCode,
         boolean triangulate,
         TimeZone timeZoneOfData,
         int dssDataTypeCode,
         AtomicBoolean cancel)
         throws Exception
   {
      // Both cell sizes are gridSize, so the grid is square in the units of the WKT coordinate
      // system; unlike the SHG and HRAP builders, storage, origin and data type arguments are not
      // applied here.
      SpecifiedGridInfo sgi = GeotoolsCoordinateConverter.
         constructSpecifiedGridInfoFromProjection(
            GeotoolsCoordinateConverter.getCoordinateConverter(wkt),
            mmb, zUnits, timespan, gridSize, gridSize,
            dssDataTypeCode);
      TINDssMetaDataGenericCRS metaData = new TINDssMetaDataGenericCRS(null,
         sgi, timeZoneOfData);
      ITRNGrid tinGrid = metaData.createTINGridFromMetaData(triangulate,
         triangulate, tingridToReuse, lazyGridPointThreshold, cancel);
      if (tinGrid == null)
      {
         return null;
      }
      tinGrid.setGridZUnits(zUnits);
      //Keep the metadata z units consistent with the grid
      tinGrid.getTINMetaData().setZUnits(zUnits);
      //Attach the new metadata to the grid
      tinGrid.setTINMetaData(metaData);
      return tinGrid;
   }

   /**
    * Creates an HRAP grid skeleton covering the given extents. The metadata is
    * DSS based unless the storage identifier is a TIN file.
    *
    * @param tingridToReuse
    * @param lazyGridPointThreshold
    * @param mmb
    * @param gridSize
    * @param zUnits
    * @param timespan
    * @param storageIdentifier
    * @param dataOrigin
    * @param dataType
    * @param dataTypeCode
    * @param triangulate
    * @param timeZoneOfData
    * @param dssDataTypeCode
    * @param cancel cancellation flag
    * @return The 'TRN' grid representation
    * @throws Exception
    */
   public static ITRNGrid makeSkeletonGridHRAP(ITINGrid tingridToReuse,
         int lazyGridPointThreshold,
         MinMaxBox mmb,
         double gridSize,
         String zUnits,
         DateRange timespan,
         ITINIdentifier storageIdentifier,
         String dataOrigin,
         String dataType, ITINMetaData.DATATYPECODE dataTypeCode,
         boolean triangulate,
         TimeZone timeZoneOfData,
         int dssDataTypeCode,
         AtomicBoolean cancel)
         throws Exception
   {
      //Look at the grid size, convert to an interger fraction of a LFM grid
      double lfmDivisor = Math.round(190500/gridSize);
      //Make a standard HRAP converter
      Lfm lfm = new Lfm(lfmDivisor);
      //Create the grid information given a grid area
      HrapInfo hri = Lfm.constructHrapInfoFromInfo(lfm.getFraction(), mmb, zUnits,
         timespan, dssDataTypeCode);
      //Create the metadata for the storage of this grid
      ITRNMetaData metaData = null;
      // A null storage identifier reaches the DSS branch, so an in-memory HRAP grid gets DSS
      // metadata with no storage object.
      if (storageIdentifier == null ||
         (storageIdentifier instanceof DssDataObject))
      {
         //Assign the grid information it to DSS metadata
         metaData = new TINDssMetaDataHRAP((DssDataObject) storageIdentifier,
            hri, timeZoneOfData);
      }
      else
      if (storageIdentifier instanceof TinFileObject)
      {
         //File storage supports only the 1/40 LFM grid
         if (lfmDivisor != 40)
            throw new Exception("File based HRAPs only support grid " +
               "sizes of 4762.5 (1/40 lfm)");
         //Create File streaming for file storage
         metaData= new TINDataFileHeaderV3((TinFileObject)storageIdentifier, hri);
      }
      else
         throw new Exception("Storage identifier for grid creation is not supported.");
      //Assign the converter for this grid to the metaData
      metaData.setStorageToLLConverter(lfm);
      // These are set on whichever metadata type was chosen, after the storage branch, so DSS and
      // file storage share them.
      metaData.setDataOrigin(dataOrigin);
      metaData.setDataType(dataType);
      metaData.setDataTypeCode(dataTypeCode);
      //Now we can pass this metadata for ideal grid creation
      ITRNGrid tinGrid = metaData.createTINGridFromMetaData(triangulate,
         triangulate, tingridToReuse, lazyGridPointThreshold, cancel);
      if (tinGrid == null)
      {
         return null;
      }
      tinGrid.setGridZUnits(zUnits);
      //Keep the metadata z units consistent with the grid
      tinGrid.getTINMetaData().setZUnits(zUnits);
      //Attach the new metadata to the grid
      tinGrid.setTINMetaData(metaData);
      return tinGrid;
   }

   /**
    * This generates a TRN output from a given TIN input. The files exist only
    * in memory since we are not taking a storage object for ITRNMetaData.
    * <p>
    * If the TIN input is NOT TRN based, i.e., it is STM format for example,
    * then there is about a MAJOR LOSS of accuracy for very coarse RECTILINEAR
    * type grid sizes. The reason is that the grid will NOT contain points
    * along the TIN perimeter, since there are none. This function will NOT
    * generate nodes along the perimeter of the TIN - these nodes could be used
    * to better model or represent the orginal TINs data if it is a STM output.
    * <p>
    * This function maintains the time series information of the original dataset.
    * The user will NOT specify the grid resolution, the grid resolution is the
    * 2000 meter SHG.
    *
    * @param originalGrid The original data we are converting to a TRN
    * @param tingridToReuse provide a grid, null means create one
    * @param lazyGridPointThreshold Lazy grid threshold
    * @param timeZoneOfData Grid's time zone
    * @param dssDataTypeCode As an int
    * @param cancel cancellation flag
    * @param cpa How to resolve Coincident Points in the grid
    * @return The 'TRN' grid representation
    * @throws Exception
    */
   public static ITRNGrid convertTINGridToSHG(ITINGrid originalGrid,
         ITINGrid tingridToReuse,
         int lazyGridPointThreshold,
         TimeZone timeZoneOfData,
         int dssDataTypeCode,
         AtomicBoolean cancel,
         ITINGrid.COINCIDENTPOINTACTION cpa)
         throws Exception
   {
      AlbersEqualArea aea = new AlbersEqualArea(EarthEllipsoid.NAD83, -96,
         23.0, 29.5, 45.5, 0., 0., UnitConversion.METER_NAME);
      // gridSize must match the 2000 passed to StandardHydrologicGrid below; the extents are
      // computed in units of this size.
      double gridSize = 2000; //SHG grid resolution in meters
      //Get the extents in a meter based projection
      //Use LATLON extent to get a better spatial fit
      IXYPoint origMin = new XYPoint(Double.POSITIVE_INFINITY,
         Double.POSITIVE_INFINITY);
      // Infinite starting values mean any point replaces them; with no TIN points the extents stay
      // infinite.
      IXYPoint origMax = new XYPoint(Double.NEGATIVE_INFINITY,
         Double.NEGATIVE_INFINITY);
      IXYPoint pnt = null;
      for (ILatLonPoint p: originalGrid.getTinPoints())
      {
         // pnt is reused as the output holder after the first call to avoid allocating a point per
         // TIN node.
         pnt = aea.LLToXY(p.getLon(), p.getLat(), pnt);
         //Align to the integer grid space
         pnt.setX(pnt.getX()/gridSize);
         // Dividing by 2000 turns meters into SHG cell indices, e.g. x = 1,234,567 m becomes
         // 617.28.
         pnt.setY(pnt.getY()/gridSize);
         //Update the extents
         if (origMin.getX() > pnt.getX())
            origMin.setX(pnt.getX());
         if (origMin.getY() > pnt.getY())
            origMin.setY(pnt.getY());
         if (origMax.getX() < pnt.getX())
            origMax.setX(pnt.getX());
         // Only extremes are kept, so the box spans every TIN node in cell units.
         if (origMax.getY() < pnt.getY())
            origMax.setY(pnt.getY());
      }
      //Set grid to an integer bottom left location
      origMin.setX(Math.ceil(origMin.getX()));
      // Ceil on the minimum and floor on the maximum shrink the box to whole cells inside the
      // data, e.g. 617.28..640.9 becomes 618..640, so no node falls outside the TIN.
      origMin.setY(Math.ceil(origMin.getY()));
      origMax.setX(Math.floor(origMax.getX()));
      origMax.setY(Math.floor(origMax.getY()));

      //Now we know which area we want to put into the SHG
      StandardHydrologicGrid shg = new StandardHydrologicGrid(2000);
      //Create an Albers Info from these extents
      Date begDate = new Date(originalGrid.getTINMetaData().getImageBegTime().getTime());
      // New Date objects copy the header times, so the DateRange does not share mutable Dates with
      // the source metadata.
      Date endDate = new Date(originalGrid.getTINMetaData().getImageEndTime().getTime());
      AlbersInfo ai = AlbersEqualArea.constructAlbersInfoFromProjection(
         shg, //Use Albers over the spatial coverage
         new MinMaxBox(origMin, origMax),
         originalGrid.getTINMetaData().getZUnitsOriginal(),
         new DateRange(begDate, endDate),  //Save the time span of data
         dssDataTypeCode                   //Use the input data type
         );
      TINDssMetaDataBase metaData = new TINDssMetaDataSHG(null, ai,
         timeZoneOfData);
      metaData.setStorageObject(originalGrid.getTINMetaData().
         getStorageObject());
      // The stored converter is the SHG in cell units, while the projection below uses aea in
      // meters.
      metaData.setStorageToLLConverter(shg);
      metaData.setXYUnits(aea.getUnits());
      metaData.setDataOrigin(originalGrid.getTINMetaData().getDataOrigin());
      metaData.setDataType(originalGrid.getTINMetaData().getDataType());
      metaData.setDataTypeCode(originalGrid.getTINMetaData().getDataTypeCode());

      //Now we can pass this metadata for ideal grid creation
      ITRNGrid tinGrid = metaData.createTINGridFromMetaData(true, true,
         tingridToReuse, lazyGridPointThreshold, cancel);
      if (tinGrid == null)
      {
         return null;
      }
      // The new grid takes the source grid's current z units, not the original units used for the
      // AlbersInfo.
      tinGrid.setGridZUnits(originalGrid.getGridZUnits());
      //Keep the metadata z units consistent with the grid
      tinGrid.getTINMetaData().setZUnits(originalGrid.getGridZUnits());
      //Attach the new metadata to the grid
      tinGrid.setTINMetaData(metaData);

      //Now the tinGrid is defined so you can project the data onto it
      Tin2Trn.makeTrnFromTin(originalGrid, tinGrid, aea, cpa);
      //And return the filled grid
      return tinGrid;
   }

   /**
    * Used internally and externally.
    * <p>
    * Projects the points of the tinGrid onto the points of the trnGrid. Every
    * trnGrid point that receives at least one value is marked Active, all
    * other points are marked OutOfBounds.
    * <p>
    * The routine does NOT verify if the TIN is associated with this TRN, it is
    * the responsibility of the caller to verify if the TIN overlaps onto this
    * TRN
    *
    * @param tinGrid
    * @param trnGrid This is the TRN grid we "project" onto
    * @param cc ICoordinateConversion for TRN and TIN grid dats
    * @param cpa
    * @throws Exception
    */
   public static void makeTrnFromTin(ITINGrid tinGrid,
         ITRNGrid trnGrid,
         ICoordinateConversion cc,
         ITINGrid.COINCIDENTPOINTACTION cpa) throws Exception
   {
      //Get the values of this input TIN on the trnGrid
      int[] accumulator = new int[trnGrid.getTinPoints().size()];
      // This local flag is never set, so the projection here cannot be cancelled.
      AtomicBoolean cancel = new AtomicBoolean(false);
      tinGrid.projectTinPointsOntoThisGrid(trnGrid.getTinPoints(),
         accumulator, cpa, cc, cancel);
      //Now go thru all the counts
      for (int i=0; i<trnGrid.getTinPoints().size(); ++i)
      {
         // A positive count means at least one TIN value landed on the node; otherwise it is
         // marked OutOfBounds rather than left Missing.
         if (accumulator[i] > 0)
            trnGrid.getTinPoints().get(i).setPointStatus(
               ITINPoint.POINTSTATUS.Active);
         else
            trnGrid.getTinPoints().get(i).setPointStatus(
               ITINPoint.POINTSTATUS.OutOfBounds);
      }
   }

   /**
    * Creates a Grid based on a region of interest.
    * <p>
    * A GENERIC TRN base {@link ITRNGrid} generator.
    * <p>
    * The area of interest is defined by a bounding region in lat/lon
    * (i.e., geographic) coordinates. The user also specifies an interval
    * (x, y) to sample along the X &amp; Y direction of the output grid TRN.
    * The interval belongs to the coordinate system of the grid. If the grid is
    * defined in degrees then the sampling interval is also in degrees. If the
    * TRN grid is defined by a rectilinear coordinate system, like SHG, then the
    * interval is also in the same units as the coordinate system.
    *
    * @param ccGrid
    *       coordinate conversion to be used to define grid
    * @param extents
    *       the grid extents as a lat/lon box
    * @param extentsAreUnion
    *       not used
    * @param xyIntervalInGridUnits
    *       (x,y) interval to use
    * @param needHalfStepOffset
    *       should we generate the grid center instead of either node
    * @param triangulate
    *       true to triangulate the grid
    * @param lazyGridPointThreshold
    *       Lazy grid point threshold
    * @param cancel cancellation flag
    * @return An ITRNGrid grid
    * @throws Exception from grid handling routines
    */
   public static ITRNGrid createTRNGrid(ICoordinateConversion ccGrid,
         MinMaxBoxLL extents,
         boolean extentsAreUnion,
         IXYPoint xyIntervalInGridUnits,
         boolean needHalfStepOffset,
         boolean triangulate, int lazyGridPointThreshold,
         AtomicBoolean cancel)
         throws Exception
   {
      //
      // If the user wants a grid center we have to shift away from (0,0)
      //
      IXYPoint halfStepOffset = null;
      // The half step is half an interval in grid units, e.g. 2000 by 2000 gives a (1000, 1000)
      // shift to cell centres.
      if (needHalfStepOffset)
         halfStepOffset =
            new XYPoint(     //CENTER is going to be delta x, delta y away
               xyIntervalInGridUnits.getX()/2.0, //from unit grid coordinate
               xyIntervalInGridUnits.getY()/2.0);//in its coordinate system
      //Convert the lat/lon extents into the grid's coordinate system
      MinMaxBox mmb = extents.getMinMaxBoxInGivenCoordSystem(false, false,
         ccGrid, xyIntervalInGridUnits, halfStepOffset);
      //Get the number of columns
      int columnCount = (int)Math.round((mmb.max().getX()- mmb.min().getX()) /
         xyIntervalInGridUnits.getX()) + 1;
      //Get the number of rows
      int rowCount = (int)Math.round((mmb.max().getY()- mmb.min().getY()) /
         xyIntervalInGridUnits.getY()) + 1;
      //Create generic TIN metadata with no file storage object intially
      GenericTRNMetadata metadata = new GenericTRNMetadata();
      //Assign the coordinate conversion we use .. based on the grid
      metadata.setStorageToLLConverter(ccGrid);
      //Assign the extents, this is the EXACT extents we set
      metadata.setXYRangeAvailable(new MinMaxBox(mmb));
      // Available and requested ranges get separate copies of mmb so a later change to one leaves
      // the other intact.
      metadata.setXYRange(new MinMaxBox(mmb));
      //Assign the grid increments
      metadata.setXIncrement(xyIntervalInGridUnits.getX());
      metadata.setYIncrement(xyIntervalInGridUnits.getY());
      //Assign number of columns & rows
      metadata.setNumberOfColumns(columnCount);
      // Counts include both ends: a span of 10000 with interval 2000 gives round(5) + 1 = 6
      // columns.
      metadata.setNumberOfRows(rowCount);
      //Make a default time slot from 1 Jan 2000 to 2 Jan 2000
      Calendar c = new GregorianCalendar(2000, 0, 1);
      metadata.setImageBegTime(c.getTime());
      c.add(Calendar.DATE, 1);
      // The fixed one-day span only gives the generic metadata valid times; it does not describe
      // the data.
      metadata.setImageEndTime(c.getTime());
      metadata.setXYUnits(ccGrid.getUnits());
      //Now we can pass this metadata for ideal grid creation
      ITRNGrid grid = metadata.createTINGridFromMetaData(
         triangulate, triangulate, null, lazyGridPointThreshold, cancel);
      // The reused-grid argument is null here, so a new grid is always built; extentsAreUnion is
      // never read.
      return grid;
   }
}
