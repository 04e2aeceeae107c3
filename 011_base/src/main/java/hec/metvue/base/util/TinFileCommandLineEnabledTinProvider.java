/*
 * Default command-line read handling for TIN file providers. It looks for an INFILE option,
 * matching the key without regard to case, and turns its value into an absolute path. It returns
 * one TinFileObject spanning the given image times, but only if that file's TIN header can be
 * read. Without INFILE, or when no header is read, the list is empty.
 */
package hec.metvue.base.util;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.util.interfaces.tin.CommandLineEnabledTINProvider;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface TinFileCommandLineEnabledTinProvider extends CommandLineEnabledTINProvider
{
    @Override
    default List<? extends ITINIdentifier> getReadObjectFromCommandLineOptions(Map<String, String> argumentMap, Date imageBegTime, Date imageEndTime)
    {
        for (Map.Entry<String, String> entry : argumentMap.entrySet())
        {
            if (ITINProvider.ITINProviderConstants.INFILE.name().equalsIgnoreCase(entry.getKey()))
            {
                String filename = new File(entry.getValue()).getAbsolutePath();
                TinFileObject id = new TinFileObject(filename, imageBegTime, imageEndTime);

                // The header read is only a check, and its result is discarded. When it gives null
                // the loop goes on to any later key that also matches INFILE.
                if (TINFactory.readTINHeader(new TinReadOptions(new LogSourceIdentifier()),
                        id, new ArrayList<>()) != null)
                {
                    return Collections.singletonList(new TinFileObject(filename, imageBegTime, imageEndTime));
                }
            }
        }

        return Collections.emptyList();
    }
}
