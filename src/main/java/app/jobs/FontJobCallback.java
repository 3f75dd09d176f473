package app.jobs;

import java.io.IOException;

import m.i0;

/**
 * Callback for the second, asynchronous font request in FontLoadTask. It does nothing.
 */
public final class FontJobCallback implements m.g_2 {
    @Override  // m.g_2
    public void a(m.f call, i0 response) {
        // The response is not used.
    }

    @Override  // m.g_2
    public void b(m.f call, IOException e) {
        // Failures are ignored.
    }
}
