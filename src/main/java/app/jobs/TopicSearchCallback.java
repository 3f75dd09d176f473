package app.jobs;

import java.io.IOException;

import okhttp3.Response;

/**
 * A call given this callback ignores its failure, and its response is only closed.
 */
public final class TopicSearchCallback implements okhttp3.Callback {
    public TopicSearchCallback() {
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) {
        response.close();
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }
}
