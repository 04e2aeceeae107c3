/* Stand-in for JMapViewer 1.x's JobDispatcher: runs tile loading jobs on a few daemon worker threads. */
package org.openstreetmap.gui.jmapviewer;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class JobDispatcher {
    private static final JobDispatcher INSTANCE = new JobDispatcher();

    /**
     * Only one job runs at a time until setMaxWorkers raises the limit, whereas JMapViewer's own
     * dispatcher allows up to eight workers by default.
     */
    private final ThreadPoolExecutor workers = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> {
                Thread t = new Thread(r, "TileJobWorker");
                t.setDaemon(true);
                return t;
            });

    private JobDispatcher() {
        workers.allowCoreThreadTimeOut(true);
    }

    public static JobDispatcher getInstance() {
        return INSTANCE;
    }

    /** How many jobs may run at once. */
    public static void setMaxWorkers(int maxWorkers) {
        int count = Math.max(1, maxWorkers);
        if (count > INSTANCE.workers.getMaximumPoolSize()) {
            INSTANCE.workers.setMaximumPoolSize(count);
            INSTANCE.workers.setCorePoolSize(count);
        } else {
            INSTANCE.workers.setCorePoolSize(count);
            INSTANCE.workers.setMaximumPoolSize(count);
        }
    }

    public void addJob(Runnable job) {
        workers.execute(job);
    }
}
