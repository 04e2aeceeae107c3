/*
 * Checks DataExchange XML in two stages: the text is first validated against the schema through an
 * XSD validator that reports into this object's error handler. When full validation is asked for,
 * the text is then copied to a temporary file and read again through compiled XPath expressions to
 * enforce cross-element rules. The rule pass first maps each datastore id to its type, and each
 * DSS file manager to a host/port/path key. It then walks every data set, checking its datastore
 * pair, time window, mapping versions, DSS time-series attributes and realtime import/export
 * overlaps, and hands each broken rule to the shared error handler as a SAXParseException.
 */
package hec.dataexchange.services.data;

import hec.dataexchange.services.data.xml.DataExchangeXmlErrorHandler;
import hec.dataexchange.services.data.xml.DataExchangeXsdValidator;
import hec.dataexchange.services.exception.DataExchangeXmlException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Provides grammatical and semantic validation of DataExchange XML files.
 */
public class DataExchangeXmlValidator {
    /**
     * Shorthand for the XPath result types that the helper methods below pass to evaluate.
     */
    private static final QName NODESET = XPathConstants.NODESET;
    private static final QName NUMBER = XPathConstants.NUMBER;
    private static final QName BOOLEAN = XPathConstants.BOOLEAN;
    /**
     * One XPath instance compiles every expression used by validateInputSource, so all calls on
     * one validator object share it.
     */
    private final XPath _xpath;
    /**
     * Created once and reused: the XSD validator and every rule check report through it, so its
     * throw-on settings apply to both stages.
     */
    private final DataExchangeXmlErrorHandler _errorHandler;
    /**
     * Progress stream; null suppresses the headings and per-set mapping counts printed here, and
     * validate copies it into the error handler on each call.
     */
    private PrintStream _out = System.out;

    /**
     * Constructor
     * @throws SAXException If a SAX object cannot be instantiated or configured.
     */
    public DataExchangeXmlValidator() throws SAXException {
        // Starts on System.out; validate replaces this with the current _out before any check
        // runs.
        _errorHandler = new DataExchangeXmlErrorHandler(System.out);
        _xpath = XPathFactory.newInstance().newXPath();
    }

    /**
     * Evaluates a boolean XPath expression against the whole document source.
     */
    private static boolean getBoolean(XPathExpression expr, InputSource src) throws XPathExpressionException {
        return ((Boolean)expr.evaluate(src, BOOLEAN)).booleanValue();
    }

    /**
     * Evaluates the expression as an XPath number, which is a double, and truncates it to int;
     * used for count() results.
     */
    private static int getInt(XPathExpression expr, Object obj) throws XPathExpressionException {
        return ((Number)expr.evaluate(obj, NUMBER)).intValue();
    }

    /**
     * Two overloads: one evaluates against the document source, the other against a node already
     * taken from it.
     */
    private static NodeList getNodeSet(XPathExpression expr, InputSource src) throws XPathExpressionException {
        return (NodeList)expr.evaluate(src, NODESET);
    }

    private static NodeList getNodeSet(XPathExpression expr, Object obj) throws XPathExpressionException {
        return (NodeList)expr.evaluate(obj, NODESET);
    }

    /**
     * Returns the XPath string value of the result; a missing attribute or an empty node set
     * yields an empty string, not null.
     */
    private static String getString(XPathExpression expr, Object obj) throws XPathExpressionException {
        String result = expr.evaluate(obj);
        return result;
    }

    /**
     * Quotes a value as an XPath 1.0 string literal, whatever quote characters it contains.
     */
    private static String xpathLiteral(String value) {
        // Without an apostrophe, the value can sit inside single quotes as it is.
        if (value.indexOf('\'') < 0)
            return "'" + value + "'";
        // Otherwise, if it has no double quote, double quotes enclose it.
        if (value.indexOf('"') < 0)
            return "\"" + value + "\"";
        // Holding both quote kinds, the value is split at each apostrophe and rebuilt with concat,
        // so a'b"c becomes concat('a',"'",'b"c').
        return "concat('" + value.replace("'", "',\"'\",'") + "')";
    }

