/*
 * Collects one browser-tools wrapper for each SpatialDataReader registered in the default lookup,
 * keyed by the reader's name.
 */
package hec.metvue.gui.provider;

import hec.metvue.util.ioprovider.selection.SpatialDataReader;

import java.util.LinkedHashMap;
import java.util.Map;

import org.openide.util.Lookup;

/**
 * The data browsing tools of every registered spatial data reader, by reader name (e.g. "DSS").
 */
public final class DataBrowsingUtilitiesProvider
{
	private DataBrowsingUtilitiesProvider()
	{
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public static Map<String, DataReaderSelectionBrowserToolsProvider<?, ?>> getDataSelectionToolsProviders()
	{
		Map<String, DataReaderSelectionBrowserToolsProvider<?, ?>> retval = new LinkedHashMap<>();
		// The LinkedHashMap keeps lookup order, and when two readers share a name only the later
		// one is kept; each reader goes to the raw constructor as its tools provider.
		for (SpatialDataReader reader : Lookup.getDefault().lookupAll(SpatialDataReader.class))
		{
			retval.put(reader.getName(), new DataReaderSelectionBrowserToolsProvider(reader));
		}
		return retval;
	}
}
