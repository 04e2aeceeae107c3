/* Stand-in for the event library's AttributeChangedListener: hears that a model attribute was shown or hidden. */
package hec.event;

import java.util.EventListener;

public interface AttributeChangedListener extends EventListener {
    void attributeChanged(String model, String attrName, boolean shown);
}