    /**
     * Converts a dateTime string to epoch milliseconds; minutes are required, seconds and zone are
     * optional, and a missing zone is read as UTC.
     */
    private static long dateTimeToMillis(String dateTimeStr) throws Exception {
        int yr;
        int mo = 1;
        int da = 1;
        int hr = 0;
        int mi = 0;
        double se = 0.0;
        String tz = "+00:00";

        // Groups: 1 year (optionally negative), 2 month, 3 day, 4 hour, 5 minute, 7 seconds with
        // an optional fraction, 9 offset or Z; 6 and 8 are the enclosing optional parts. For
        // 2020-01-02T03:04:05.6-05:00, group 7 is 05.6 and group 9 is -05:00.
        Pattern p = Pattern.compile("(-?\\d{4})-(\\d{2})-(\\d{2})T(\\d{2}):(\\d{2})(:(\\d{2}([.]\\d+)?))?([-+]\\d{2}:\\d{2}|Z)?");
        Matcher m = p.matcher(dateTimeStr);
        try {
            boolean matched = m.matches();
            assert(matched);
            assert(m.groupCount() == 9);
        }
        catch (RuntimeException e) {
            throw(new Exception("Invalid dateTime format: " + dateTimeStr));
        }
        yr = Integer.parseInt(m.group(1));
        mo = Integer.parseInt(m.group(2));
        da = Integer.parseInt(m.group(3));
        hr = Integer.parseInt(m.group(4));
        mi = Integer.parseInt(m.group(5));
        // Seconds keep their fraction here and are rounded to the nearest whole second below.
        if (m.group(7) != null)
            se = Double.parseDouble(m.group(7));
        if (m.group(9) != null)
            tz = m.group(9);
        // The offset becomes a GMT-based zone id such as GMT-05:00, while Z maps to plain GMT.
        GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT" + ("Z".equals(tz) ? "" : tz)));
        // clear zeroes every field, milliseconds included, so the result depends only on the
        // parsed values.
        cal.clear();
        // Months are zero-based in GregorianCalendar. Seconds of 05.6 round to 6; 59.6 rounds to
        // 60, which the lenient calendar carries into the next minute.
        cal.set(yr, mo - 1, da, hr, mi, (int)(se + 0.5));
        return cal.getTimeInMillis();
    }

    /**
     * Validates the DataExchange grammar of the provided XML content.
     * @param xmlContent The DataExchange XML content.
     * @throws IOException
     * @throws XPathExpressionException
     * @throws DataExchangeXmlException
     * @throws SAXException
     */
    public void validate(String xmlContent) throws IOException, XPathExpressionException, DataExchangeXmlException, SAXException {
        // Grammar-only shorthand that skips the semantic rules.
        validate(xmlContent, true);
    }

    /**
     * Validates the DataExchange syntax and, optionally, the semantics of the provided XML content.
     * @param xmlContent The DataExchange XML content to validate.
     * @param grammarOnly Specifies whether to perform only syntax validation ({@code true}) or full semantic validation as well ({@code false}).
     * @throws IOException
     * @throws XPathExpressionException
     * @throws DataExchangeXmlException
     * @throws SAXException
     */
    public void validate(String xmlContent, boolean grammarOnly) throws IOException, XPathExpressionException, DataExchangeXmlException, SAXException {
        // Handler output follows whatever setOutput last chose, so messages from both stages go to
        // the same stream.
        _errorHandler.setOutput(_out);
        InputSource inputSource;

        // A SAXException that escapes the schema stage is rethrown wrapped in
        // DataExchangeXmlException, and the rule pass is never reached.
        try {
            if (_out != null) {
                _out.println("Validating Grammar:");
            }
            validateThroughXsd(xmlContent);
        } catch (SAXException e) {
            throw new DataExchangeXmlException(e);
        }

        // Rules run only after the schema check has returned normally.
        if (!grammarOnly) {
            StringReader sr = new StringReader(xmlContent);
            String tempfilename = dumpContentToTempFile(sr);

            /*------------------------------------------------*
             * XPath functions need the content as an XML     *
             * document, not as just a string of XML text. As *
             * such, the content is dumped into a temp file   *
             * to be used as an InputSource in XPath          *
             * evaluations.                                   *
             *------------------------------------------------*/
            inputSource = new InputSource("file:///" + tempfilename);

            // The rule checks read the temp file through its URI; the file is kept until the JVM
            // exits.
            validateInputSource(inputSource);
        }
    }

