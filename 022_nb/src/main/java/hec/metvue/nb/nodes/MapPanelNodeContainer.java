/*
 * Supplies the children of a map node from a single key, that node's settings. When the settings
 * are active, the child nodes are built once from NodeHelper's common nodes and cached; when
 * inactive, there are none. refreshKeys asks for that one key to be rebuilt.
 */
package hec.metvue.nb.nodes;

import hec.metvue.util.interfaces.prefs.IMapPanelSettings;

import java.util.ArrayList;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class MapPanelNodeContainer extends Children.Keys<IMapPanelSettings> implements RefreshableNodeContainer {

  private IMapPanelSettings _mapEntry;
  private ArrayList<Object> _nodeList;

  public MapPanelNodeContainer(IMapPanelSettings mapEntry) {
    _mapEntry = mapEntry;
  }

  @Override
  protected void addNotify() {
    setKeys(new IMapPanelSettings[] {_mapEntry });
    super.addNotify();
  }

  @Override
  public void refreshKeys() {
    refreshKey(_mapEntry);
  }

  @Override
  protected Node[] createNodes(IMapPanelSettings key) {
    if (key.isActive()) {
      // The cached list means the same node instances come back after an inactive map becomes
      // active again.
      if (_nodeList == null) {
        _nodeList = new ArrayList<>();
        _nodeList.addAll(NodeHelper.getCommonNodes(key));
      }
      return _nodeList.toArray(new Node[] {});
    } else {
      return new Node[] {};
    }
  }

}
