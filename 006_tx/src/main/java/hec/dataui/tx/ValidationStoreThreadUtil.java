package hec.dataui.tx;

import java.util.Optional;

import rma.util.lookup.Lookup;

/**
 * Utility class to look up a factory that creates validation store thread objects.
 */
public final class ValidationStoreThreadUtil
{
	private ValidationStoreThreadUtil()
	{
		throw new AssertionError("Utility class");
	}

	/**
	 * Lookup factory that creates validation store thread objects.
     * Will return the default implementation if none found.
	 */
	public static IValidationStoreThreadFactory getValidationStoreThreadFactory()
	{
		// The looked-up factory is used when present; otherwise a new default factory is created
		// on each call.
		return Optional.ofNullable(Lookup.getDefault().lookup(IValidationStoreThreadFactory.class))
				.orElse(new DefaultValidationThreadFactoryImpl());
	}
}
