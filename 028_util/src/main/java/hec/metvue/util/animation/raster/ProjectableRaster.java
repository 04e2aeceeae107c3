/*
 * Copies this raster's values onto a target raster by nearest-neighbour sampling, remembering
 * which source cell fed each target cell. The first call for a target grid builds two index tables
 * while copying. Later calls with an equal grid definition replay those tables instead of
 * recomputing positions. Work runs while holding this object's lock, so building and replaying the
 * shared tables cannot interleave.
 */
package hec.metvue.util.animation.raster;

import hec.metvue.util.grid.GridDefinition;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements the the projectOntoRaster method to project onto a target {@link Raster} that maintains its
 * {@link GridDefinition} between calls.
 *
 *
 */
public abstract class ProjectableRaster implements Raster {

  /**
   * Target grid the index tables were built for; null until the first projection.
   */
  private GridDefinition projectingOntoGridDefinition;
  /**
   * Source column per target cell, indexed by offset from the first overlapping target column and
   * row; -1 marks an unset cell.
   */
  private int[][] columns;
  private int[][] rows;

  @Override
  public void projectOntoRaster(Raster raster, AtomicBoolean canceler) {
    synchronized (this) {
      // Target-to-source cell ratio, taken from x resolution and used for both axes; a 2000 target
      // over a 1000 source gives 2, so each target step advances two source cells.
      double cellSizeFactor = raster.getGridDefinition().getXResolution() / getGridDefinition().getXResolution();

      int sourceStartY = getGridDefinition().getFirstOverlapRowInTarget(raster.getGridDefinition());
      int sourceStartX = getGridDefinition().getFirstOverlapColumnInTarget(raster.getGridDefinition());
      int targetDataStartY = raster.getGridDefinition().getFirstOverlapRowInTarget(getGridDefinition());
      int targetDataEndY = raster.getGridDefinition().getLastOverlapRowInTarget(getGridDefinition());
      int targetDataStartX = raster.getGridDefinition().getFirstOverlapColumnInTarget(getGridDefinition());
      int targetDataEndX = raster.getGridDefinition().getLastOverlapColumnInTarget(getGridDefinition());

      // Replaying needs the same overlap window as the build, because the table offsets are
      // relative to targetDataStartX and targetDataStartY.
      if (projectingOntoGridDefinition != null
              && projectingOntoGridDefinition.equals(raster.getGridDefinition())) {
        // use the stored values for mapping
        int sourceRow = -1;
        for (int column = targetDataStartX; column <= targetDataEndX; column++) {
          if (canceler.get()) {
            return;
          }

          double cachedValue = Double.NaN;
          sourceRow = -1;
          for (int row = targetDataStartY; row <= targetDataEndY; row++) {
            // A cell without a recorded source is skipped, so its target value is left unchanged.
            if (columns[column - targetDataStartX][row - targetDataStartY] == -1) {
              continue;
            }
            int sourceColumn = columns[column - targetDataStartX][row - targetDataStartY];
            int nextSourceRow = rows[column - targetDataStartX][row - targetDataStartY];
            // Adjacent target rows that map to the same source row reuse the last value read.
            if (nextSourceRow != sourceRow) {
              sourceRow = nextSourceRow;
              cachedValue = getValue(sourceColumn, sourceRow);
            }
            raster.setValue(column, row, cachedValue);
          }
        }
        return;
      }

      // The overlap range is inclusive, so a start of 3 and an end of 7 gives 5 cells.
      int numColumns = targetDataEndX - targetDataStartX + 1;
      int numRows = targetDataEndY - targetDataStartY + 1;
      projectingOntoGridDefinition = raster.getGridDefinition();
      columns = new int[numColumns][numRows];
      rows = new int[numColumns][numRows];
      for (int i = 0; i < numColumns; i++) {
        Arrays.fill(columns[i], -1);
        Arrays.fill(rows[i], -1);
      }
      int sourceRow = -1;
      for (int column = targetDataStartX; column <= targetDataEndX; column++) {
        // With sourceStartX 10 and factor 0.5, target offset 2 reads source column 10 + round(1.0)
        // = 11.
        int sourceColumn = sourceStartX + (int) Math.round((column - targetDataStartX) * cellSizeFactor);
        double cachedValue = Double.NaN;
        sourceRow = -1;
        for (int row = targetDataStartY; row <= targetDataEndY; row++) {
          int nextSourceRow = sourceStartY + (int) Math.round((row - targetDataStartY) * cellSizeFactor);
          if (nextSourceRow != sourceRow) {
            sourceRow = nextSourceRow;
            cachedValue = getValue(sourceColumn, sourceRow);
          }
          columns[column - targetDataStartX][row - targetDataStartY] = sourceColumn;
          rows[column - targetDataStartX][row - targetDataStartY] = sourceRow;
          raster.setValue(column, row, cachedValue);
        }
      }
    }
  }

}
