/*
 * Supplies TIN metadata for DSS grids stored in the Standard Hydrologic Grid Albers projection,
 * building on the shared DSS metadata base. The storage-to-lat/lon converter is built lazily from
 * the grid's cell size on first request and then stored. When assertions are enabled, the setter
 * rejects any converter that StandardHydrologicGrid does not report as SHG. The converter build
 * and getXYUnits both read grid info from a fresh AlbersInfo copy. Version, XY units and
 * increments are fixed or ignored for this type.
 */
package hec.metvue.base.tin.io.dss;

import hec.heclib.grid.AlbersInfo;
import hec.heclib.grid.GridInfo;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.StandardHydrologicGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITinIo;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.util.UnitConversion;

import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Class to provide DSS ITIN metadata.
 */
public class TINDssMetaDataSHG extends TINDssMetaDataBase
{
   /**
    * Evaluated once per class; when true, setStorageToLLConverter skips its SHG check.
    */
   private static final boolean assertionsOff = !TINDssMetaDataSHG.class.desiredAssertionStatus();

   /** Creates SHG metadata for the given DSS record.
    * @param ddo
    * @param gridInfo
    * @param timeZoneOfData
    */
   public TINDssMetaDataSHG(DssDataObject ddo, AlbersInfo gridInfo, TimeZone timeZoneOfData)
   {
      super(ddo,gridInfo,timeZoneOfData);
   }

   public TINDssMetaDataSHG(TINDssMetaDataSHG tinMetaDataShg)
   {
      super(tinMetaDataShg);
   }

   @Override
   public TINDssMetaDataBase clone()
   {
      // Going through the copy constructor keeps the clone's runtime type SHG.
      TINDssMetaDataSHG newMetaData = new TINDssMetaDataSHG(this);
      return newMetaData;
   }


   @Override
   public boolean copyMetaData(ITINMetaData src)
   {
      boolean retval = false;

      // Succeeds only when the base copy succeeds and the source converter is SHG; a NaN result
      // from isSHGProjection is treated as "not SHG".
      if (super.copyMetaData(src))
      {
         //Do OUR SPECIFIC class copy here.
         double cellsize = StandardHydrologicGrid.isSHGProjection(src.getStorageToLLConverter());
         if (!Double.isNaN(cellsize))
         {
            retval = true;
         }
      }
      return retval;
   }

   @Override
   public int getMetaDataVersion()
   {
      // The version is tied to the DSS_SHG image id, which is why setMetaDataVersion ignores its
      // argument.
      return ITinIo.ImageType.DSS_SHG.getImageId();
   }

   @Override
   public void setMetaDataVersion(int version)
   {
      //shouldnt occur
   }

   @Override
   public final ICoordinateConversion getStorageToLLConverter()
   {
      ICoordinateConversion cc = super.getStorageToLLConverter();
      // Lazy init: with no stored converter, one is built from the copied grid info's cell size.
      if (cc == null)
      {
         //SHG
         AlbersInfo ai = (AlbersInfo)getGridInfoCopy();
         // Exact float comparison against -96 and 23; a mismatch is only logged, and the SHG
         // converter is still built below.
         if ((ai.getCentralMeridian() != -96.f) || (ai.getLatitudeOfProjectionOrigin() != 23.f))
         {
            String c = this.getClass().getName();
            Logger.getLogger(c).log(
              Level.INFO,
              "Warning. The SHG Albers coordinate transforms for central " +
              "longitude and latitude were not used" +
              " Lon: " + ai.getCentralMeridian() + "   Lat: " + ai.getLatitudeOfProjectionOrigin() + ". " +
              "Expecting values of -96 and 23 resp.");
         }
         cc = new StandardHydrologicGrid(ai.getCellSize());
         // Storing it makes later calls skip this branch; it passes through the overriding setter,
         // so its assertion check applies too.
         setStorageToLLConverter(cc); //need to init this guy
      }
      return cc;
   }

   @Override
   public void setStorageToLLConverter(ICoordinateConversion storageToLLConverter)
   {
      if (!assertionsOff)
      {
         // Rejection happens only when assertions are enabled; otherwise any converter, including
         // a non-SHG one, is stored.
         if (Double.isNaN(StandardHydrologicGrid.isSHGProjection(storageToLLConverter)))
         {
            throw new AssertionError("invalid coord converter");
         }
      }
      super.setStorageToLLConverter(storageToLLConverter);
   }

   @Override
   public String getXYUnits()
   {
      String sUnits;
      AlbersInfo ai = (AlbersInfo)getGridInfoCopy();
      sUnits = ai.getProjectionUnits();
      // An empty units string falls back to meters with a log message; a null string would throw
      // NullPointerException here.
      if (sUnits.isEmpty())
      {
         sUnits = UnitConversion.METER_NAME; //at least _some_ default guess
         String c = this.getClass().getName();
         Logger.getLogger(c).log(
            Level.INFO,
            "Warning. The SHG Units string read from DSS path was empty. " +
                 "Defaulting to 'm' (METERS)");
      }

      return sUnits;
   }

   @Override
   public void setXYUnits(String xUnits)
   {
      //nop for us
   }

   @Override
   public double getXIncrement()
   {
      //these dont matter to us and should be ignored.
      return 1;
   }

   @Override
   public double getYIncrement()
   {
      //these dont matter to us and should be ignored.
      return 1;
   }

   @Override
   public GridInfo getGridInfoCopy()
   {
      // Throws ClassCastException if the stored grid info is not Albers; the fields are copied
      // into a new AlbersInfo so callers get their own object.
      AlbersInfo aiOrig = (AlbersInfo)_gridInfo;
      AlbersInfo ai = new AlbersInfo();
      ai.setCentralMeridian(aiOrig.getCentralMeridian());
      ai.setLatitudeOfProjectionOrigin(aiOrig.getLatitudeOfProjectionOrigin());
      ai.setStandardParallels(aiOrig.getFirstStandardParallel(), aiOrig.getSecondStandardParallel());
      ai.setFalseEastingAndNorthing(aiOrig.getFalseEasting(), aiOrig.getFalseNorthing());
      ai.setCellInfo(aiOrig.getLowerLeftCellX(), aiOrig.getLowerLeftCellY(),
         aiOrig.getNumberOfCellsX(), aiOrig.getNumberOfCellsY(), aiOrig.getCellSize());
      // The grid-cell-zero coordinate is reset to (0, 0) rather than copied from the original.
      ai.setCoordOfGridCellZero(0, 0);
      ai.setProjectionDatum(aiOrig.getProjectionDatum());
      ai.setProjectionUnits(aiOrig.getProjectionUnits());
      ai.setDataUnits(aiOrig.getDataUnits());
      ai.setDataType(aiOrig.getDataType());
      ai.setGridTimes(aiOrig.getStartTime(), aiOrig.getEndTime());
      // This later call wins, so the data type comes from getDssDataTypeInt rather than from the
      // original.
      ai.setDataType(getDssDataTypeInt());
      return ai;
   }
}
