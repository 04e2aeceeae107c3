package hec.metvue.metcalculator.spatialutil;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.GenericTRNMetadata;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;

import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FunctionBasedAddTinTest
{
	/** Three hourly grids of one layout, holding 1, 2 and 3 mm, sum to 6 mm over the three hours. */
	@Test
	void hourlyGridsOfOneLayoutSumOverAllTheHours() throws Exception
	{
		Map<String, ITINGrid> grids = new HashMap<>();
		ITINIdentifier[] hours = new ITINIdentifier[3];
		for (int h = 0; h < 3; h++)
		{
			ITINGrid grid = GenericTRNMetadata.getDefaultTin(new MinMaxBoxLL(new LatLonPoint(-106, 38), new LatLonPoint(-104, 40)), "PRECIP",
					DssDataType.PER_CUM, "MM", h + 1.0);
			grid.getTINMetaData().setGridType(ITINGrid.GridType.RegularXYGrid);
			grid.getTINMetaData().setImageBegTime(new Date(h * 3600000L));
			grid.getTINMetaData().setImageEndTime(new Date((h + 1) * 3600000L));
			hours[h] = new TinFileObject("hour" + h + ".tin");
			grids.put(hours[h].toString(), grid);
		}
		// each read gives a copy, as reading a file does
		ITINProvider memory = (ITINProvider) Proxy.newProxyInstance(ITINProvider.class.getClassLoader(), new Class<?>[] { ITINProvider.class },
				(p, m, args) -> m.getName().equals("readTinGrid") ? grids.get(args[0].toString()).clone(null, 0, true, true, false, new Geographic())
						: m.getName().equals("readTinMetadata") && grids.containsKey(args[0].toString()) ? grids.get(args[0].toString()).getTINMetaData()
								: m.getName().equals("getProviderName") ? "Memory" : m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null);
		TinProviderContainer.addIOProvider(memory, false);
		try
		{
			ITINGrid sum = new FunctionBasedAddTin(new LogSourceIdentifier(), null).addTinFilesTemporally(hours, null, false, true,
					FunctionBasedAddTin.TRNCombineOption.Union, null, null, null);

			assertEquals(List.of(0L, 10800000L), List.of(sum.getTINMetaData().getImageBegTime().getTime(), sum.getTINMetaData().getImageEndTime().getTime()));
			assertEquals(6.0, sum.getTinPointZForPoint(0), 1e-9);
		}
		finally
		{
			TinProviderContainer.removeIOProvider(memory.getClass());
		}
	}
}
