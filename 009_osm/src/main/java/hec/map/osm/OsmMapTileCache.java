package hec.map.osm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openstreetmap.gui.jmapviewer.JobDispatcher;
import org.openstreetmap.gui.jmapviewer.MemoryTileCache;
import org.openstreetmap.gui.jmapviewer.OsmFileCacheTileLoader;
import org.openstreetmap.gui.jmapviewer.Tile;
import org.openstreetmap.gui.jmapviewer.TileController;
import org.openstreetmap.gui.jmapviewer.interfaces.TileCache;
import org.openstreetmap.gui.jmapviewer.interfaces.TileLoaderListener;

/**
 * This class basically works as a proxy to the tile loader and the tile cache.
 * We enqueue a request to load a tile.  If the tile is already in cache, then it returns
 * it in the collection of loaded tiles.
 * <p>
 * If the tile is already loaded then the tile is in the tile cache.
 */
public class OsmMapTileCache implements TileLoaderListener {

    /**
     * Created eagerly, so the worker thread starts when the class is first used.
     */
    private final static OsmMapTileCache OMTC = new OsmMapTileCache();

    public static OsmMapTileCache getDefault() {
        return OMTC;
    }

    TileCache mTileCache = new MemoryTileCache();
    Map<String, TileController> mTileControllerMap = new HashMap<>();
    /**
     * Map of tile keys to a list of TileLoadListeners.
     */
    Map<String, Collection<TileLoaderListener>> mLoaderListenerMap = new HashMap<>();
    /**
     * Queue of pending lists of tile requests.
     * <p>
     * This needs to be a blocking queue, because users
     * add an entire list of TileRequest to be processed
     * in order.  This needs to be an ordered list of
     * TileRequest.
     */
    BlockingQueue<Queue<OsmTileRequest>> mRequestQueue = new LinkedBlockingQueue<>();

    private final int MAX_JOB_WORKERS = 5;

    ExecutorService newSingleThreadExecutor;

    private OsmMapTileCache() {
        // The worker thread is not a daemon, so it keeps the JVM running until it is interrupted.
        Thread t = new Thread(new LoadPendingRunnable(), "LoadPendingRunnable");
        t.start();
        JobDispatcher.setMaxWorkers(MAX_JOB_WORKERS);
        mCacheDir = System.getProperty("java.io.tmpdir") + "/osmtilecache";
        // The system property overrides the temp-directory default.
        mCacheDir = System.getProperty("osm.filecache.dir", mCacheDir);
    }
    final Object LOCK = new Object();

    /**
     * Already loaded tiles are returned at once; the others are delivered later through their
     * listener's tileLoadingFinished.
     */
    public synchronized Collection<Tile> loadTile(Collection<OsmTileRequest> requests) {
        List<Tile> loadedTiles = new ArrayList<>();
        synchronized (LOCK) {
            Iterator<OsmTileRequest> iterator = requests.iterator();
            // Order is kept so that tiles are fetched in the sequence the caller listed them.
            Queue<OsmTileRequest> requestQueue = new ConcurrentLinkedQueue<>(); // this queue must stay ordered
            while (iterator.hasNext()) {
                OsmTileRequest next = iterator.next();
                Tile tile = mTileCache.getTile(next.getmTileSource(), next.getX(), next.getY(), next.getZ()); // check to see if tile is in the tile cache
                if (tile == null || !tile.isLoaded()) {
                    // The tile is not loaded yet, so it has to be requested
                    String tileKey = Tile.getTileKey(next.getmTileSource(), next.getX(), next.getY(), next.getZ());
                    Collection mTileLoadListenerList = null; // see if there is a listener already attached
                    // Only the first request for a key is queued; later ones just add their
                    // listener, so each tile is fetched once.
                    if ((mTileLoadListenerList = mLoaderListenerMap.get(tileKey)) != null) {
                        mTileLoadListenerList.add(next.getTileLoaderListener());
                    } else { // No request pending for this tile yet, so register the listener and queue the request
                        List<TileLoaderListener> list = new ArrayList<>();
                        list.add(next.getTileLoaderListener());
                        mLoaderListenerMap.put(tileKey, list);
                        requestQueue.add(next);
                    }
                } else { // The tile is already loaded
                    loadedTiles.add(tile);
                }
            }
            // An empty batch is not queued, so the worker never wakes up for nothing.
            if (!requestQueue.isEmpty()) {
                mRequestQueue.add(requestQueue);
            }
        }
        return loadedTiles;
    }

