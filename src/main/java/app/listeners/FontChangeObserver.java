/*
 * A Realm change listener that stops the font list's pull-to-refresh spinner once the observed
 * results change, then logs a notice. The changed results themselves are not read.
 */
package app.listeners;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import kotlin.jvm.internal.Intrinsics;

public final class FontChangeObserver<T> implements RealmChangeListener {
    public final SwipeRefreshLayout refreshLayout;

    public FontChangeObserver(SwipeRefreshLayout swipeRefreshLayout) {
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onChange(Object results) {
        // A payload that is not a RealmResults throws a ClassCastException here.
        RealmResults changed = (RealmResults) results;
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "fontRefreshLayout");
        // A spinner that is already stopped, as FontRefreshListener leaves it, simply stays
        // stopped.
        swipeRefreshLayout.setRefreshing(false);
        Log.e("addChangeListener ", "------1-------font--Notify");
    }
}
