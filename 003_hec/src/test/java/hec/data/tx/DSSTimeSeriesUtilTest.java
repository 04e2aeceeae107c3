/*
 * Checks how DSSTimeSeriesUtil converts between DSS pathnames and time series identifiers. It
 * builds an identifier from a pathname and data type, reads the pathname and type back from it,
 * collects every problem of a pathname it cannot describe into one exception, and lists the
 * differences between two descriptions. A last test checks that the parameter loader backed by the
 * application is registered for lookup. Each test builds its own identifiers, so none depends on
 * another.
 */
package hec.data.tx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.appInterface.AppDaddyParameterLoader;

import mil.peldaren.usace.hec.metadata.DataSetIllegalArgumentException;
import mil.peldaren.usace.hec.metadata.resourceservices.ParameterLoader;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifier;

import org.junit.jupiter.api.Test;

import rma.util.lookup.Lookups;

public class DSSTimeSeriesUtilTest {

    @Test
    void pathnameAndIdentifierConvertBothWays() throws Exception {
        // With type PER-AVER, the pathname gives location OAKVILLE, parameter FLOW, type Ave,
        // interval and duration 1Hour, and version OBS. The next asserts check that both the
        // pathname and the type come back unchanged.
        TimeSeriesIdentifier id = DSSTimeSeriesUtil.getDefaultDescription("//OAKVILLE/FLOW//1HOUR/OBS/", "PER-AVER", null);

        assertEquals("OAKVILLE.FLOW.Ave.1Hour.1Hour.OBS", id.getTimeSeriesId());
        assertEquals("//OAKVILLE/FLOW//1HOUR/OBS/", DSSTimeSeriesUtil.getDefaultPathname(id));
        assertEquals("PER-AVER", DSSTimeSeriesUtil.getDSSType(id));
    }

    @Test
    void typeDurationAndIntervalComeFromThePathname() throws Exception {
        // No data type is given, so the type comes from the parameter part: PRECIP--INST yields
        // Inst with duration 0, and 15MIN becomes 15Minutes. Reading the type back gives INST-CUM,
        // not the INST-VAL a plain instantaneous series might suggest.
        TimeSeriesIdentifier inst = DSSTimeSeriesUtil.getDefaultDescription("//GAGE/PRECIP--INST//15MIN/RAW/", null, null);
        assertEquals("GAGE.PRECIP.Inst.15Minutes.0.RAW", inst.getTimeSeriesId());
        assertEquals("INST-CUM", DSSTimeSeriesUtil.getDSSType(inst));

        // The '#' is dropped, the period in RIVER.GAGE becomes an underscore, and STAGE--MAX-1DAY
        // yields type Max with duration 1Day. The pathname built back loses the part A value and
        // the qualifier after the parameter.
        TimeSeriesIdentifier daily = DSSTimeSeriesUtil.getDefaultDescription("/A/#RIVER.GAGE/STAGE--MAX-1DAY//~1HOUR/V/", null, null);
        assertEquals("RIVER_GAGE.STAGE.Max.~1Hour.1Day.V", daily.getTimeSeriesId());
        assertEquals("//RIVER_GAGE/STAGE//~1HOUR/V/", DSSTimeSeriesUtil.getDefaultPathname(daily));

        // A 20-character location comes back with a hyphen after its 16th character. IR-DAY gives
        // interval and duration 0, and the pathname built back uses IR-MONTH.
        TimeSeriesIdentifier irregular = DSSTimeSeriesUtil.getDefaultDescription("//ABCDEFGHIJKLMNOPQRST/ELEV//IR-DAY/V/", "INST-VAL", null);
        assertEquals("ABCDEFGHIJKLMNOP-QRST.ELEV.Inst.0.0.V", irregular.getTimeSeriesId());
        assertEquals("//ABCDEFGHIJKLMNOP-QRST/ELEV//IR-MONTH/V/", DSSTimeSeriesUtil.getDefaultPathname(irregular));

        // a similar description settles what the pathname leaves open
        TimeSeriesIdentifier similar = DSSTimeSeriesUtil.getDefaultDescription("//X/FLOW//1DAY/Y/", "", daily);
        // The empty type takes Max and duration 1Day from the daily identifier, while the interval
        // 1Day still comes from this pathname.
        assertEquals("X.FLOW.Max.1Day.1Day.Y", similar.getTimeSeriesId());
    }

    @Test
    void everyProblemIsReportedAtOnce() {
        // The parameter, the interval 3WEEK and the missing type are all wrong here, and the
        // single exception's message names each of them.
        DataSetIllegalArgumentException e = assertThrows(DataSetIllegalArgumentException.class,
                () -> DSSTimeSeriesUtil.getDefaultDescription("//LOC/NOSUCHPARAM//3WEEK/V/", null, null));
        assertTrue(e.getMessage().contains("Unable to describe time series using DSS Pathame"));
        assertTrue(e.getMessage().contains("NOSUCHPARAM"));
        assertTrue(e.getMessage().contains("3WEEK"));
        assertTrue(e.getMessage().contains("DSS data type could not be determined"));

        // An unreadable interval throws, while an unknown DSS type only gives null.
        assertThrows(DataSetIllegalArgumentException.class, () -> DSSTimeSeriesUtil.getIntervalFromDssInterval("TRI-MONTH"));
        assertNull(DSSTimeSeriesUtil.getParameterType("PER-XYZ"));
    }

    @Test
    void differencesNameTheFieldsThatDiffer() throws Exception {
        TimeSeriesIdentifier hourly = DSSTimeSeriesUtil.getDefaultDescription("//L/FLOW//1HOUR/V/", "INST-VAL", null);
        TimeSeriesIdentifier daily = DSSTimeSeriesUtil.getDefaultDescription("//L/FLOW//1DAY/V/", "INST-VAL", null);

        // Identical descriptions give null rather than an empty text.
        assertNull(DSSTimeSeriesUtil.getDescriptionDifferences(hourly, hourly));
        String diff = DSSTimeSeriesUtil.getDescriptionDifferences(hourly, "//L/FLOW//1HOUR/V/", null, daily).toString();
        // Each difference starts on a new indented line, and the pathname's own interval is shown
        // in parentheses after the identifier's.
        assertEquals("\n   Intervals not equal: 1Hour(1HOUR) != 1Day", diff);
    }

    @Test
    void parameterLoaderIsRegistered() {
        // The loader must be found under the lookup path hec/data/Parameter.
        assertTrue(Lookups.forPath("hec/data/Parameter").lookupAll(ParameterLoader.class).stream()
                .anyMatch(AppDaddyParameterLoader.class::isInstance));
    }
}
