/* Stand-in for the Swing library's XmlLogRecord: one log record read back from the XML an XMLFormatter writes
   (<record> with date, millis, logger, level, class, method, thread, message and exception). */
package rma.swing.logging;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlLogRecord {
    private final String _xml;
    private String _date = "";
    private long _millis;
    private String _logger = "";
    private String _level = "";
    private String _sourceClass = "";
    private String _sourceMethod = "";
    private String _thread = "";
    private String _message = "";
    private String _exception = "";

    /** Reads the first record of the XML; text that is not such XML fails with an IOException. */
    public XmlLogRecord(String xmlString) throws IOException {
        _xml = xmlString == null ? "" : xmlString;
        try {
            String text = _xml.trim();
            if (!text.startsWith("<?xml") && !text.startsWith("<log")) {
                text = "<log>" + text + "</log>";
            }
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(false);
            f.setValidating(false);
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(text)));
            NodeList records = doc.getElementsByTagName("record");
            if (records.getLength() == 0) {
                throw new IOException("No log record in the text");
            }
            Element r = (Element) records.item(0);
            _date = text(r, "date");
            try {
                _millis = Long.parseLong(text(r, "millis"));
            } catch (NumberFormatException e) {
                _millis = 0;
            }
            _logger = text(r, "logger");
            _level = text(r, "level");
            _sourceClass = text(r, "class");
            _sourceMethod = text(r, "method");
            _thread = text(r, "thread");
            _message = text(r, "message");
            NodeList ex = r.getElementsByTagName("exception");
            if (ex.getLength() > 0) {
                _exception = ex.item(0).getTextContent().trim();
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Unreadable log record: " + e.getMessage(), e);
        }
    }

    private static String text(Element r, String tag) {
        NodeList l = r.getElementsByTagName(tag);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent();
    }

    public String getXmlString() {
        return _xml;
    }

    public String getDate() {
        return _date;
    }

    public long getMillis() {
        return _millis;
    }

    public String getLoggerName() {
        return _logger;
    }

    public String getLevel() {
        return _level;
    }

    public String getSourceClassName() {
        return _sourceClass;
    }

    public String getSourceMethodName() {
        return _sourceMethod;
    }

    public String getThread() {
        return _thread;
    }

    public String getMessage() {
        return _message;
    }

    public String getException() {
        return _exception;
    }

    @Override
    public String toString() {
        return _level + " " + _date + " " + _message;
    }
}
