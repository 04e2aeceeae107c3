/* Stand-in for the map library's StreamModule: the client mode the stream alignment tools report to (popup menus on
   reaches and nodes, editing a reach, adding a node) and ask whether the alignment may be changed. */
package hec.map.streamAlignment;

import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.model.StreamElement;
import hec.model.StreamNode;

public interface StreamModule {
    boolean objectPopupMenu(StreamNode node, LocalPt pt);

    boolean objectPopupMenu(StreamElement elem, LocalPt pt);

    void editStreamElement(StreamElement elem);

    void insertStreamNode(StreamElement stream, LocalPt pt);

    boolean hasWriteLock(MapGlyph g);
}
