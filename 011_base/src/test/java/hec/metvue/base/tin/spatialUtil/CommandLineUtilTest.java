/*
 * Checks that asking for hourly records with no time window yields no objects and records no
 * error.
 */
package hec.metvue.base.tin.spatialUtil;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.util.util.ErrorMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeFactory;

import org.junit.jupiter.api.Test;

class CommandLineUtilTest {

    @Test
    void recordDurationNeedsNoStartTime() throws Exception {
        // hourly records asked for with no time window given
        List<ErrorMessage> errors = new ArrayList<>();
        // Null window arguments, a one-hour duration and empty input lists must give an empty
        // list.
        assertEquals(List.of(), CommandLineUtil.processPotentialDssObjects(null, null,
            DatatypeFactory.newInstance().newDuration("PT1H"), List.of(), List.of(), TimeZone.getTimeZone("GMT"), errors));
        assertTrue(errors.isEmpty());
    }
}
