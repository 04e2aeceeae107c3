/*
 * TIN provider that builds identifiers from command-line option maps: a list to read between two
 * dates, and one to write.
 */
package hec.metvue.util.interfaces.tin;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface CommandLineEnabledTINProvider extends ITINProvider
{
	List<? extends ITINIdentifier> getReadObjectFromCommandLineOptions(Map<String,String> options,Date startDate, Date endDate);
	ITINIdentifier getWriteObjectFromCommandLineOptions(Map<String,String> options);
}
