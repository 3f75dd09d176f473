package app.listeners;

import android.view.View;

import com.almenia.quotescreator.activity.MainActivity;

/**
 * Calls appUpdateManager on each click. The field is read at click time, so it must be set first.
 */
public final class ReviewRequestClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ReviewRequestClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        e.h.b.d.a.a.b updateManager = this.activity.appUpdateManager;
        k.m.b.d.c(updateManager);
        updateManager.a();
    }
}
