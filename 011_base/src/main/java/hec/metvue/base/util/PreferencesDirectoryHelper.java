/*
 * Works out the per-user settings directory. The version number is read lazily from a classpath
 * resource and cached in a static field. The user directory comes from the netbeans.user property
 * if it is set; otherwise a versioned path is built under APPDATA, or under the working directory
 * when APPDATA is absent.
 */
package hec.metvue.base.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PreferencesDirectoryHelper
{
    private static final String VERSION_NUMBER_RESOURCE = "hec/metvue/base/resources/versionNumber.txt";
    private static final String VERSION_NUMBER = "versionNumber";
    private static String _versionNumber = null;
    private static String _userDirectory = null;

    public static String getVersionNumber()
    {
        if (_versionNumber == null)
        {
            InputStream stream = PreferencesDirectoryHelper.class.getClassLoader().getResourceAsStream(VERSION_NUMBER_RESOURCE);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream)))
            {
                // Stops when the reader reports no more buffered input; if several lines match,
                // the last one wins.
                while (reader.ready())
                {
                    String line = reader.readLine();

                    if (line.startsWith(VERSION_NUMBER))
                    {
                        // Takes the text after the first '=': "versionNumber=2.1" yields "2.1".
                        String[] result = line.split("=");
                        _versionNumber = result[1];
                    }
                }
            }
            catch (IOException ex)
            {
                Logger.getLogger(PreferencesDirectoryHelper.class.getName()).log(Level.SEVERE, "Unable to retrieve version number.", ex);
            }
        }

        // Stays null when no line matches or reading fails, and the resource is then read again on
        // the next call.
        return _versionNumber;
    }

    public static String getUserDirectory()
    {
        // Recomputed on every call, so the static field only holds the latest result.
        _userDirectory = System.getProperty("netbeans.user");

        if (_userDirectory == null)
        {
            String appData = System.getenv("APPDATA");

            if (appData == null)
            {
                appData = System.getProperty("user.dir");
            }

            // With APPDATA C:\Roaming and version 2.1 this gives
            // C:\Roaming/HEC/HEC-MetVue/2.1/user/; a null version appears in the path as the text
            // "null".
            _userDirectory = appData + "/HEC/HEC-MetVue/" + getVersionNumber() + "/user/";
        }
        else
        {
            _userDirectory = _userDirectory + "/";
        }

        return _userDirectory;
    }
}
