/*
 * Realm change callback for the author-quotes list: each change to the observed results stops the
 * swipe spinner and logs an error-level notice.
 */
package app.fragments

import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.realm.RealmChangeListener
import io.realm.RealmResults

class AuthorQuotesChangeListener<T>(val layout: SwipeRefreshLayout) :
    RealmChangeListener<RealmResults<T>> {

    override fun onChange(snapshot: RealmResults<T>) {
        layout.isRefreshing = false
        Log.e("addChangeListener ", "------------author--quote--Notify--")
    }
}
