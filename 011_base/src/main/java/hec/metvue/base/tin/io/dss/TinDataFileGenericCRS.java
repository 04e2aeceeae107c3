package hec.metvue.base.tin.io.dss;

import hec.heclib.dss.HecDss;
import hec.heclib.grid.SpecifiedGridInfo;
import hec.io.DataContainer;
import hec.io.GridContainer;
import hec.metvue.base.tin.TinI18n;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.ioprovider.DssDataObject;

import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/** Class to provide TIN object reading/writing support
 */
public class TinDataFileGenericCRS extends TinDataFileBase
{


   @Override
   public ITINGrid readMeshInternal(
      boolean makContigs, boolean triangulate, HecDss dssFile, DssDataObject dssDataObject,
      ITINGrid tinGridToReuse, int lazyGridPointThreshold, TimeZone timeZoneOfData, final AtomicBoolean cancel)
      throws Exception
   {
      //read the dss info
      //TODO: must have a dedicated class (not gridcontainer) for future image types.

      DataContainer dssData = dssFile.get(dssDataObject.getDssPath());
      // Records that are not grids are rejected with a separate message from grids of the wrong
      // kind.
      if (dssData instanceof GridContainer)
      {
         GridContainer gridContainer = (GridContainer)dssData;

         //NOte: if the gridinfo is NOT specifiedlatlongrid, then it may be some other regular grid, or hrap grid.
         //We support those other metadata types, but they will not have success converting CRS
         // So if that is the case, they might do best to try them all.
         if (gridContainer.getGridInfo() instanceof SpecifiedGridInfo)
         {

            // The time zone is passed on so grid times can later be encoded relative to it.
            TINDssMetaDataGenericCRS metaData = new TINDssMetaDataGenericCRS(dssDataObject, (SpecifiedGridInfo)gridContainer.getGridInfo(), timeZoneOfData);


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
         throw new Exception(TinI18n.getI18n("hec.metvue.base.tin.io.dss.unrecognizedGridType"));
      }
   }
}
