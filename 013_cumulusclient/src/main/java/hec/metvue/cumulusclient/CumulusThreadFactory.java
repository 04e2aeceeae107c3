package hec.metvue.cumulusclient;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the threads of the Cumulus executor service: named for Cumulus and daemons, so an idle pool never keeps the
 * program from exiting.
 */
final class CumulusThreadFactory implements ThreadFactory {

    private final AtomicInteger _count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        // Names count up from 1 per factory, so they are unique within one pool.
        Thread thread = new Thread(runnable, "Cumulus-" + _count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
