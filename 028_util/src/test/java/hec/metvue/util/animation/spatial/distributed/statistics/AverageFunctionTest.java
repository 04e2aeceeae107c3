/*
 * Checks that an AverageFunction reused across calls still gives the right mean for a new set of
 * hours after a call whose canceller was already set. Each hour has its own provider, which pushes
 * one value through the operator into the single cell of a 1 by 1 raster.
 */
package hec.metvue.util.animation.spatial.distributed.statistics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.util.animation.raster.Raster;
import hec.metvue.util.animation.raster.SimpleRaster;
import hec.metvue.util.animation.spatial.distributed.RasterDataProvider;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.DateRange;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

import org.junit.jupiter.api.Test;

class AverageFunctionTest {

    /** Data that puts one value into the raster's only cell. */
    static RasterDataProvider cellValue(double value) {
        return new RasterDataProvider() {
            @Override
            public void readData(Raster raster, BiConsumer<double[], double[]> operator, AtomicBoolean canceller) {
                // Reads the cell first, so the operator can combine the raster's current value
                // with the new one before it is written back.
                double[] current = {raster.getValue(0, 0)};
                operator.accept(current, new double[] {value});
                raster.setValue(0, 0, current[0]);
            }

            @Override
            public void deleteData() {
            }

            @Override
            public void deleteOverrideData() {
            }

            @Override
            public void deleteRawData() {
            }
        };
    }

    /** A cancelled update leaves the mean, so the next update, which keeps two of three hours, is right. */
    @Test
    void meanAfterACancelledUpdate() {
        DateRange[] hour = new DateRange[4];
        Map<DateRange, RasterDataProvider> data = new HashMap<>();
        for (int h = 0; h < hour.length; h++) {
            hour[h] = new DateRange(new Date(h * 3600_000L), new Date((h + 1) * 3600_000L));
            // Hours 0 to 3 carry 2, 4, 6 and 8.
            data.put(hour[h], cellValue(2 * (h + 1)));
        }
        SimpleRaster raster = new SimpleRaster(new GridDefinition(new MinMaxBox(new XYPoint(0, 0), new XYPoint(1, 1)), 1, 1));
        AverageFunction average = new AverageFunction();
        average.computeStatistic(Set.of(hour[0], hour[1], hour[2]), raster, data::get, new AtomicBoolean());
        // (2 + 4 + 6) / 3 = 4.
        assertEquals(4, raster.getValue(0, 0), 1e-9);
        // The canceller is already true, so this call is expected to leave no trace in the next
        // result.
        average.computeStatistic(Set.of(hour[1], hour[2], hour[3]), raster, data::get, new AtomicBoolean(true));
        average.computeStatistic(Set.of(hour[1], hour[2], hour[3]), raster, data::get, new AtomicBoolean());
        // (4 + 6 + 8) / 3 = 6 for hours 1 to 3.
        assertEquals(6, raster.getValue(0, 0), 1e-9);
    }
}
