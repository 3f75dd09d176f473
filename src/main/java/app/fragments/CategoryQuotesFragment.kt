/*
 * Lists enabled authors alphabetically in a one-column grid over live Realm results, while a
 * CategoryAuthorJob fetches the author categories in the background. Tapping an author packs its
 * id and title into a bundle and asks QuotesActivity to show the AUTHOR_QUOTE screen. The swipe
 * spinner starts on and is cleared by CategoryChangeListener on a change to the results, and
 * CategoryRefreshListener enqueues the job again on a pull.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.AuthorAdapter
import app.listener.OnCateQuotesClickListener as AuthorClickListener
import app.model.ApiConfig
import app.model.Author
import app.jobs.CategoryAuthorJob
import app.media.ScreenType
import app.util.RequestHelper
import com.almenia.quotescreator.R
import com.almenia.quotescreator.activity.QuotesActivity
import io.realm.RealmResults
import io.realm.Sort

class CategoryQuotesFragment : Fragment() {
    /** The live results whose change listeners this view added. */
    private var liveResults: RealmResults<*>? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // CategoryRefreshListener uses the same url and the same "author" argument again.
        val jobManager = RequestHelper.getJobManager()
        val url = RequestHelper.buildUrl(
            StringBuilder(),
            ApiConfig.getBaseUrl(),
            "quotesauthorcategories/"
        )
        jobManager.addJobInBackground(CategoryAuthorJob(url, "author"))

        val realm = (activity as QuotesActivity).getRealm()
        // Any exception while building the query leaves authors null.
        val authors = try {
            // Authors are sorted by the author field in ascending order and limited to rows whose
            // enable field is 1.
            val query = realm.where(Author::class.java)
            query.sort("author", Sort.ASCENDING)
            query.equalTo("enable", 1)
            query.findAll()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val authorClickListener: AuthorClickListener = object : AuthorClickListener {
            // The author id is stored under "author_id" and the title under "title".
            // AuthorQuotesFragment reads both keys back.
            override fun onAuthorClick(authorId: Int, title: String) {
                // Each click gets a new bundle, so each opened screen receives only this author's
                // values.
                val bundle = Bundle()
                bundle.putInt("author_id", authorId)
                bundle.putString("title", title)
                (activity as QuotesActivity).showFragment(ScreenType.AUTHOR_QUOTE, bundle)
            }
        }
        // A span count of 1 gives one author per row.
        requireView().findViewById<RecyclerView>(R.id.rv_category_quotes).layoutManager =
            GridLayoutManager(requireActivity(), 1, GridLayoutManager.VERTICAL, false)
        // The adapter and the change listener share the same authors results.
        requireView().findViewById<RecyclerView>(R.id.rv_category_quotes).adapter =
            AuthorAdapter(
                requireActivity(), authors!!, true,
                authorClickListener
            )

        val swipeCategories = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_catquote)
        // Cleared again once the results report a change
        swipeCategories.isRefreshing = true
        // A pull enqueues the job again and hides the spinner right away.
        swipeCategories.setOnRefreshListener(CategoryRefreshListener(swipeCategories))

        // The first change to the authors results clears the spinner that was turned on above.
        val changeListener = CategoryChangeListener<Author>(swipeCategories)
        authors.addChangeListener(changeListener)
        liveResults = authors
    }

    /**
     * The view is inflated without attaching it; the fragment manager adds it to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_category_quotes, container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The results outlive this view, so the listeners that touch it go with it.
        liveResults?.removeAllChangeListeners()
    }
}
