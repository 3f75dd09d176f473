package app.ads;

import e.h.b.b.a.r;

// Callback that keeps all of the library's default behaviour
public final class AdNoopCallback extends r.a {
}
