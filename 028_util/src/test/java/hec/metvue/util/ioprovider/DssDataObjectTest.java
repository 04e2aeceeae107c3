/*
 * Builds a DSS path for an instant at 00:24 GMT, with start equal to end, and expects its time to
 * be written as 0024.
 */
package hec.metvue.util.ioprovider;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class DssDataObjectTest {

    @Test
    void instantaneousTinJustAfterMidnightIsNamedAtItsMinute() {
        Date t = Date.from(Instant.parse("2020-01-02T00:24:00Z"));
        String path = DssDataObject.createDssPathForDates("/A/B/PRECIP///F/", t, t, TimeZone.getTimeZone("GMT"));
        assertTrue(path.contains(":0024/"), path);
    }
}
