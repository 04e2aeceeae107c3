/*
 * Loads and saves the list of authentication sources a user can choose from.
 */
package hec.serversuite.data;

import java.util.List;

public interface CwmsAuthenticationSourceProvider {
    List<CwmsAuthenticationSource> getCwmsAuthenticationSources();
    void saveCwmsAuthenticationSources(List<CwmsAuthenticationSource> cwmsAuthenticationSources);

}