    /**
     * Removes the listener from all pending requests and listener lists.
     *
     * @param listener
     */
    public void stop(TileLoaderListener listener) {
        synchronized (LOCK) {
            Iterator<Queue<OsmTileRequest>> iterator = mRequestQueue.iterator();
            while (iterator.hasNext()) {
                while (iterator.hasNext()) {
                    Queue<OsmTileRequest> queue = iterator.next();
                    // go through this queue and clean out the queued up listeners with this listener.  This prevents the listener being notified a tile is complete when it has been told to stop listening.
                    Iterator<OsmTileRequest> requestIterator = queue.iterator();
                    while (requestIterator.hasNext()) {
                        OsmTileRequest request = requestIterator.next();
                        // Requests whose listener is null throw here, because equals is called on
                        // the request's listener.
                        if (request.getTileLoaderListener().equals(listener)) {
                            // The request stays queued while other listeners still wait for this tile.
                            String tileKey = Tile.getTileKey(request.getmTileSource(), request.getX(), request.getY(), request.getZ());
                            if (!hasOtherListener(mLoaderListenerMap.get(tileKey), listener)) {
                                requestIterator.remove();
                            }
                        }
                    }
                    // Batches that become empty are dropped so the worker does not take them.
                    if (queue.isEmpty()) {
                        iterator.remove();
                    }
                }
            }
            Set<String> keySet = mLoaderListenerMap.keySet();
            Iterator<String> loaderKeyIterator = keySet.iterator();
            while (loaderKeyIterator.hasNext()) {
                String key = loaderKeyIterator.next();
                Collection<TileLoaderListener> listeners = mLoaderListenerMap.get(key);
                // Keys left with no listeners are removed so a later request queues a fresh fetch.
                listeners.remove(listener);
                if (listeners.isEmpty()) {
                    loaderKeyIterator.remove();
                }
            }
        }
    }

    private static boolean hasOtherListener(Collection<TileLoaderListener> listeners, TileLoaderListener listener) {
        if (listeners == null) {
            return false;
        }
        for (TileLoaderListener l : listeners) {
            if (l != null && !l.equals(listener)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void tileLoadingFinished(Tile tile, boolean success) {
        Collection<TileLoaderListener> listeners;
        // Listeners are removed under the lock but called outside it, so a callback can request
        // tiles again without blocking the worker.
        synchronized (LOCK) {
            String key = tile.getKey();
            listeners = mLoaderListenerMap.get(key);
            if (listeners != null) {
                mLoaderListenerMap.remove(key);
            }
        }
        if (listeners != null) {
            for (TileLoaderListener listener : listeners) {
                if (listener == null) { // sanity check
                    continue;
                }
                listener.tileLoadingFinished(tile, success);
            }
        }
    }

    /**
     *
     * @return
     */
    public TileCache getTileCache() {
        return mTileCache;
    }

    String mCacheDir;

    private class LoadPendingRunnable implements Runnable {

        @Override
        public void run() {
            Queue<OsmTileRequest> requests = null;
            try {
                // take() never returns null; the loop ends only when the thread is interrupted.
                while ((requests = mRequestQueue.take()) != null) { // This will block for new work to become available
                    OsmTileRequest otr = null;
                    while ((otr = requests.poll()) != null) { // This will return null when done consuming the queue
                        synchronized (LOCK) {
                            String tileKey = Tile.getTileKey(otr.getmTileSource(), otr.getX(), otr.getY(), otr.getZ());
                            Collection<TileLoaderListener> listeners = mLoaderListenerMap.get(tileKey);
                            // loadTile has already registered the request's listener. No list is
                            // left only when every listener stopped; the tile still loads, and
                            // later requests for it wait on this load.
                            if (listeners == null) {
                                listeners = new ArrayList<>();
                                mLoaderListenerMap.put(tileKey, listeners);
                            }
                            TileController tc = mTileControllerMap.get(otr.getmTileSource().getName());
                            // Controllers are keyed by source name, so two sources with the same
                            // name share a controller and its cache.
                            if (tc == null) {
                                // one controller per tile source, backed by a file cache loader
                                tc = new TileController(otr.getmTileSource(), mTileCache, OsmMapTileCache.this);
                                try {
                                    OsmFileCacheTileLoader loader = new OsmFileCacheTileLoader(OsmMapTileCache.this, new File(mCacheDir));
                                    tc.setTileLoader(loader);
                                } catch (IOException ex) {
                                    // On failure the controller keeps its default loader, and
                                    // tiles are not stored in the file cache.
                                    Logger.getLogger(OsmMapGlyph.class.getName()).log(Level.SEVERE, "IOException caught setting up the OsmFileCacheTileLoader.", ex);
                                }
                                mTileControllerMap.put(otr.getmTileSource().getName(), tc);
                            }
                            Tile tile = tc.getTile(otr.getX(), otr.getY(), otr.getZ());
                            // A tile served synchronously from cache is reported here; otherwise
                            // the loader calls tileLoadingFinished when it finishes.
                            if (tile != null && tile.isLoaded()) {
                                tileLoadingFinished(tile, true);
                            }
                        }
                    }
                }
            } catch (InterruptedException ex) {
                Logger.getLogger(OsmMapTileCache.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public static final void main(String[] args) {
        new OsmMapTileCache();
    }
}
