/* Stand-in for the map library's CRSException: a coordinate reference system could not be read or a transform failed. */
package hec.map.crs;

public class CRSException extends Exception {
    public CRSException(String message) {
        super(message);
    }

    public CRSException(String message, Throwable cause) {
        super(message, cause);
    }
}
