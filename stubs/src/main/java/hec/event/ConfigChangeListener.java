/* Stand-in for the event library's ConfigChangeListener: marks a listener of configuration changes. */
package hec.event;

import java.util.EventListener;

public interface ConfigChangeListener extends EventListener {
}
