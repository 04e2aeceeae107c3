package hec.clientapp.client;

import hec.clientapp.model.ManagerProxy;
import hec.map.MapIdentifier;

/**
 * What the client side of a workspace is told by the server side: data, managers, maps or users changed.
 */
public interface WkspCallBack {
    void dataChanged();

    void managerChanged(int type, ManagerProxy proxy, String model);

    void mapAdded(MapIdentifier mapId);

    void mapRemoved(MapIdentifier mapId);

    void userChanged(String user, String changeType);
}
