/* Stand-in for the modeling library's StreamSegmentIdentifier: a stream (by index) and the stations a piece of it
   runs between. */
package hec.model;

import java.io.Serializable;

public class StreamSegmentIdentifier implements Serializable {
    private static final long serialVersionUID = 1L;
    public int streamId = -1;
    public double startStation;
    public double endStation;

    public StreamSegmentIdentifier() {
    }

    public StreamSegmentIdentifier(int streamId, double startStation, double endStation) {
        this.streamId = streamId;
        this.startStation = startStation;
        this.endStation = endStation;
    }
}
