/* Part of the stand-in for the Cumulus client's controllers: the request code they share. Calls go to the Cumulus web
   API at the root URL of an ApiConnectionInfo (with a Bearer token when it has a token provider); JSON is read and
   written with gson, snake_case names as the API uses them. */
package mil.peldaren.usace.hec.cumulus.client.controllers;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.CompletionException;

import mil.peldaren.usace.hec.cwms.http.client.ApiConnectionInfo;
import mil.peldaren.usace.hec.cwms.http.client.CwmsHttpResponseException;
import mil.peldaren.usace.hec.cwms.http.client.ServerNotFoundException;

final class CumulusHttp {
    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(ZonedDateTime.class, (JsonSerializer<ZonedDateTime>) (time, type, context) ->
                    new JsonPrimitive(time.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)))
            .create();
    static final HttpClient CLIENT = HttpClient.newBuilder()
            .connectTimeout(Duration.ofSeconds(30))
            .followRedirects(HttpClient.Redirect.NORMAL)
            .build();

    private CumulusHttp() {
    }

    /** The URL of an endpoint below the API root, e.g. "downloads/ID". */
    static String endpoint(ApiConnectionInfo info, String path) {
        return info.getApiRoot().trim().replaceAll("/+$", "") + "/" + path;
    }

    /** GET (body null) or POST (body as JSON) of an endpoint, its JSON answer read as the type. */
    static <T> T call(ApiConnectionInfo info, String path, Object body, Type answerType) {
        String url = endpoint(info, path);
        try {
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url))
                    .timeout(Duration.ofMinutes(2))
                    .header("Accept", "application/json");
            if (info.getTokenProvider() != null) {
                request.header("Authorization", "Bearer " + info.getTokenProvider().getToken());
            }
            if (body != null) {
                request.header("Content-Type", "application/json")
                        .POST(HttpRequest.BodyPublishers.ofString(GSON.toJson(body)));
            }
            HttpResponse<String> response = send(request.build(), HttpResponse.BodyHandlers.ofString());
            check(response.statusCode(), url, response.body());
            return GSON.fromJson(response.body(), answerType);
        } catch (IOException e) {
            throw new CompletionException(e);
        }
    }

    static <T> HttpResponse<T> send(HttpRequest request, HttpResponse.BodyHandler<T> handler) throws IOException {
        try {
            return CLIENT.send(request, handler);
        } catch (ConnectException e) {
            throw new ServerNotFoundException(request.uri().toString(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("Interrupted: " + request.uri(), e);
        }
    }

    static void check(int status, String url, String body) throws CwmsHttpResponseException {
        if (status >= 400) {
            throw new CwmsHttpResponseException(status, url, body);
        }
    }
}
