/* Stand-in for the modeling library's Node: a place on a stream, by stream index and coordinate (0 at the stream's
   downstream end, 1 at its upstream end). */
package hec.model;

import hec.map.WorldPt;

public interface Node {
    WorldPt getLocation();

    void setLocation(WorldPt pt);

    int getStreamIndex();

    void setStreamIndex(int idx);

    double getStreamCoord();

    void setStreamCoord(double coord);

    double getStreamStation();

    void setStreamStation(double station);
}
