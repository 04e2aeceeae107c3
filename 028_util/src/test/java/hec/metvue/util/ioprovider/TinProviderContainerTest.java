/*
 * Exercises the registry of TIN providers through its static methods: lookup by name ignoring
 * case, by class and by class name, refusal of a taken name, priority order, and removal by class.
 * The registry is shared by all tests in the run, so each test uses names of its own.
 */
package hec.metvue.util.ioprovider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class TinProviderContainerTest {

    /**
     * A minimal provider whose name is also its description and which supports no metadata
     * classes.
     */
    static class GaugeFileProvider extends TinProviderBase {
        private final String name;

        GaugeFileProvider(String name) {
            this.name = name;
        }

        @Override
        public String getProviderName() {
            return name;
        }

        @Override
        public String getProviderDescription() {
            return name;
        }

        @Override
        public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
            return Collections.emptyList();
        }
    }

    /**
     * A second class, so that lookup and removal by class can tell the two apart.
     */
    static class OtherProvider extends GaugeFileProvider {
        OtherProvider(String name) {
            super(name);
        }
    }

    @Test
    void addedProviderIsFoundByNameAndClass() {
        GaugeFileProvider p = new GaugeFileProvider("Gauge File");
        TinProviderContainer.addProvider(p);

        assertSame(p, TinProviderContainer.getIOProviderByName("gauge file"));
        assertSame(p, TinProviderContainer.getIOProvider(GaugeFileProvider.class));
        // Lookup by the class's canonical name finds the same instance.
        assertSame(p, TinProviderContainer.getIOProvider(GaugeFileProvider.class.getCanonicalName()));
        assertTrue(TinProviderContainer.getProviderNames().contains("Gauge File"));
        assertNull(TinProviderContainer.getIOProviderByName("no such provider"));
    }

    @Test
    void registryRules() {
        // a name already taken (ignoring case) keeps its first provider
        GaugeFileProvider shared = new GaugeFileProvider("Shared Name");
        TinProviderContainer.addProvider(shared);
        // This name differs only in case from the one above, so it is expected to be refused.
        TinProviderContainer.addProvider(new OtherProvider("SHARED name"));
        assertSame(shared, TinProviderContainer.getIOProviderByName("shared name"));

        // a prioritized provider comes first, and removing it frees its name
        ITINProvider first = new OtherProvider("Priority");
        TinProviderContainer.addIOProvider(first, true);
        // Added with priority true, so it is expected at index 0.
        assertSame(first, TinProviderContainer.getIOProviders().get(0));
        // Removal goes by class, after which the name Priority is free again.
        TinProviderContainer.removeIOProvider(OtherProvider.class);
        assertNull(TinProviderContainer.getIOProviderByName("Priority"));
        TinProviderContainer.addProvider(new OtherProvider("Priority"));
        assertEquals("Priority", TinProviderContainer.getIOProviderByName("priority").getProviderName());
    }
}
