/* Stand-in for the modeling library's StreamSegment: the part of a stream between an upstream and a downstream
   station (and coordinate); an upstream station of NEGATIVE_INFINITY means the coordinate stands. */
package hec.model;

import java.io.Serializable;

public class StreamSegment implements Serializable {
    private static final long serialVersionUID = 1L;
    public int streamIndex = -1;
    public String streamName;
    public transient StreamElement stream;
    public double upstreamStation = Double.NEGATIVE_INFINITY;
    public double downstreamStation = Double.NEGATIVE_INFINITY;
    public double upstreamCoord = 1;
    public double downstreamCoord = 0;

    public String getStreamName() {
        return stream != null ? stream.getName() : streamName;
    }
}
