/*
 * Checks that ZoneEditorCache keeps the values it first loaded apart from merged edits. The test
 * loads a zone holding 1.0, merges an edit of 5.0 for the same hour, resets the cache and expects
 * 1.0. The zone and zone manager are dynamic proxies; the zone answers only getName, and every
 * manager call returns null.
 */
package hec.metvue.nb.editors.zones.zonaladjustment;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.interfaces.prefs.IZone;
import hec.metvue.util.interfaces.prefs.IZoneManager;
import hec.metvue.util.primitives.RangeValue;

import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class ZoneEditorCacheTest
{
	/** Reset after an edit was merged gives back the zone values as first loaded. */
	@Test
	void resetAfterAMergedEditRestoresTheLoadedValues()
	{
		// Every IZone method except getName returns null.
		IZone zone = (IZone) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IZone.class },
				(p, m, a) -> m.getName().equals("getName") ? "Upper" : null);
		ZoneTinHyetographContainer loaded = new ZoneTinHyetographContainer(zone);
		loaded.addValue(new RangeValue(1.0, new Date(0), new Date(3600000)));
		ZoneTinHyetographContainer edited = new ZoneTinHyetographContainer(zone);
		edited.addValue(new RangeValue(5.0, new Date(0), new Date(3600000)));
		ZoneEditorCache cache = new ZoneEditorCache();
		// The 3600000 passed equals the one-hour span of both values.
		cache.setZones(List.of(loaded), DssDataType.PER_CUM, 3600000);
		cache.mergeFromHyetographs(List.of(edited), (IZoneManager) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IZoneManager.class }, (p, m, a) -> null));
		cache.resetCache();
		assertEquals(1.0, cache.getZones().get(0).getValues().first().getValue());
	}
}
