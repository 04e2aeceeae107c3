package hec.metvue.base.tin.io.dss;

import hec.heclib.dss.HecDss;
import hec.heclib.grid.AlbersInfo;
import hec.io.DataContainer;
import hec.io.GridContainer;
import hec.metvue.base.tin.TinI18n;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITinIo;
import hec.metvue.util.ioprovider.DssDataObject;

import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/** Class to provide TIN object reading support for SHG DSS grids.
 */
public class TinDataFileSHG extends TinDataFileBase
{

   @Override
   public ITINGrid readMeshInternal
      (boolean makContigs, boolean triangulate, HecDss dssFile, DssDataObject dssDataObject,
      ITINGrid tinGridToReuse, int lazyGridPointThreshold, TimeZone timeZoneOfData, final AtomicBoolean cancel)
      throws Exception
   {
      //read the dss info
      //TODO: must have a dedicated class (not gridcontainer) for future image types.
      DataContainer dssData = dssFile.get(dssDataObject.getDssPath());
      if (dssData instanceof GridContainer)
      {
         GridContainer gridContainer = (GridContainer)dssData;

         //NOte: if the gridinfo is NOT albers, then it may be some other regular grid, or hrap grid.
         //We support those other metadata types, but they will not have success converting CRS
         // So if that is the case, they might do best to try them all.
         if (gridContainer.getGridInfo().getGridType() == ITinIo.ImageType.DSS_SHG.getImageId())
         {
            if (gridContainer.getGridInfo() instanceof AlbersInfo)
            {

               // TINDssMetaDataSHG builds the standard SHG converter from the cell size, so the
               // stored origin is not used for the conversion.
               TINDssMetaDataSHG metaData = new TINDssMetaDataSHG(dssDataObject, (AlbersInfo)gridContainer.getGridInfo(), timeZoneOfData);


               return createMesh(makContigs, triangulate, metaData, (GridContainer)dssData,
                  tinGridToReuse, lazyGridPointThreshold, cancel);

            }
            else
            {
               throw new Exception(TinI18n.getI18n("hec.metvue.base.tin.io.dss.gridTypeMismatch"));
            }
         }
         else
         {
            throw new Exception(TinI18n.getI18n("hec.metvue.base.tin.io.dss.gridTypeMismatch"));
         }
      }
      else
      {
         throw new Exception(TinI18n.getI18n("hec.metvue.base.tin.io.dss.unrecognizedGridType"));
      }
   }

}
