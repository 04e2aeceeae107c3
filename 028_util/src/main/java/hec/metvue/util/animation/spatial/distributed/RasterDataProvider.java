package hec.metvue.util.animation.spatial.distributed;

import hec.metvue.util.animation.raster.Raster;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

public interface RasterDataProvider {
   /**
    * The operator receives the current raster value first and the provider value second, and
    * writes the result into the first array.
    */
   void readData(Raster targetRaster, BiConsumer<double[], double[]> operator, AtomicBoolean canceller);
   /**
    * Deletes all data from disk, be it temp or in DSS files.
    */
   void deleteData();
   /**
    * Clears only the override layer, leaving raw data in place.
    */
   void deleteOverrideData();
   void deleteRawData();
}