	private void validateThroughXsd(String xml) throws SAXException, IOException {
		// A fresh XSD validator is made on each call and reports into this object's handler.
		DataExchangeXsdValidator dataExchangeXsdValidator = new DataExchangeXsdValidator(this._errorHandler);
		dataExchangeXsdValidator.validate(xml);
	}

    private String dumpContentToTempFile(Reader reader) throws IOException {
        /*------------------------------------------------*
         * XPath functions need the content as an XML     *
         * document, not as just a string of XML text. As *
         * such, the content is dumped into a temp file   *
         * to be used as an InputSource in XPath          *
         * evaluations.                                   *
         *------------------------------------------------*/
        char[] buf = new char[8192];
        int len = buf.length;

        // The file is named _validator_*.xml in the default temporary directory and is marked for
        // deletion when the JVM exits, not when validation ends.
        File tempfile = File.createTempFile("_validator_", ".xml");
        tempfile.deleteOnExit();
        String tempfilename = tempfile.getAbsolutePath();
        try (FileWriter fw = new FileWriter(tempfile)) {
            // read returns -1 at the end of input, which ends the copy; try-with-resources closes
            // the writer, so the content is flushed before the path is returned.
            while ((len = reader.read(buf)) > 0)
                fw.write(buf, 0, len);
        }

        return tempfilename;
    }

