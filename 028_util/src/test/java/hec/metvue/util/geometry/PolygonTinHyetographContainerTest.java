/*
 * Puts one instantaneous value of 5 at 10:00 and reads an hourly instantaneous curve from 09:00 to
 * 11:00, with NaN as the empty value.
 */
package hec.metvue.util.geometry;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import hec.metvue.util.primitives.RangeValue;

import java.util.Date;

import org.junit.jupiter.api.Test;

class PolygonTinHyetographContainerTest {

    @Test
    void hyetographOfOneInstantaneousTinKeepsItsValue() throws Exception {
        long hour = 3_600_000L;
        Date t = new Date(10 * hour);
        PolygonTinHyetographContainer hyetograph = new PolygonTinHyetographContainer();
        hyetograph.addValue(new RangeValue(5.0, t, t));

        double[] curve = hyetograph.getCurve(new Date(9 * hour), new Date(11 * hour), hour, true, Double.NaN);

        // One entry per hour: 09:00 and 11:00 have no value, and 10:00 keeps 5.
        assertArrayEquals(new double[] {Double.NaN, 5.0, Double.NaN}, curve);
    }
}
