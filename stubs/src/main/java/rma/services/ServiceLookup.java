/* Stand-in for the shared library's ServiceLookup: the display services registered in the default lookup
   (rma.util.lookup), else defaults that read the system properties hec.display.units.system (the hec.data.Units
   system id, English by default) and user.timezone (through the JVM's default time zone). */
package rma.services;

import java.util.Optional;
import java.util.TimeZone;

import rma.util.lookup.Lookup;

public final class ServiceLookup {
    private ServiceLookup() {
    }

    /** The unit system values are displayed in. */
    public interface UnitsDisplayService {
        int getDisplayUnitsSystem();
    }

    /** The time zone times are displayed in. */
    public interface TimeZoneDisplayService {
        TimeZone getTimeZone();
    }

    public static UnitsDisplayService getUnitsDisplayService() {
        return Optional.ofNullable(Lookup.getDefault().lookup(UnitsDisplayService.class))
                .orElse(() -> Integer.getInteger("hec.display.units.system", 1));
    }

    public static TimeZoneDisplayService getTimeZoneDisplayService() {
        return Optional.ofNullable(Lookup.getDefault().lookup(TimeZoneDisplayService.class))
                .orElse(TimeZone::getDefault);
    }
}
