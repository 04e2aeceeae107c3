/*
 * Reads an HRAP grid record from an open DSS file and turns it into a TIN mesh. The record at the
 * object's DSS path is checked to be a grid whose type id is DSS_HRAP and whose info is HrapInfo.
 * It is then wrapped in TINDssMetaDataHRAP and passed to the base createMesh, which builds the
 * grid and fills the point values. Each mismatch throws with a localized message.
 */
package hec.metvue.base.tin.io.dss;

import hec.heclib.dss.HecDss;
import hec.heclib.grid.HrapInfo;
import hec.io.DataContainer;
import hec.io.GridContainer;
import hec.metvue.base.tin.TinI18n;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITinIo;
import hec.metvue.util.ioprovider.DssDataObject;

import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/** Class to provide TIN object reading support for HRAP DSS grids.
 */
public class TinDataFileHRAP extends TinDataFileBase
{

   /**
    * Reached from the base readMeshInternal, which opens the file and closes it afterwards.
    */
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

         // Both the type id and the info class must agree; either mismatch gives the same message.
         if (gridContainer.getGridInfo().getGridType() == ITinIo.ImageType.DSS_HRAP.getImageId())
         {
            if (gridContainer.getGridInfo() instanceof HrapInfo)
            {
               TINDssMetaDataHRAP metaData = new TINDssMetaDataHRAP(dssDataObject, (HrapInfo)gridContainer.getGridInfo(), timeZoneOfData);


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
         // The record exists but is not a grid.
         throw new Exception(TinI18n.getI18n("hec.metvue.base.tin.io.dss.unrecognizedGridType"));
      }
   }

}
