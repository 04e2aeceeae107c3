/* Stand-in for the shared library's PreferencesConstants: the places preference files are looked up in, by their
   numbers (as PreferencesManager takes them): the user's own, the shared user's, the site's and the defaults. */
package hec.lang;

public interface PreferencesConstants {
    int USER_PREFERENCES = 0;
    int SHARED_PREFERENCES = 1;
    int SITE_PREFERENCES = 2;
    int DEFAULT_PREFERENCES = 3;
}
