/*
 * Default command-line write handling: the value of the OUTFILE option becomes an absolute path
 * wrapped in a TinFileObject, or null if that option is absent.
 */
package hec.metvue.base.util;

import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioprovider.TinFileObject;

import java.io.File;
import java.util.Map;

public interface TinFileWriteCommandLineEnabledProvider extends TinFileCommandLineEnabledTinProvider
{
    @Override
    default ITINIdentifier getWriteObjectFromCommandLineOptions(Map<String, String> argumentMap)
    {
        String filename = null;

        for (Map.Entry<String, String> entry : argumentMap.entrySet())
        {
            // If several keys match OUTFILE in different case, the last one in the map's iteration
            // order wins.
            if (ITINProvider.ITINProviderConstants.OUTFILE.name().equalsIgnoreCase(entry.getKey()))
            {
                filename = new File(entry.getValue()).getAbsolutePath();
            }
        }

        ITINIdentifier retval = null;

        if (filename != null)
        {
            retval = new TinFileObject(filename);
        }

        return retval;
    }
}
