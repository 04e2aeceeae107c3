/* Stand-in for the shared library's ImprovedXMLFormatter: writes log records as XML, one record element each, the way
   java.util.logging.XMLFormatter does. */
package rma.swing.logging;

import java.util.logging.XMLFormatter;

public class ImprovedXMLFormatter extends XMLFormatter {
}
