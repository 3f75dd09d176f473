/*
 * Lists enabled quote topics, ordered by position, in a one-column list read live from
 * QuotesActivity's Realm, and opens a tapped topic as the TOPIC_QUOTE screen with its id and
 * title. On view creation it queues the categories job, queries the stored topics, wires the
 * adapter and turns the spinner on. The refresh and change listeners are nested classes that hold
 * only the swipe layout; the change listener turns the spinner off. onDestroyView removes it from
 * the results, which outlive the view.
 */
package app.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.QuotesCategoryAdapter
import app.jobs.QuotesCategoriesRequest
import app.media.ScreenType
import com.almenia.quotescreator.R
import com.almenia.quotescreator.activity.QuotesActivity
import app.listener.OnCateQuotesClickListener as AuthorClickListener
import app.model.ApiConfig
import app.model.QuoteTopic
import app.util.RequestHelper
import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.realm.Sort

class QuotesCategoryFragment : Fragment() {
    /** The live results whose change listeners this view added. */
    private var liveResults: RealmResults<*>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Queues the topic download on the job manager; the URL is the base URL followed directly
        // by the path.
        RequestHelper.getJobManager().addJobInBackground(app.jobs.QuotesCategoriesRequest("${ApiConfig.baseUrl}quotescategories/"))

        // The cast ties this fragment to QuotesActivity and throws under any other host.
        val realm = (activity as QuotesActivity).getRealm()
        var topics : RealmResults<QuoteTopic>? = null
        try {
            // Ascending by position, only rows with enable equal to 1; the live results follow
            // later writes.
            topics = realm.where(QuoteTopic::class.java)
                .sort("position", Sort.ASCENDING)
                .equalTo("enable", 1)
                .findAll()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val topicClickListener: AuthorClickListener = object : AuthorClickListener {
            // The TOPIC_QUOTE screen is handed the keys topic_id and title.
            override fun onAuthorClick(topicId: Int, title: String) {
                val bundle = Bundle()
                bundle.putInt("topic_id", topicId)
                bundle.putString("title", title)
                (activity as QuotesActivity).showFragment(
                    ScreenType.TOPIC_QUOTE,
                    bundle
                )
            }
        }

        // A single column, so each topic takes a full row.
        requireView().findViewById<RecyclerView>(R.id.rv_category_quotes).layoutManager = GridLayoutManager(requireActivity(), 1, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_category_quotes).adapter = QuotesCategoryAdapter(requireActivity(), topics!!, true, topicClickListener)

        // Lookup the swipe container view
        val swipeRefresh = view.findViewById(R.id.swipe_refresh_catquote) as SwipeRefreshLayout
        // Turned on before data arrives; the change listener clears it.
        swipeRefresh.isRefreshing = true

        // Setup refresh listener which triggers new data loading
        swipeRefresh.setOnRefreshListener(QuotesCategoryRefreshListener(swipeRefresh))
        // Registered last, and kept in liveResults so onDestroyView can detach it.
        topics.addChangeListener(QuotesCategoryChangeListener(swipeRefresh))
        liveResults = topics
    }

    class QuotesCategoryRefreshListener(private val swipeRefresh : SwipeRefreshLayout) : SwipeRefreshLayout.OnRefreshListener {
        /**
         * Queues the same job again and hides the spinner at once; unlike the category screen, it
         * does not redraw the list.
         */
        override fun onRefresh() {
            RequestHelper.getJobManager().addJobInBackground(QuotesCategoriesRequest("${ApiConfig.baseUrl}quotescategories/"))
            swipeRefresh.isRefreshing = false
        }
    }

    class QuotesCategoryChangeListener<T>(private val swipeRefresh : SwipeRefreshLayout) : RealmChangeListener<RealmResults<T>> {
        /**
         * Only stops the spinner; generic so it fits any results type.
         */
        override fun onChange(results: RealmResults<T>) {
            swipeRefresh.isRefreshing = false
            Log.e("addChangeListener ", "------------topic--Notify=")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the view.
        return inflater.inflate(R.layout.fragment_category_quotes, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The results outlive this view, so the listeners that touch it go with it.
        liveResults?.removeAllChangeListeners()
    }
}
