/* Stand-in for the Cumulus client's CumulusWatershedController: lists the watersheds of a Cumulus web API
   (GET watersheds) on the given executor. */
package mil.peldaren.usace.hec.cumulus.client.controllers;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;

import mil.peldaren.usace.hec.cumulus.client.model.Watershed;
import mil.peldaren.usace.hec.cwms.http.client.ApiConnectionInfo;

public class CumulusWatershedController {
    private final ExecutorService executor;

    public CumulusWatershedController(ExecutorService executor) {
        this.executor = executor;
    }

    public CompletableFuture<List<Watershed>> retrieveAllWatersheds(ApiConnectionInfo info) {
        return CompletableFuture.supplyAsync(() -> CumulusHttp.call(info, "watersheds", null,
                new TypeToken<List<Watershed>>() { }.getType()), executor);
    }
}
