package hec.metvue.base.tin.io.dss;

import hec.heclib.dss.HecDss;
import hec.heclib.grid.GridData;
import hec.heclib.grid.GridInfo;
import hec.io.GridContainer;
import hec.metvue.base.tin.TinI18n;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.primitives.TRNPoint;
import hec.metvue.util.primitives.XYPoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/** abstract file io class
 */
public abstract class TinDataFileBase
{

   /**
    * Static, so it is shared by every instance and subclass.
    */
   private static boolean NeedToLogIdxError = true;

   public ITINGrid readMesh(boolean makContigs, boolean triangulate,
      DssDataObject dssDataObject, ITINGrid tinGridToReuse, int lazyGridPointThreshold, TimeZone timeZoneOfData, final AtomicBoolean cancel)
      throws Exception
   {
      return readMeshInternal(makContigs, triangulate, dssDataObject, tinGridToReuse, lazyGridPointThreshold, timeZoneOfData, cancel);
   }

   public ITINGrid readMesh(boolean makContigs, boolean triangulate,
      ITRNMetaData trnMetadata,GridContainer gridContainer,
      ITINGrid tinGridToReuse, int lazyGridPointThreshold, final AtomicBoolean cancel)
      throws Exception
   {
      return createMesh(makContigs, triangulate, trnMetadata, gridContainer, tinGridToReuse, lazyGridPointThreshold, cancel);
   }

   public ITINGrid readMeshInternal(boolean makContigs, boolean triangulate,
      DssDataObject dssDataObject, ITINGrid tinGridToReuse, int lazyGridPointThreshold, TimeZone timeZoneOfData, final AtomicBoolean cancel)
      throws Exception
   {
      HecDss dssFile = null;
      try
      {
         // The file is opened per call and always closed in the finally block, even when reading
         // throws.
         dssFile = HecDss.open(dssDataObject.getDssFileName(),true);
         return readMeshInternal(makContigs, triangulate, dssFile, dssDataObject, tinGridToReuse, lazyGridPointThreshold, timeZoneOfData, cancel);
      }
      finally
      {
         if (dssFile != null)
         {
            dssFile.close();
         }
      }
   }

   public abstract ITINGrid readMeshInternal(boolean makContigs,
      boolean triangulate, HecDss dssFile, DssDataObject dssDataObject,
      ITINGrid tinGridToReuse, int lazyGridPointThreshold, TimeZone timeZoneOfData, final AtomicBoolean cancel)throws Exception;

   public ITINGrid createMesh(boolean makContigs, boolean triangulate, ITRNMetaData metadata,
      GridContainer dssData, ITINGrid tinGridToReuse, int lazyGridPointThreshold, final AtomicBoolean cancel)
      throws Exception
   {
      // The grid returned by the metadata replaces the argument; callers must use the returned
      // grid, not the one they passed.
      tinGridToReuse = metadata.createTINGridFromMetaData(makContigs, triangulate, tinGridToReuse, lazyGridPointThreshold, cancel);
      loadTinPoints(tinGridToReuse, dssData);

      return tinGridToReuse;
   }

   public GridContainer writeMesh(ITINGrid tinGrid, HecDss dssFile, DssDataObject dssDataObject)
      throws Exception
   {
      // Only regular XY grids can be written, because each TIN point maps to exactly one cell.
      if (tinGrid.getTINMetaData().getGridType() != ITINGrid.GridType.RegularXYGrid)
      {
         throw new Exception(TinI18n.getI18n("hec.metvue.base.tin.io.dss.unsupportedGridType"));
      }

      TINDssMetaDataBase metaData = (TINDssMetaDataBase)tinGrid.getTINMetaData();

      //what we will be going with is a non-interpolated grid. It will just
      //be straight values, not doing any interpolation. This does not necessarily
      //mean the output data will be identical to the input data in a roundtrip
      //because each input CELL is being represented by a single point.
      //Doing it this "grid as points" representation is better than making each
      //poly into 2 triangles because that triangulation is not constant.

      //TODO: consider support for outputting different regular grid type HEC grids
      // that provide interpolation. (SPEC) or TIN2GRID or the like.

      //TODO: consider support for different paths than the original. TIN2DSS needs
      // to support that. good feature.

      metaData.updateMetaDataFromGrid(tinGrid); //update our metadata info from our current grid minRect, etc.

      // Order matters: metadata is refreshed from the grid first, then pushed into the grid info
      // that is copied next.
      metaData.updateGridInfoFromMetaData(); // sync our data on the grid info

      String newPath = dssDataObject.getDssPath();

      GridInfo newGridInfo = metaData.getGridInfoCopy();

      TimeZone tz = metaData.getTimezoneOfDataEncoding();
      // The offset is taken at the end time and applied to both times, so a begin time on the
      // other side of a DST change is shifted by the end time's offset.
      int offset = tz.getOffset(metaData.getImageEndTime().getTime());
      try
      {
         newGridInfo.setGridTimes(
            new Date(metaData.getImageBegTime().getTime() + offset),
            new Date(metaData.getImageEndTime().getTime() + offset));
      }
      catch (Exception ex)
      {
      }

      newGridInfo.setCompressionMethod(GridInfo.getZlibDeflate());
      // One float per cell, filled in row order from the TIN points; the assert below needs the
      // point count to equal cells X times cells Y.
      GridData newGridData = new GridData(new float[newGridInfo.getNumberOfCellsX() * newGridInfo.getNumberOfCellsY()], newGridInfo);

      GridContainer dssData = new GridContainer();
      dssData.gridData = newGridData;
      dssData.fullName = newPath;
      if (metaData.getDssDataType() != null)
      {
         dssData.getGridInfo().setDataType(metaData.getDssDataType().value());
      }
      dssData.fileName = dssDataObject.getDssFileName();
      dssData.modified = true;

      //NOW copy the data.

      assert dssData.gridData.getData().length == tinGrid.getTinPoints().size(): "array bounds issue";

      int goodPoints = 0;
      double accum = 0;
      for (int i = 0; i < tinGrid.getTinPoints().size(); i++)
      {
         if (tinGrid.isPointDeleted(i)) //deleted point
         {
            // Deleted points are written as the missing value and left out of the mean.
            dssData.gridData.getData()[i] = (float)metaData.getMissingValue();
         }
         else
         {
            dssData.gridData.getData()[i] = (float)tinGrid.getTinPointZForPoint(i);
            goodPoints++;
            accum += dssData.gridData.getData()[i];
         }
      }

      if (goodPoints > 0)
      {
         // Mean of valid points only, e.g. values 2, 4 and one deleted gives 3. With no valid
         // points accum stays 0.
         accum /= goodPoints;
      }
      newGridInfo.setDataInfo((float)tinGrid.getTINMetaData().getZRange().getMax(),
         (float)tinGrid.getTINMetaData().getZRange().getMin(), (float)accum);

      return dssData;
   }

