/* Stand-in for the RMI library's DataCallBack: a client data list that hears the events of its server list. */
package mil.peldaren.usace.hec.rmi.csinterface;

import hec.event.AbstractDataEvent;

public interface DataCallBack {
    void notify(AbstractDataEvent event);
}
