/*
 * Builds the Retrofit ApiService for AppComponent. Every request passes one OkHttp interceptor,
 * which adds the stored token as the Authorization header and turns any non-2xx answer into an
 * ApiException. Server errors therefore reach Rx subscribers through onError and never as parsed
 * bodies.
 */
package com.elsanor.mobifitnessdemo.dagger;

import com.elsanor.mobifitnessdemo.api.ApiErrorType;
import com.elsanor.mobifitnessdemo.api.ApiException;
import com.elsanor.mobifitnessdemo.api.ApiService;
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs;
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The server client, built for the current server address each time it is provided. */
@Module
public class ApiModule {
    @Provides
    public static ApiService provideApiService(AppPrefs appPrefs, AccountPrefs accountPrefs) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            // The token is read on each request, not when the client is built, so a token saved
            // later is used by clients that were already handed out.
            String token = accountPrefs.getToken();
            // With no token the header is left off. The token is sent as stored, with no scheme
            // prefix added.
            if (token != null) request.header("Authorization", token);
            Response response = chain.proceed(request.build());
            // Throwing here fails the call, so the caller's Observable ends with this ApiException
            // instead of emitting a body.
            if (!response.isSuccessful()) throw toApiException(response);
            return response;
        }).build();
        return new Retrofit.Builder()
                .baseUrl(appPrefs.getServerUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /** The answer's {"errorType","message"}; a body that is not such JSON gives UNKNOWN. */
    private static ApiException toApiException(Response response) throws IOException {
        String body = response.body().string(); // closes the answer
        // These are the fallbacks, kept if any step below throws.
        ApiErrorType type = ApiErrorType.UNKNOWN;
        String message = null;
        try {
            JsonObject json = new Gson().fromJson(body, JsonObject.class);
            if (json.has("message") && !json.get("message").isJsonNull()) message = json.get("message").getAsString();
            // Read after the message. A body {"message":"Card declined","errorType":"X"} with an
            // unknown X keeps its message and falls back to UNKNOWN. An empty body parses to null,
            // so json.has throws and both fallbacks stay.
            type = ApiErrorType.valueOf(json.get("errorType").getAsString());
        } catch (RuntimeException ignored) {
            // not JSON, no errorType or an unknown one
        }
        return new ApiException(type, message);
    }
}
