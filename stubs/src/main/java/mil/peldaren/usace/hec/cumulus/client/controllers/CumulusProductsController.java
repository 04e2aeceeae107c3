/* Stand-in for the Cumulus client's CumulusProductsController: lists the products of a Cumulus web API
   (GET products) on the given executor. */
package mil.peldaren.usace.hec.cumulus.client.controllers;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;

import mil.peldaren.usace.hec.cumulus.client.model.Product;
import mil.peldaren.usace.hec.cwms.http.client.ApiConnectionInfo;

public class CumulusProductsController {
    private final ExecutorService executor;

    public CumulusProductsController(ExecutorService executor) {
        this.executor = executor;
    }

    public CompletableFuture<List<Product>> retrieveAllProducts(ApiConnectionInfo info) {
        return CompletableFuture.supplyAsync(() -> CumulusHttp.call(info, "products", null,
                new TypeToken<List<Product>>() { }.getType()), executor);
    }
}
