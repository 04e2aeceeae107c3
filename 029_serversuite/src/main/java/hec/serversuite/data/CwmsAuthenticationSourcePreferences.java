/*
 * Contract for writing one kind of authentication source into a Preferences node and reading it
 * back, empty when it cannot.
 */
package hec.serversuite.data;

import java.util.Optional;
import java.util.prefs.Preferences;

public interface CwmsAuthenticationSourcePreferences<T extends CwmsAuthenticationSource> {
    String CWMS_SOURCE_TYPE_KEY = "cwms_source_type";
    String VERSION_KEY = "version";
    String DISPLAY_NAME_KEY = "display_name";

    public void toPreference(T source, Preferences node);
    public Optional<T> fromPreferences(Preferences node);
}