   /** issues abound on source projection/CRS conversions at source to get to LL */
   protected ArrayList<ITINPoint> convertToTinPoints(ITRNMetaData tinMetaData, GridContainer dssData)throws Exception
   {
      assert tinMetaData instanceof TINDssMetaDataBase: "Error. In TINDataFileBase::ConvertToTinPoints(). metaData is not an instance of TINDssMetaDataBase";
      TINDssMetaDataBase metaData = (TINDssMetaDataBase)tinMetaData;
      // One placeholder point per grid cell, filled in by row-major index below.
      ArrayList<ITINPoint> tinPoints = new ArrayList<>(metaData.getNumpnt());
      for(int i = 0 ;i < metaData.getNumpnt();i++)
      {
         tinPoints.add(new TRNPoint());
      }

      ICoordinateConversion cc = metaData.getStorageToLLConverter();

      metaData.getXYRange();

      //grid index -> storage coordinates -> lat/lon
      IXYPoint pnt = new XYPoint();

      int curIdx = -1;

      for (int curRow = 0; curRow < metaData.getNumberOfRows(); curRow++)
      {
         for (int curCol = 0; curCol < metaData.getNumberOfColumns(); curCol++)
         {
            curIdx++;
            double z;
            // Offsets let this metadata cover a subwindow of the stored grid.
            z = dssData.getGridData().getValueAt(curCol + metaData.getColumnOffset(), curRow + metaData.getRowOffset());
            // Both the file's missing value and -Float.MAX_VALUE count as no data.
            if ((z == metaData.getMissingValue()) ||
               (z == -Float.MAX_VALUE)) //our NODATA_float is actually -3.4028234663852886E38
            {
               tinPoints.get(curIdx).setPointStatus(ITINPoint.POINTSTATUS.Missing);
               //marked missing, so store NaN here
               z = Double.NaN;
            }

            // Index to storage coordinates, then to lat/lon through the SHG, HRAP or generic
            // converter.
            metaData.idxToGridVal(curIdx, pnt);
            //now convert to LL
            pnt.getLatLon(cc, tinPoints.get(curIdx));
            tinPoints.get(curIdx).setZ(z);
            tinPoints.get(curIdx).setPointType((short)0);
         }
      }
      return tinPoints;
   }

   private void loadTinPoints(ITINGrid tinGridToReuse, GridContainer dssData)
   {
      TINDssMetaDataBase metaData = (TINDssMetaDataBase)tinGridToReuse.getTINMetaData();

      // Called for its side effect: for SHG metadata this builds and caches the converter.
      metaData.getStorageToLLConverter();

      metaData.getXYRange();

      List<ITINPoint> tinPoints = tinGridToReuse.getTinPoints();

      // curIdx runs row-major, so the point list must already hold rows times columns entries in
      // that order.
      int curIdx = -1;
      for (int curRow = 0; curRow < metaData.getNumberOfRows(); curRow++)
      {
         for (int curCol = 0; curCol < metaData.getNumberOfColumns(); curCol++)
         {
            curIdx++;

            ITINPoint.POINTSTATUS ps;
            double z;
            z = dssData.getGridData().getValueAt(curCol + metaData.getColumnOffset(), curRow + metaData.getRowOffset());

            // Unlike convertToTinPoints, infinite values are also rejected here, and no-data cells
            // are marked OutOfBounds rather than Missing.
            if ((z != metaData.getMissingValue()) &&
               (z != -Float.MAX_VALUE) && !Double.isInfinite(z)) //our NODATA_float is -3.4028234663852886E38
            {
               ps = ITINPoint.POINTSTATUS.Active;
            }
            else
            {
               ps = ITINPoint.POINTSTATUS.OutOfBounds;
               z = Double.NaN;
            }

            tinPoints.get(curIdx).setPointStatus(ps);
            tinPoints.get(curIdx).setZ(z);
            tinPoints.get(curIdx).setPointType((short)0);
         }
      }
      //successfully converted all grid points to tinpoints.
      return;
   }
}
