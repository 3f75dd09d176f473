/*
 * Realm change callback that stops the all-quotes swipe spinner whenever the observed results
 * change, and logs each notification at error level.
 */
package app.fragments

import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.realm.RealmChangeListener
import io.realm.RealmResults

class AllQuotesChangeListener<T>(val layout: SwipeRefreshLayout) :
    RealmChangeListener<RealmResults<T>> {

    override fun onChange(snapshot: RealmResults<T>) {
        layout.isRefreshing = false
        Log.e("addChangeListener ", "------------allQuote--Notify--")
    }
}
