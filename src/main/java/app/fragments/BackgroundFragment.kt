/*
 * Shows the enabled backgrounds of one category in a two-column grid, read live from the host
 * activity's Realm, and returns the tapped background's path to the activity's caller. On view
 * creation it reads the category id and title from the arguments, queues a search job for that
 * category and queries Realm for matching rows. The spinner starts on, and a change listener on
 * the results turns it off when they change. onDestroyView removes that listener because the
 * results outlive the view.
 */
package app.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.BackgroundAdapter
import app.jobs.BackgroundSearchRequest
import com.almenia.quotescreator.R
import com.almenia.quotescreator.activity.BackgroundPackageActivity
import app.listener.OnBackgroundClickListener as BackgroundClickListener
import app.model.ApiConfig
import app.model.Background
import app.util.RequestHelper
import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.realm.Sort

class BackgroundFragment : Fragment() {
    /** The live results whose change listeners this view added. */
    private var liveResults: RealmResults<*>? = null

    /**
     * Stays 0 when no arguments bundle is given, so both the job and the query then use category
     * 0.
     */
    private var categoryId = 0
    private var adapter : BackgroundAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = this.arguments
        var backgrounds: RealmResults<Background>? = null
        if (bundle != null) {
            // getInt yields 0 if the key is absent.
            categoryId = bundle.getInt("category_id")
            val title = bundle.getString("title")!!
            (activity as BackgroundPackageActivity).txtTitle.text = title
        }

        // Queues the search on the job manager; the URL is the base URL followed directly by the
        // path, so baseUrl is expected to end with a separator.
        RequestHelper.getJobManager().addJobInBackground(BackgroundSearchRequest("${ApiConfig.baseUrl}quotesbackground/search", categoryId))

        // Lookup the swipe container view
        val swipeRefresh = view.findViewById(R.id.swipe_refresh_background) as SwipeRefreshLayout
        // Turned on before any data arrives; only the change listener or a pull clears it.
        swipeRefresh.isRefreshing = true

        // Setup refresh listener which triggers new data loading
        swipeRefresh.setOnRefreshListener {
            // A pull queues the same search again, hides the spinner at once without waiting for
            // the job, and redraws with the rows already held.
            RequestHelper.getJobManager().addJobInBackground(BackgroundSearchRequest("${ApiConfig.baseUrl}quotesbackground/search", categoryId))
            swipeRefresh.isRefreshing = false
            adapter?.notifyDataSetChanged()
        }

        val bgClickListener: BackgroundClickListener = object : BackgroundClickListener {
            override fun onBackgroundClick(backgroundPath : String) {
                // The tapped path becomes the data URI of the result intent, which the activity
                // returns as RESULT_OK before finishing.
                val intent = Intent("com.almenia.quotescreator.RESULT_ACTION", Uri.parse(backgroundPath))
                (activity as BackgroundPackageActivity).setResult(AppCompatActivity.RESULT_OK, intent)
                (activity as BackgroundPackageActivity).finish()
            }
        }

        // Casting to BackgroundPackageActivity ties this fragment to that host; the cast throws
        // under any other activity.
        val realm = (activity as BackgroundPackageActivity).realm
        try {
            // Oldest first by created_at, limited to this category and to rows with enable equal
            // to 1; findAll gives live results that follow later writes to the Realm.
            backgrounds = realm.where(Background::class.java).sort("created_at", Sort.ASCENDING)
                .equalTo("category_id", categoryId).equalTo("enable", 1).findAll()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Two columns, scrolling vertically.
        requireView().findViewById<RecyclerView>(R.id.rv_background).layoutManager = GridLayoutManager(requireActivity(), 2, RecyclerView.VERTICAL, false)
        adapter = BackgroundAdapter(requireActivity(), backgrounds!!, true, bgClickListener)
        requireView().findViewById<RecyclerView>(R.id.rv_background).adapter = adapter
        // The listener is added after the adapter exists, and the results are kept in liveResults
        // so onDestroyView can detach it.
        backgrounds.addChangeListener(BackgroundChangeListener(swipeRefresh))
        liveResults = backgrounds
    }


    /**
     * Generic over the row type, so it fits any RealmResults; it holds only the swipe layout,
     * whose spinner it stops on each change.
     */
    class BackgroundChangeListener<T>(private val swipeRefresh : SwipeRefreshLayout) : RealmChangeListener<RealmResults<T>> {
        override fun onChange(results: RealmResults<T>) {
            swipeRefresh.isRefreshing = false
            Log.e("addChangeListener ", "------1-------BackgroundFragment--Notify")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_background, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The results outlive this view, so the listeners that touch it go with it.
        liveResults?.removeAllChangeListeners()
    }
}
