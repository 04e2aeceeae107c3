/*
 * Keeps one shared instance that fetches watersheds and products from a Cumulus API address and
 * caches each list in memory under a normalized form of that address. The retrieve methods trim
 * the address and drop one trailing slash, return the cached list on a hit, and otherwise run the
 * Cumulus controllers on the shared thread pool and store their result when it arrives. The
 * getCached lookups only read what an earlier retrieve stored, so they find nothing for an address
 * until its retrieval has completed. clearCache drops both lists, so the next retrieve fetches
 * again.
 */
package hec.metvue.cumulusclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import mil.peldaren.usace.hec.cumulus.client.controllers.CumulusProductsController;
import mil.peldaren.usace.hec.cumulus.client.controllers.CumulusWatershedController;
import mil.peldaren.usace.hec.cumulus.client.model.Product;
import mil.peldaren.usace.hec.cumulus.client.model.Watershed;
import mil.peldaren.usace.hec.cwms.http.client.ApiConnectionInfo;
import mil.peldaren.usace.hec.cwms.http.client.ApiConnectionInfoBuilder;

/**
 * A class to provide access to Cumulus Watersheds and Products.
 * This class coordinates access to watersheds that belong to a particular Cumulus API
 */
public final class CumulusManager {
    private static final Logger LOGGER = Logger.getLogger(CumulusManager.class.getName());

    private static final int THREAD_COUNT = 5;
    private static final String THREAD_PROPERTY_KEY = "cumulus.manager.threadpool.size";

    /**
     * Built eagerly when the class loads, so the pool size is read from system properties once;
     * setting the property later has no effect.
     */
    private static final CumulusManager INSTANCE = new CumulusManager();

    /**
     * Retrieved watersheds and products, keyed by the cleaned-up Cumulus URL.
     */
    private final Map<String, List<Watershed>> _urlToAvailableWatershedsMap = new HashMap<>();
    private final Map<String, List<Product>> _urlToAvailableProductsMap = new HashMap<>();

    private final ExecutorService _executorService;

    private CumulusManager() {
        int threadPoolSize = getThreadPoolSize();
        _executorService = Executors.newFixedThreadPool(threadPoolSize
                , new CumulusThreadFactory());
    }

    public static CumulusManager getInstance() {
        return INSTANCE;
    }

    /**
     * When the system property is set, its value is used, and anything below 1 is raised to 1. A
     * non-integer value makes Integer.parseInt throw during class initialization. Otherwise the
     * size is THREAD_COUNT times half the processor count: 8 processors give 4 and 20 threads,
     * while 1 processor gives 0, raised to 1, and 5 threads.
     */
    private static int getThreadPoolSize() {
        String threadPoolSize = System.getProperty(THREAD_PROPERTY_KEY);
        int retVal;
        if (threadPoolSize != null) {
            retVal = Math.max(Integer.parseInt(threadPoolSize), 1);
            LOGGER.log(Level.FINE, () -> "Cumulus executor service created using System Property " + THREAD_PROPERTY_KEY + " with thread pool size of: " + retVal);
        } else {
            int coreCount = Math.max(getCoreCount(), 1);
            retVal = THREAD_COUNT * coreCount;
            LOGGER.log(Level.FINE, () -> "System Property " + THREAD_PROPERTY_KEY + " not set. Cumulus executor service created using default thread pool size of: " + retVal);
        }
        return retVal;
    }


    private static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors() / 2;
    }

    /**
     * On a miss, thenCompose chains the controller fetch into a task that stores the list under
     * the cleaned URL, so the returned future completes only after the cache holds it. A hit wraps
     * the cached list in supplyAsync without an executor, so it runs on the common ForkJoin pool
     * rather than this class's pool.
     */
    public CompletableFuture<List<Watershed>> retrieveAllWatershedsFromUrl(String url) {
        String cleanUrl = cleanUpUrl(url);
        List<Watershed> cachedWatersheds = _urlToAvailableWatershedsMap.get(cleanUrl);
        CompletableFuture<List<Watershed>> retVal;
        if (cachedWatersheds == null) {
            retVal = new CumulusWatershedController(_executorService).retrieveAllWatersheds(buildConnectionInfo(cleanUrl))
                    .thenCompose(watersheds -> cacheWatershedsAsync(cleanUrl, watersheds));
        } else {
            retVal = CompletableFuture.supplyAsync(() -> cachedWatersheds);
        }
        return retVal;
    }

    /**
     * Same flow as retrieveAllWatershedsFromUrl, using the products map and the products
     * controller.
     */
    public CompletableFuture<List<Product>> retrieveAllProductsFromUrl(String url) {
        String cleanUrl = cleanUpUrl(url);
        List<Product> cachedProducts = _urlToAvailableProductsMap.get(cleanUrl);
        CompletableFuture<List<Product>> retVal;
        if (cachedProducts == null) {
            retVal = new CumulusProductsController(_executorService).retrieveAllProducts(buildConnectionInfo(cleanUrl))
                    .thenCompose(products -> cacheProductsAsync(cleanUrl, products));
        } else {
            retVal = CompletableFuture.supplyAsync(() -> cachedProducts);
        }
        return retVal;
    }

    private CompletableFuture<List<Watershed>> cacheWatershedsAsync(String url, List<Watershed> watersheds) {
        return CompletableFuture.supplyAsync(() -> {
            _urlToAvailableWatershedsMap.put(url, watersheds);
            return watersheds;
        }, _executorService);
    }

    private CompletableFuture<List<Product>> cacheProductsAsync(String url, List<Product> products) {
        return CompletableFuture.supplyAsync(() -> {
            _urlToAvailableProductsMap.put(url, products);
            return products;
        }, _executorService);
    }

    private String cleanUpUrl(String url) {
        url = url.trim();
        int urlLength = url.length();
        String lastCharacter = url.substring(urlLength - 1);
        if ("/".equals(lastCharacter)) {
            url = url.substring(0, urlLength - 1);
        }
        return url;
    }

    public void clearCache(String url) {
        url = cleanUpUrl(url);
        _urlToAvailableWatershedsMap.remove(url);
        _urlToAvailableProductsMap.remove(url);
    }

    /**
     * Returns an empty Optional when nothing is cached for the url or no id matches; if several
     * watersheds share the id, findAny may return any one of them.
     */
    public Optional<Watershed> getCachedWatershedById(String url, String watershedId) {
        url = cleanUpUrl(url);
        return _urlToAvailableWatershedsMap.getOrDefault(url, new ArrayList<>())
                .stream()
                .filter(w -> w.getId().equals(watershedId))
                .findAny();
    }

    /**
     * Keeps the order of productIds, drops ids with no cached product, and repeats a product for
     * each repeated id: ids [a, x, a] with only a cached give [a, a].
     */
    public List<Product> getCachedProductsByIds(String url, List<String> productIds) {
        String cleanUrl = cleanUpUrl(url);
        return productIds.stream()
                .map(p -> getCachedProductById(cleanUrl, p))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toList());
    }

    private Optional<Product> getCachedProductById(String url, String productId) {
        return _urlToAvailableProductsMap.getOrDefault(url, new ArrayList<>())
                .stream()
                .filter(p -> p.getId().equals(productId))
                .findAny();
    }

    private ApiConnectionInfo buildConnectionInfo(String url) {
        return new ApiConnectionInfoBuilder(url).build();
    }

}
