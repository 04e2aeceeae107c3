/*
 * Checks that DataProductProcessor gives the same name to two caches: the one for preprocessed
 * data and the one it makes when applying a function for a date range. That name is the prepended
 * name joined by a hyphen to the supplier's name. Both the supplier and the caches are dynamic
 * proxies built by proxy, and the cache factory records each name it is asked for.
 */
package hec.metvue.metcalculator.griddataeditor.compute;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.metcalculator.cache.TinIO;
import hec.metvue.metcalculator.functions.implementation.processors.ShiftTinTemporally;
import hec.metvue.metcalculator.functions.implementation.suppliers.dataproduct.DataProductSupplier;
import hec.metvue.util.util.DateRange;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class DataProductProcessorTest
{
	/** A data adjustment is cached under the same prefixed name as the preprocessed data, which loadCaches reads back. */
	@Test
	void anAdjustmentIsCachedUnderThePrefixedName()
	{
		List<String> names = new ArrayList<>();
		DataProductProcessor processor = new DataProductProcessor();
		// Every cache made records its name here, and each proxy cache reports no TINs.
		processor.setCacheFactory((n, i) -> {
			names.add(n);
			return proxy(TinIO.class, "getAvailableTins", List.of());
		});
		processor.setSupplier(proxy(DataProductSupplier.class, "getTinSupplierName", "QPE"));
		processor.setPrependedCacheName("Map_Reader");

		processor.getNewCache();
		processor.applyFunctionForDate(new ShiftTinTemporally(), new DateRange(new Date(0), new Date(3600000)));

		assertEquals(List.of("Map_Reader-QPE", "Map_Reader-QPE"), names);
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, String method, Object answer)
	{
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(p, m, args) -> m.getName().equals(method) ? answer : m.isDefault() ? InvocationHandler.invokeDefault(p, m, args) : null);
	}
}
