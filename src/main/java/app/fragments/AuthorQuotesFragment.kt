/*
 * Lists the quotes of one author, newest first, in a one-column grid over live Realm results. The
 * author id and screen title arrive in the fragment arguments, under the keys
 * CategoryQuotesFragment puts in its bundle. The id drives both a SearchQuotesRequest job and the
 * local Realm query. The swipe spinner starts on and is turned off by AuthorQuotesChangeListener
 * when the results change, or by the inline refresh handler after it enqueues the search again.
 * Tapping a quote opens a modal dialog whose select button goes through SelectQuoteListener.
 */
package app.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.QuotesAdapter
import app.listener.QuoteActionListener
import app.model.ApiConfig
import app.model.QuoteModel
import app.jobs.SearchQuotesRequest
import app.util.RequestHelper
import com.almenia.quotescreator.R
import com.almenia.quotescreator.activity.QuotesActivity
import io.realm.RealmResults
import io.realm.Sort

class AuthorQuotesFragment : Fragment() {
    /** The live results whose change listeners this view added. */
    private var liveResults: RealmResults<*>? = null

    /**
     * The author to show; it stays 0 when the fragment has no arguments, and that 0 is then used
     * for the search job and the query.
     */
    var authorId = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var quotesResult: RealmResults<QuoteModel>? = null
        if (arguments != null){
            // getInt yields 0 for a missing key while getString yields null, so a missing "title"
            // throws here.
            authorId = arguments?.getInt("author_id")!!
            val title = arguments?.getString("title")!!
            (activity as QuotesActivity).txtTitleQc.text = title
        }
        val jobManager = RequestHelper.getJobManager()
        val url = RequestHelper.buildUrl(StringBuilder(), ApiConfig.getBaseUrl(),
            "quotes/search"
        )
        // The search is enqueued on every view creation, so it runs again each time this screen's
        // view is rebuilt.
        jobManager.addJobInBackground(SearchQuotesRequest(url, authorId))

        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_quote)
        // Cleared again once the results report a change
        swipeRefresh.isRefreshing = true
        // The handler captures swipeRefresh and reads authorId at refresh time, so it searches for
        // the same author as the first request.
        swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                val jobManager = RequestHelper.getJobManager()
                val url = RequestHelper.buildUrl(StringBuilder(), ApiConfig.getBaseUrl(),
                    "quotes/search"
                )
                jobManager.addJobInBackground(SearchQuotesRequest(url, authorId))
                // The spinner is hidden right after enqueueing, without waiting for the job's
                // results.
                swipeRefresh.isRefreshing = false
            }
        })

        val quoteActionListener = object : QuoteActionListener {
            override fun onQuoteAction(quotes: String, author: String) {
                val dialog = Dialog(requireContext())
                // Feature requests must come before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_quotes)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                dialog.findViewById<AppCompatTextView>(R.id.txt_d_quotes).setText(quotes)
                dialog.findViewById<AppCompatTextView>(R.id.txt_d_author).setText(author)
                dialog.findViewById<AppCompatTextView>(R.id.btn_dismiss)
                    .setOnClickListener(DialogDismissListener(dialog))
                // SelectQuoteListener takes this fragment so it can reach the activity when the
                // button is pressed.
                dialog.findViewById<AppCompatTextView>(R.id.btn_select_quote).setOnClickListener(SelectQuoteListener(
                    this@AuthorQuotesFragment, dialog,
                    quotes, author
                ))
                val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                dialog.window!!.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                dialog.show()
            }
        }
        val realm = (activity as QuotesActivity).getRealm()
        // Any exception from here on leaves quotesResult null; checkIfValid throws when the Realm
        // is closed or used from another thread.
        try {
            val query = realm.where(QuoteModel::class.java)
            // Results are ordered newest created_at first, then filtered to this author and to
            // rows whose enable field is 1.
            query.sort("created_at", Sort.DESCENDING)
            query.equalTo("author_id", this.authorId)
            realm.checkIfValid()
            query.equalTo("enable", 1)
            // findAll runs the query synchronously and returns live results that Realm keeps
            // updated.
            quotesResult = query.findAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        requireView().findViewById<RecyclerView>(R.id.rv_quotes).layoutManager =
            GridLayoutManager(requireContext(), 1, GridLayoutManager.VERTICAL, false)
        // The same live results back the adapter and the change listener registered below.
        requireView().findViewById<RecyclerView>(R.id.rv_quotes).adapter =
            QuotesAdapter(requireActivity(), quotesResult!!, true,
                quoteActionListener, (activity as QuotesActivity).getRealm()
            )

        val changeListener = AuthorQuotesChangeListener<QuoteModel>(swipeRefresh)
        quotesResult.addChangeListener(changeListener)
        liveResults = quotesResult
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_all_quotes, container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The results outlive this view, so the listeners that touch it go with it.
        liveResults?.removeAllChangeListeners()
    }
}
