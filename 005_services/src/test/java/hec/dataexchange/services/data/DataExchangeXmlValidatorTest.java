/*
 * Checks DataExchangeXmlValidator against a bundled good configuration, then alters its text with
 * plain string replacements so that one check fails at a time. Schema (grammar) errors come out as
 * DataExchangeXmlException, while the rule checks on data store kinds, time windows and mappings
 * come out as SAXException, and each test asserts on part of the message. The validate helper
 * hides the validator's output and makes errors throw.
 */
package hec.dataexchange.services.data;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.dataexchange.services.exception.DataExchangeXmlException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.xml.sax.SAXException;

class DataExchangeXmlValidatorTest {
    static String goodConfiguration() throws Exception {
        // Each call reads the resource afresh as UTF-8, so every test starts from the unaltered
        // text.
        return new String(DataExchangeXmlValidatorTest.class.getResourceAsStream("/hec/dataexchange/services/cwms-dataexchange.xml")
                .readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void validate(String xml) throws Exception {
        DataExchangeXmlValidator validator = new DataExchangeXmlValidator();
        // Report text goes to an in-memory stream that is thrown away, so nothing prints during
        // tests.
        validator.setOutput(new PrintStream(new ByteArrayOutputStream()));
        validator.setThrowOnError(true);
        validator.validate(xml, false);
    }

    @Test
    void goodConfigurationPassesAndTwoOracleStoresFailTheRule() throws Exception {
        String good = goodConfiguration();
        validate(good);
        // Renaming the DSS file manager store to oracle and swapping its filepath for a sid leaves
        // two oracle stores and no DSS store, which the message counts as "2 and 0".
        String twoOracle = good.replace("dssfilemanager", "oracle").replace("<filepath>/data/swt.dss</filepath>", "<sid>other</sid>");
        SAXException e = assertThrows(SAXException.class, () -> validate(twoOracle));
        assertTrue(e.getMessage().contains("must have one oracle datastore and one dssfilemanager datastore, found 2 and 0"), e.getMessage());
    }

    @Test
    void grammarErrorsFailAgainstTheBundledSchema() throws Exception {
        String noSid = goodConfiguration().replace("<sid>cwms</sid>", "");
        DataExchangeXmlException e = assertThrows(DataExchangeXmlException.class, () -> validate(noSid));
        assertTrue(e.getMessage().contains("sid"), e.getMessage());
        // The shortened pathname has three parts instead of six, which the schema rejects.
        String badPath = goodConfiguration().replace("/ARK/KEYSTONE/FLOW//1HOUR/REV/", "/ARK/KEYSTONE/FLOW/");
        assertThrows(DataExchangeXmlException.class, () -> validate(badPath));
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "2020-01-02T00:00:00Z|2020-01-01T00:00:00Z|has negative time window",
        "2020-01-01T00:00:00Z|2020-01-01T00:00:00Z|has zero-length time window",
        "$lookback-time|2020-01-01T00:00:00Z|mixes parameterized and explicit time windows"})
    void timeWindowRules(String start, String end, String message) throws Exception {
        // Each replacement matches an opening tag followed by the good time, so only that value
        // changes. For example, a start one day after the end gives a negative window, equal times
        // give a zero-length one, and "$lookback-time" with an explicit end mixes the two kinds.
        String xml = goodConfiguration().replace("<starttime>2020-01-01T00:00:00Z", "<starttime>" + start)
                .replace("<endtime>2020-01-02T00:00:00Z", "<endtime>" + end);
        SAXException e = assertThrows(SAXException.class, () -> validate(xml));
        assertTrue(e.getMessage().contains(message), e.getMessage());
    }

    @Test
    void mappingRules() throws Exception {
        // The "%%%" versions make both the CWMS and the DSS series parameterized, while the time
        // window stays explicit.
        String forecast = goodConfiguration().replace("0.Rev</cwms", "0.%%%</cwms").replace("/REV/</dss", "/%%%/</dss");
        SAXException e = assertThrows(SAXException.class, () -> validate(forecast));
        assertTrue(e.getMessage().contains("parameterized (forecast) timeseries with non-parameterized time window"), e.getMessage());

        // "(?s)" lets ".*" cross line ends, and because the match is greedy it spans from the
        // first opening ts-mapping tag to the last closing one; "$0$0" then writes that whole
        // block twice. The exact duplicates still validate.
        String mapping = goodConfiguration().replaceAll("(?s)<ts-mapping>.*</ts-mapping>", "$0$0");
        // Only the first "cfs" is changed, so the same DSS pathname is now mapped with two
        // different units.
        String otherUnits = mapping.replaceFirst("units=\"cfs\"", "units=\"cms\"");
        validate(mapping);
        e = assertThrows(SAXException.class, () -> validate(otherUnits));
        assertTrue(e.getMessage().contains("Cannot map /ARK/KEYSTONE/FLOW//1HOUR/REV/"), e.getMessage());
    }
}
