package hec.metvue.util.ioprovider;

import hec.metvue.util.interfaces.tin.ITINProvider;

/**
 * Provides a method for temporarily turning on buffering for an ITINProvider for any process the buffering needs to be active for.
 */
public class TINProviderBuffering {

    /**
     * The persistent write object is always closed, even if the runnable throws; opening and
     * closing are keyed by the same filename.
     */
    public static void runProcessWithTINBuffers(ITINProvider provider, String filename, Runnable runnable) {
        try {
            provider.openPersistentWriteObject(filename);
            runnable.run();
        } finally {
            provider.closePersistentWriteObject(filename);
        }
    }
}