    /**
     * Runs the semantic rules; a reported problem stops the loop only if the handler throws, so
     * one call can report many errors. The source is evaluated three times (root test, datastores,
     * data sets), each parsing it anew, so it must be re-readable, as the file URI passed by
     * validate is. dssTs, realtimeExports and realtimeImports collect state across all data sets,
     * so conflicts between different sets are caught.
     */
    public void validateInputSource(InputSource inputSource) throws XPathExpressionException,
            SAXException {
        XPathExpression datastoresExpr;
        XPathExpression isCwmsExpr;
        XPathExpression idOf1Expr;
        XPathExpression dxSetsExpr;
        XPathExpression idExpr;
        XPathExpression datastoreIdExpr;
        XPathExpression timezoneExpr;
        XPathExpression tzUsageExpr;
        XPathExpression unitsExpr;
        XPathExpression typeExpr;
        XPathExpression realtimeIdExpr;
        XPathExpression mappingCountExpr;
        XPathExpression datastoreId1Expr;
        XPathExpression datastoreId2Expr;
        XPathExpression startTimeExpr;
        XPathExpression endTimeExpr;
        XPathExpression mappingsExpr;
        XPathExpression typeOf1Expr;
        StringBuilder sb = new StringBuilder();
        String strip = "normalize-space(translate(text(), '/. ', ''))";
        String mappingfilter = "ts-mapping-set/ts-mapping/*[contains(substring(_strip, string-length(_strip)), '%')]/..";

        mappingfilter = mappingfilter.replaceAll("_strip", strip);
        datastoresExpr = _xpath.compile("/*/datastore");
        // True when the root element's local name begins with cwms-; such documents get the extra
        // one-Oracle, one-DSS checks.
        isCwmsExpr = _xpath.compile("starts-with(local-name(/*[1]), 'cwms-')");
        // Relative to a datastore element, this is the id of its first child element; that child's
        // local name (typeOf1Expr) is taken as the datastore type.
        idOf1Expr = _xpath.compile("*[1]/@id");
        dxSetsExpr = _xpath.compile("/*/hec.dataexchange.data-set");
        idExpr = _xpath.compile("@id");
        datastoreIdExpr = _xpath.compile("@datastore-id");
        timezoneExpr = _xpath.compile("@timezone");
        tzUsageExpr = _xpath.compile("@tz-usage");
        unitsExpr = _xpath.compile("@units");
        typeExpr = _xpath.compile("@type");
        realtimeIdExpr = _xpath.compile("@realtime-source-id");
        // Counts every element child of ts-mapping-set and is used only for the progress line.
        mappingCountExpr = _xpath.compile("count(ts-mapping-set/*)");
        datastoreId1Expr = _xpath.compile("datastore-ref[1]/@id");
        datastoreId2Expr = _xpath.compile("datastore-ref[2]/@id");
        // node() selects the content of starttime; getString returns its string value, or an empty
        // string when it is absent.
        startTimeExpr = _xpath.compile("timewindow/starttime/node()");
        endTimeExpr = _xpath.compile("timewindow/endtime/node()");
        mappingsExpr = _xpath.compile("ts-mapping-set/*");
        typeOf1Expr = _xpath.compile("local-name(*[1])");

        // The context node itself, so getString returns the whole text content of whatever node it
        // is given.
        XPathExpression dataExpr = _xpath.compile(".");

        if (_out != null) {
            _out.println("\nValidating Rules:");
        }

        boolean isCwms = getBoolean(isCwmsExpr, inputSource);

        // Maps each datastore id to its type, and each DSS file manager id to the //host:port/path
        // key used in error messages.
        Map<String, String> dsTypes = new HashMap<String, String>();
        Map<String, String> dssFiles = new HashMap<String, String>();
        NodeList datastores = getNodeSet(datastoresExpr, inputSource);
        for (int i = 0; i < datastores.getLength(); ++i) {
            Node datastore = datastores.item(i);
            String type = getString(typeOf1Expr, datastore);
            String id = getString(idOf1Expr, datastore);
            dsTypes.put(id, type);
            if ("dssfilemanager".equals(type)) {
                String host = null;
                String port = null;
                String path = null;
                // Properties are read from the datastore's second child node, which in indented
                // XML is its first element after a whitespace text node.
                NodeList properties = datastore.getChildNodes().item(1).getChildNodes();
                for (int j = 0; j < properties.getLength(); ++j) {
                    Node item = properties.item(j);
                    if (item != null) {
                        String name = item.getLocalName();
                        if (name != null) {
                            if ("host".equals(name))
                                host = getString(dataExpr, item).trim();
                            else if ("port".equals(name))
                                port = getString(dataExpr, item).trim();
                            else if ("filepath".equals(name))
                                path = getString(dataExpr, item).trim();
                            // Scanning stops once all three properties are found; any property not
                            // found stays null and appears as null in the key.
                            if (host != null && port != null && path != null)
                                break;
                        }
                    }
                }
                // Host h, port p and filepath /x.dss give the key //h:p/x.dss.
                dssFiles.put(id, "//" + host + ":" + port + path);
            }
        }

        // For each datastore, the time-series ids seen as realtime exports or imports, collected
        // across all sets.
        Map<String, Set<String>> realtimeExports = new HashMap<String, Set<String>>();
        Map<String, Set<String>> realtimeImports = new HashMap<String, Set<String>>();
        // Maps datastore:pathname to the units, type, timezone and tz-usage first seen, so one DSS
        // record mapped twice with different attributes is caught even across different sets.
        Map<String, String> dssTs = new HashMap<String, String>();
        NodeList xchgSets = getNodeSet(dxSetsExpr, inputSource);
        for (int i = 0; i < xchgSets.getLength(); ++i) {
            String datastoreId1 = null;
            String datastoreId2 = null;
            Node xchgSet = xchgSets.item(i);
            String xchgSetId = getString(idExpr, xchgSet);
            String realtimeSource = getString(realtimeIdExpr, xchgSet);
            int mappingCount = getInt(mappingCountExpr, xchgSet);
            if (_out != null) {
                _out.printf("%6d mappings in hec.dataexchange.data set %s%n", mappingCount, xchgSetId);
            }
//          ----------------------------------
//          Check datastores for CWMS data set
//          ----------------------------------
            if (isCwms) {
                int oracleCount = 0;
                int dssCount = 0;
                // Interned so that the type and id comparisons below can use ==; the first two
                // datastore-ref ids are the pair the set exchanges between.
                datastoreId1 = getString(datastoreId1Expr, xchgSet).intern();
                datastoreId2 = getString(datastoreId2Expr, xchgSet).intern();
                String type = dsTypes.get(datastoreId1).intern();
                if      (type == "dssfilemanager".intern()) dssCount++;
                else if (type == "oracle"        .intern()) oracleCount++;
                type = dsTypes.get(datastoreId2).intern();
                if      (type == "dssfilemanager".intern()) dssCount++;
                else if (type == "oracle"        .intern()) oracleCount++;
                // Exactly one of each is required; for example, two Oracle refs count as 2 and 0
                // and are reported.
                if (oracleCount != 1 || dssCount != 1) {
                    sb.delete(0, sb.length()).append("Dataexchange set ").append(xchgSetId)
                            .append(" must have one oracle datastore and one dssfilemanager datastore, found ")
                            .append(oracleCount).append(" and ").append(dssCount).append(", respectively.");
                    _errorHandler.error(new SAXParseException(sb.toString(), null));
                }
            }
//          -----------------------------
//          Check that timewindows are ok
//          -----------------------------
            String startTime = getString(startTimeExpr, xchgSet);
            // With no start time there are no window checks; endTime is read only when a start
            // exists.
            if (startTime != null && startTime.trim().length() > 0) {
                startTime = startTime.trim().intern();
                String endTime = getString(endTimeExpr, xchgSet).trim().intern();
                // Both ends must be parameterized ($-prefixed), or both must be explicit
                // dateTimes.
                if ((startTime.startsWith("$") && !endTime.startsWith("$")) || (!startTime.startsWith("$") && endTime.startsWith("$"))) {
                    sb.delete(0, sb.length()).append("Dataexchange set ").append(xchgSetId)
                            .append(" mixes parameterized and explicit time windows.");
                    _errorHandler.error(new SAXParseException(sb.toString(), null));
                }
                else if (startTime.startsWith("$")) {
                    // Reported only when the start is not $lookback-time and the end is not
                    // $end-time; either of those names on its own passes.
                    if (startTime != "$lookback-time".intern() && endTime != "$end-time".intern()) {
                        sb.delete(0, sb.length()).append("Dataexchange set ").append(xchgSetId)
                                .append(" has zero-length time window (").append(startTime)
                                .append(" --> ").append(endTime).append(")");
                        _errorHandler.error(new SAXParseException(sb.toString(), null));
                    }
                }
                else {
                    try {
                        // Explicit ends are compared in epoch milliseconds, so differing offsets
                        // are accounted for; a zero or negative span is reported with its sign.
                        long timeSpanInMillis = dateTimeToMillis(endTime) - dateTimeToMillis(startTime);
                        if (timeSpanInMillis <= 0L) {
                            sb.delete(0, sb.length()).append("Dataexchange set ").append(xchgSetId)
                                    .append(" has ").append(timeSpanInMillis == 0L ? "zero-length" : "negative")
                                    .append(" time window (").append(startTime).append(" --> ").append(endTime)
                                    .append(")");
                            _errorHandler.error(new SAXParseException(sb.toString(), null));
                        }
                    }
                    catch(Exception e) {
                        sb.delete(0, sb.length()).append("Dataexchange set ").append(xchgSetId)
                                .append(" has invalid time window (").append(startTime).append(" --> ")
                                .append(endTime).append("): ").append(e.getMessage());
                        _errorHandler.error(new SAXParseException(sb.toString(), null));
                    }
                }
            }
//          ---------------------------------------------------------------
//          Check that timeseries mappings within data set are consistent:
//              Version must match for both components of the mapping
//              Time window must be parameterized if version is parameterized
//          ---------------------------------------------------------------
            NodeList mappings = getNodeSet(mappingsExpr, xchgSet);
            // Each mapping is checked for type, DSS attribute consistency, CWMS pairing and
            // version agreement.
            for (int j = 0; j < mappings.getLength(); ++j) {
                Node mapping = mappings.item(j);
                int cwmsCount, dssCount;
                String version1 = null, version2 = null;
                cwmsCount = dssCount = 0;
                Node[] dssNodes = { null, null };
                // The two sides are taken as the second and fourth child nodes, which are the two
                // elements when each is preceded by whitespace text.
                Node mappingItem1 = mapping.getChildNodes().item(1);
                String type1 = mappingItem1.getLocalName();
                if (type1 == "dss-timeseries".intern()) {
                    // The element's first child is its text. A DSS pathname /A/B/C/D/E/F/ splits
                    // into an empty first part followed by A to F, so index 6 is the F part, which
                    // is used as the version.
                    String timeseries = mappingItem1.getChildNodes().item(0).getNodeValue().trim();
                    String[] parts = timeseries.split("/");
                    version1 = parts.length > 6 ? parts[6].trim().intern() : "".intern();
                    // Only DSS sides are kept, in order, for the attribute check below.
                    dssNodes[dssCount++] = mappingItem1;
                }
                else if (type1 == "cwms-timeseries".intern()) {
                    String timeseries = mappingItem1.getChildNodes().item(0).getNodeValue().trim();
                    // A CWMS id splits on dots into six parts, the last being the version; fewer
                    // parts give an empty version.
                    String[] parts = timeseries.split("\\.");
                    version1 = parts.length > 5 ? parts[5].trim().intern() : "".intern();
                    cwmsCount++;
                }
                else {
                    sb.delete(0, sb.length()).append("Dataexchange set ").append(xchgSetId)
                            .append(" has unknown timeseries type (").append(type1).append(")");
                    // An unknown first type leaves version1 null, which skips the version checks
                    // below.
                    _errorHandler.error(new SAXParseException(sb.toString(), null));
                }

                Node mappingItem2 = mapping.getChildNodes().item(3);
                String type2 = mappingItem2.getLocalName();
                if (type2 == "dss-timeseries".intern()) {
                    String timeseries = mappingItem2.getChildNodes().item(0).getNodeValue().trim();
                    String[] parts = timeseries.split("/");
                    version2 = parts.length > 6 ? parts[6].trim().intern() : "".intern();
                    dssNodes[dssCount++] = mappingItem2;
                }
                else if (type2 == "cwms-timeseries".intern()) {
                    String timeseries = mappingItem2.getChildNodes().item(0).getNodeValue().trim();
                    String[] parts = timeseries.split("\\.");
                    version2 = parts.length > 5 ? parts[5].trim().intern() : "".intern();
                    cwmsCount++;
                }
                else {
                    sb.delete(0, sb.length()).append("Dataexchange set ").append(xchgSetId)
                            .append(" has unknown timeseries type (").append(type2).append(")");
                    _errorHandler.error(new SAXParseException(sb.toString(), null));
                }

//              Check DSS timeseries
                for (int k = 0; k < dssNodes.length && dssNodes[k] != null; ++k) {
                    String id = getString(datastoreIdExpr, dssNodes[k]);
                    String tsType = getString(typeExpr, dssNodes[k]);
                    String units = getString(unitsExpr, dssNodes[k]);
                    String timezone = getString(timezoneExpr, dssNodes[k]);
                    String tzUsage = getString(tzUsageExpr, dssNodes[k]);
                    String pathname = getString(dataExpr, dssNodes[k]).trim();
                    // The key is datastore-id:pathname, and the value joins units, type, timezone
                    // and tz-usage into one string.
                    sb.delete(0, sb.length()).append(id).append(":").append(pathname);
                    String key = sb.toString();
                    sb.delete(0, sb.length()).append("units=").append(units)
                                              .append(";type=").append(tsType)
                                              .append(";timezone=").append(timezone)
                                              .append(";tz_usage=").append(tzUsage);
                    String value = sb.toString();
                    String prevValue = dssTs.get(key);
                    if (prevValue == null)
                        dssTs.put(key, value);
                    else {
                        if (!prevValue.equals(value)) {
                            String[] parts = value.split(";", 2);
                            String[] prevParts = prevValue.split(";", 2);
                            // Units compare case-insensitively and the rest exactly:
                            // units=CFS;type=X against units=cfs;type=X passes, but a different
                            // type fails.
                            if (!parts[0].equalsIgnoreCase(prevParts[0]) || !parts[1].equals(prevParts[1])) {
                                sb.delete(0, sb.length()).append("Cannot map ").append(pathname)
                                        .append("(").append(value).append(") to DSS file ")
                                        .append(dssFiles.get(id)).append(": previous mapping has ")
                                        .append(prevValue);
                                _errorHandler.error(new SAXParseException(sb.toString(), null));
                            }
                        }
                    }
                }

//              Check validity of mixed timeseries in CWMS data set
                if (isCwms && (cwmsCount != 1 || dssCount != 1)) {
                    sb.delete(0, sb.length()).append("CWMS Dataexchange set ").append(xchgSetId)
                            .append(" must have 1 DSS and 1 Oracle data store for each mapping.");
                    _errorHandler.error(new SAXParseException(sb.toString(), null));
                }
                if (version1 == null)
                    continue;
                // A version made only of percent signs is treated as parameterized (a forecast
                // placeholder).
                boolean isParameterized = true;
                for (int k = 0; k < version1.length(); ++k) {
                    if (version1.charAt(k) != '%') {
                        isParameterized = false;
                        break;
                    }
                }
                if (isParameterized) {
                    // Both versions are interned, so reference inequality means the text differs.
                    if (version1 != version2) {
                        sb.delete(0, sb.length()).append("Dataexchange set ").append(xchgSetId)
                                .append(" has parameterized (forecast) timeseries with mis-matched versions (")
                                .append(version1).append(", ").append(version2).append(")");
                        _errorHandler.error(new SAXParseException(sb.toString(), null));
                    }
                    // A parameterized version requires a $-prefixed time window.
                    if (startTime != null && startTime.trim().length() > 0) {
                        if (!startTime.startsWith("$")) {
                            sb.delete(0, sb.length()).append("Dataexchange set ").append(xchgSetId)
                                    .append(" has parameterized (forecast) timeseries with non-parameterized time window.");
                            _errorHandler.error(new SAXParseException(sb.toString(), null));
                        }
                    }
                    else {
                        if (!startTime.startsWith("$")) {
                            sb.delete(0, sb.length()).append("Dataexchange set ").append(xchgSetId)
                                    .append(" has parameterized (forecast) timeseries without a time window.");
                            _errorHandler.error(new SAXParseException(sb.toString(), null));
                        }
                    }
                }
            }

//          ---------------------------------------------------------
//          Record notionally imported and exported realtime datastore
//          timeseries:
//              A realtime datastore cannot notionally be exported to
//              and imported from in the same dataexchange set.
//          ---------------------------------------------------------
            if (realtimeSource != null && realtimeSource.length() > 0) {
                // The realtime-source-id names the exporting datastore. The importing one is the
                // second datastore-ref when the source equals the first, and the first otherwise.
                String importDs, exportDs, importTsId, exportTsId;
                exportDs = realtimeSource.intern();
                importDs = null;
                // The ids are already filled in for CWMS sets; other sets fetch them here.
                if (datastoreId1 == null)
                    datastoreId1 = getString(datastoreId1Expr, xchgSet).intern();
                if (Objects.equals(exportDs, datastoreId1)) {
                    if (datastoreId2 == null)
                        datastoreId2 = getString(datastoreId2Expr, xchgSet).intern();
                    importDs = datastoreId2;
                }
                else
                    importDs = datastoreId1;
                // A set is created the first time each datastore is seen and is then shared by all
                // later data sets.
                if (!realtimeExports.containsKey(exportDs))
                    realtimeExports.put(exportDs, new HashSet<String>());
                if (!realtimeImports.containsKey(importDs))
                    realtimeImports.put(importDs, new HashSet<String>());
                Set<String> realtimeImportsList = realtimeImports.get(importDs);
                Set<String> realtimeExportsList = realtimeExports.get(exportDs);
                // These are the opposite-direction sets for each datastore; either may be null
                // when that datastore has not yet appeared in that role.
                Set<String> otherRealtimeImportsList = realtimeImports.get(exportDs);
                Set<String> otherRealtimeExportsList = realtimeExports.get(importDs);

                // Selects every mapping side whose datastore-id equals the export datastore; the
                // id is quoted so that any quote characters still form a valid literal.
                NodeList exportTsIds = (NodeList) _xpath.evaluate("ts-mapping-set/ts-mapping/*[@datastore-id=" + xpathLiteral(exportDs) + "]",
                        xchgSet, XPathConstants.NODESET);
                for (int j = 0; j < exportTsIds.getLength(); ++j) {
                    exportTsId = getString(dataExpr, exportTsIds.item(j)).trim();
                    // Exports are checked against imports already recorded for the same datastore.
                    // The import loop below then checks against exports, including those just
                    // added, so a conflict is caught whichever order the sets appear in; each id
                    // is recorded either way.
                    if (otherRealtimeImportsList != null && otherRealtimeImportsList.contains(exportTsId)) {
                        sb.delete(0, sb.length()).append("Datastore ").append(exportDs)
                                .append(" contains timeseries ").append(exportTsId)
                                .append(" for both realtime import and realtime export.");
                        _errorHandler.error(new SAXParseException(sb.toString(), null));
                    }
                    realtimeExportsList.add(exportTsId);
                }

                NodeList importTsIds = (NodeList) _xpath.evaluate("ts-mapping-set/ts-mapping/*[@datastore-id=" + xpathLiteral(importDs) + "]",
                        xchgSet, XPathConstants.NODESET);
                for (int j = 0; j < importTsIds.getLength(); ++j) {
                    importTsId = getString(dataExpr, importTsIds.item(j)).trim();
                    if (otherRealtimeExportsList != null && otherRealtimeExportsList.contains(importTsId)) {
                        sb.delete(0, sb.length()).append("Datastore ").append(importDs)
                                .append(" contains timeseries ").append(importTsId)
                                .append(" for both realtime import and realtime export.");
                        _errorHandler.error(new SAXParseException(sb.toString(), null));
                    }
                    realtimeImportsList.add(importTsId);
                }
            }
        }
    }

