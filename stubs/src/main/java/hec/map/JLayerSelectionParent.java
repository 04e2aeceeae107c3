/* Stand-in for the map library's JLayerSelectionParent: what holds layer selection panels and is told when the
   layers' selection changes. */
package hec.map;

public interface JLayerSelectionParent {
    void updateTitle();
}
