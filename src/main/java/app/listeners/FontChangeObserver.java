package app.listeners;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.e0;
import app.model.r0;

/**
 * Stops the font refresh indicator on every change notification.
 */
public final class FontChangeObserver<T> implements e0 {
    public final SwipeRefreshLayout refreshLayout;

    public FontChangeObserver(SwipeRefreshLayout swipeRefreshLayout) {
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    public void a(Object obj) {
        // A payload that is not an r0 throws a ClassCastException here.
        r0 changed = (r0) obj;
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        k.m.b.d.d(swipeRefreshLayout, "fontRefreshLayout");
        swipeRefreshLayout.setRefreshing(false);
        Log.e("addChangeListener ", "------1-------font--Notify");
    }
}