    /**
     * Sets the output stream for messages.
     * @param out The output stream.
     */
    public void setOutput(PrintStream out) {
        // Null silences the progress lines; the handler picks up the change on the next validate
        // call.
        _out = out;
    }

    /**
     * Specifies whether this validator will throw a {@code DataExchangeXmlException} when a warning occurs in parsing.
     * @param throwOnWarning Specifies whether to throw ({@code true}) when a warning occurs.
     */
    public void setThrowOnWarning(boolean throwOnWarning) {
        // Forwarded to the shared handler, so it applies to schema and rule messages alike.
        _errorHandler.setThrowOnWarning(throwOnWarning);
    }

    /**
     * Specifies whether this validator will throw a {@code DataExchangeXmlException} when an error occurs in parsing.
     * @param throwOnError Specifies whether to throw ({@code true}) when an error occurs.
     */
    public void setThrowOnError(boolean throwOnError) {
        // Forwarded in the same way; every rule violation found in validateInputSource is reported
        // as an error, so this setting governs them.
        _errorHandler.setThrowOnError(throwOnError);
    }

    /**
     * Specifies whether this validator will throw a {@code DataExchangeXmlException} when a fatal error occurs in parsing.
     * @param throwOnFatalError Specifies whether to throw ({@code true}) when a fatal error occurs.
     */
    public void setThrowOnFatalError(boolean throwOnFatalError) {
        // Forwarded in the same way; the rule checks here only call error, so this setting does
        // not affect them.
        _errorHandler.setThrowOnFatalError(throwOnFatalError);
    }
}
