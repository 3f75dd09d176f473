/*
 * Realm change callback for the author list: any change to the observed results stops the
 * categories swipe spinner and logs the event.
 */
package app.fragments

import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.realm.RealmChangeListener
import io.realm.RealmResults

class CategoryChangeListener<T>(val layout: SwipeRefreshLayout) :
    RealmChangeListener<RealmResults<T>> {

    override fun onChange(snapshot: RealmResults<T>) {
        layout.isRefreshing = false
        Log.e("addChangeListener ", "----------author--Notify--")
    }
}
