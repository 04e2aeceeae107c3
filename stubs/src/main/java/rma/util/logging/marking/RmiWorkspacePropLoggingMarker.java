/* Stand-in for the shared library's RmiWorkspacePropLoggingMarker: names the logger of workspace messages. */
package rma.util.logging.marking;

public final class RmiWorkspacePropLoggingMarker {
    private RmiWorkspacePropLoggingMarker() {
    }
}
