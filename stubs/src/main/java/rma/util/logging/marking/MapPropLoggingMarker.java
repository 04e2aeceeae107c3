/* Stand-in for the shared library's MapPropLoggingMarker: names the logger of map property messages. */
package rma.util.logging.marking;

public final class MapPropLoggingMarker {
    private MapPropLoggingMarker() {
    }
}
