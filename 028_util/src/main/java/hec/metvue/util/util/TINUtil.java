package hec.metvue.util.util;

import hec.data.Units;
import hec.metvue.util.animation.raster.Raster;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;

import java.util.logging.Level;

import rma.util.RMAConst;

/**
 * Converts the Z values of TINs and rasters from one unit to another.
 */
public class TINUtil
{
  private TINUtil()
  {
  }

  private static boolean isConversionNeeded(String fromUnits, String toUnits)
  {
    // Missing or empty units on either side mean no conversion; names differing only in case count
    // as equal.
    return toUnits != null && !toUnits.isEmpty() && fromUnits != null && !fromUnits.isEmpty()
        && !fromUnits.equalsIgnoreCase(toUnits);
  }

  /**
   * For a TIN not yet read: records the requested units in its metadata, so the values are
   * converted as they are loaded.
   *
   * @return the units the values were stored in
   */
  public static String modifyUnits(String zUnitsRequested, ITINMetaData tinHeader) throws Exception
  {
    String original = tinHeader.getZUnits();
    if (isConversionNeeded(original, zUnitsRequested))
    {
      // fails early when the units cannot be converted
      Units.convertUnits(1.0, original, zUnitsRequested);
      // The metadata changes only after the test conversion has succeeded.
      tinHeader.setZUnits(zUnitsRequested);
    }
    return original;
  }

  /**
   * Converts every valid Z value of the grid to the requested units and labels the grid and its
   * metadata with them. Missing values stay missing.
   *
   * @param source where the request came from, for the log; may be null
   * @return the units the values were in before
   */
  public static String modifyUnits(String zUnitsRequested, ITINGrid tinGrid, LogSourceIdentifier source) throws Exception
  {
    String original = tinGrid.getGridZUnits();
    // The grid's own units win; the metadata is the fallback.
    if (original == null && tinGrid.getTINMetaData() != null)
    {
      original = tinGrid.getTINMetaData().getZUnits();
    }
    if (!isConversionNeeded(original, zUnitsRequested))
    {
      return original;
    }
    try
    {
      int n = tinGrid.getTinPoints().size();
      // Min/max tracking is paused for the per-point writes and recomputed once afterwards; the
      // finally re-enables it even when a conversion throws.
      tinGrid.blockMinMaxUpdates(true);
      try
      {
        for (int i = 0; i < n; i++)
        {
          double z = tinGrid.getTinPointZForPoint(i);
          // Missing values keep their marker instead of being converted as numbers.
          if (RMAConst.isValidValue(z))
          {
            tinGrid.setTinPointZForPoint(i, Units.convertUnits(z, original, zUnitsRequested));
          }
        }
      }
      finally
      {
        tinGrid.blockMinMaxUpdates(false);
      }
      tinGrid.forceUpdateOfMinMaxRange();
      // The labels change only after every value has been converted.
      tinGrid.setGridZUnits(zUnitsRequested);
      if (tinGrid.getTINMetaData() != null)
      {
        tinGrid.getTINMetaData().setZUnits(zUnitsRequested);
      }
    }
    catch (Exception e)
    {
      // Logged here and rethrown, so the caller still sees the failure.
      MetVueLogger.log(TINUtil.class.getName(), source == null ? new LogSourceIdentifier() : source, Level.WARNING,
          "Unable to convert TIN values from " + original + " to " + zUnitsRequested, e);
      throw e;
    }
    return original;
  }

  /**
   * Converts every valid value of the raster from one unit to another.
   */
  public static void modifyUnits(Raster raster, String fromUnits, String toUnits) throws Exception
  {
    if (!isConversionNeeded(fromUnits, toUnits))
    {
      return;
    }
    int columns = raster.getGridDefinition().numberOfColumns();
    int rows = raster.getGridDefinition().numberOfRows();
    // Only the values change; the raster carries no unit label for this method to update.
    for (int col = 0; col < columns; col++)
    {
      for (int row = 0; row < rows; row++)
      {
        double v = raster.getValue(col, row);
        if (RMAConst.isValidValue(v))
        {
          raster.setValue(col, row, Units.convertUnits(v, fromUnits, toUnits));
        }
      }
    }
  }
}
