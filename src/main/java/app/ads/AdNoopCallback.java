package app.ads;

import com.google.android.gms.ads.VideoController;

// Callback that keeps all of the library's default behaviour
public final class AdNoopCallback extends VideoController.VideoLifecycleCallbacks {
}
