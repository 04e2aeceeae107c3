/*
 * Checks that ranges and lat/lon boxes compare by value, and that a range's non-infinite bounds
 * stay the ones it was built with.
 */
package hec.metvue.util.primitives;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class MinMaxRangeTest {

    @Test
    void equalRangesAndBoxesAreFoundInAHashSet() {
        // Fresh but equal instances are looked up, which works only when equals and hashCode both
        // go by the bounds.
        Set<Object> set = new HashSet<>(List.of(new MinMaxRange(1, 5), new MinMaxBoxLL(new LatLonPoint(-1, 2), new LatLonPoint(3, 4))));

        assertTrue(set.contains(new MinMaxRange(1, 5)), "range");
        assertTrue(set.contains(new MinMaxBoxLL(new LatLonPoint(-1, 2), new LatLonPoint(3, 4))), "box");
    }

    @Test
    void nonInfiniteBoundsKeepTheBoundsTheRangeWasBuiltWith() {
        MinMaxRange range = new MinMaxRange(1, 5);
        // 3 lies inside 1 to 5, so including it must change neither bound.
        range.include(3);

        assertEquals("1.0 5.0", range.getMinNonInfinite() + " " + range.getMaxNonInfinite());
    }
}
