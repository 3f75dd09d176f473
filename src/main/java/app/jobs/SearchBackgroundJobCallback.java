package app.jobs;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback for the second, asynchronous request in BackgroundSearchRequest. It only closes the
 * response.
 */
public final class SearchBackgroundJobCallback implements okhttp3.Callback {
    @Override
    public void onResponse(okhttp3.Call call, Response response) {
        // The response is not used.
        response.close();
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // Failures are ignored.
    }
}
