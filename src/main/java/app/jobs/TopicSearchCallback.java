package app.jobs;

import java.io.IOException;

import m.i0;

/**
 * Both methods are empty, so a call given this callback ignores its response and its failure.
 */
public final class TopicSearchCallback implements m.g_2 {
    public TopicSearchCallback() {
    }

    @Override
    public void a(m.f call, i0 response) {
    }

    @Override
    public void b(m.f call, IOException e) {
    }
}
