/*
 * Checks that two TIN files with the same start time but different lengths are both kept, in the
 * order they were supplied, when the filtering call is given cached time ranges for them.
 */
package hec.metvue.base.tin.io;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class TINFactoryTest {

    @Test
    void overlapsWithOneStartAreKeptInOrder() {
        // a one-hour and a two-hour file starting together, shorter one listed first, overlaps allowed
        TinFileObject hour = new TinFileObject(new File("hour.tin"));
        TinFileObject twoHours = new TinFileObject(new File("twoHours.tin"));
        Map<String, TinFileInfo> cache = new HashMap<>();
        // Start 0 and end 3 600 000 ms make a one-hour file.
        cache.put(hour.getFile().getAbsolutePath(), new TinFileInfo(new Date(), TinFileInfo.ItemValid.valid, new Date(0), new Date(3600_000L)));
        // End 7 200 000 ms makes a two-hour file with the same start.
        cache.put(twoHours.getFile().getAbsolutePath(), new TinFileInfo(new Date(), TinFileInfo.ItemValid.valid, new Date(0), new Date(7200_000L)));
        List<ErrorMessage> errors = new ArrayList<>();
        // The preemptive timeout fails the test if the call has not returned within 10 seconds.
        List<TinFileObject> kept = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> TINFactory
            .getTinFilesUsingSuppliedFiltersSpatialAndTemporalChecks(List.of(hour, twoHours), null, null, null, null, cache, null, true, errors));
        // Both files are kept, the one-hour file first as supplied, and exactly one error message
        // is recorded.
        assertEquals(2, kept.size());
        assertSame(hour, kept.get(0));
        assertSame(twoHours, kept.get(1));
        assertEquals(1, errors.size());
    }
}
