package app.jobs;

import java.io.IOException;

import okhttp3.Response;

/**
 * Both methods are empty, so a call given this callback ignores its response and its failure.
 */
public final class TopicSearchCallback implements okhttp3.Callback {
    public TopicSearchCallback() {
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) {
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }
}
