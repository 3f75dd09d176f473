/*
 * Shows the full quote list in a one-column grid backed by live Realm results, and asks a
 * background job for fresh quotes. On view creation it enqueues a QuotePageJob, binds
 * QuotesAdapter to the results from AdHelper and turns the swipe spinner on.
 * AllQuotesChangeListener turns the spinner off when those results change, and
 * AllQuotesRefreshListener enqueues the job again on a pull. Tapping a quote opens a modal dialog
 * whose select button hands the quote and author to the imported select listener. onCreateView
 * must inflate the layout before onViewCreated looks up views through requireView().
 */
package app.fragments

import app.fragments.QuoteSelectListener as AllQuotesSelectListener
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
import app.ads.AdHelper
import app.listener.QuoteActionListener
import app.model.ApiConfig
import app.model.QuoteModel
import app.jobs.QuotePageJob
import app.util.RequestHelper
import com.almenia.quotescreator.R
import com.almenia.quotescreator.activity.QuotesActivity
import io.realm.RealmResults

class AllQuotesFragment: Fragment() {
    /** The live results whose change listeners this view added. */
    private var liveResults: RealmResults<*>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The job is enqueued on every view creation, so returning to this screen also asks for
        // the first quotes page again.
        val jobManager = RequestHelper.getJobManager()
        val url = RequestHelper.buildUrl(StringBuilder(), ApiConfig.getBaseUrl(), "quotes/")
        jobManager.addJobInBackground(QuotePageJob(url))

        // This listener is handed to QuotesAdapter, and each call builds a fresh dialog for the
        // given text and author.
        val quoteActionListener = object : QuoteActionListener {
            override fun onQuoteAction(quotes: String, author: String) {
                val dialog = Dialog(requireContext())
                // This must run before setContentView, since Android rejects window feature
                // requests once content has been added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_quotes)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCanceledOnTouchOutside(false)
                // Neither the back key nor an outside tap closes this dialog.
                dialog.setCancelable(false)
                dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                dialog.findViewById<AppCompatTextView>(R.id.txt_d_quotes).setText(quotes)
                dialog.findViewById<AppCompatTextView>(R.id.txt_d_author).setText(author)
                dialog.findViewById<AppCompatTextView>(R.id.btn_dismiss).setOnClickListener(DialogCloseListener(dialog))
                dialog.findViewById<AppCompatTextView>(R.id.btn_select_quote).setOnClickListener(AllQuotesSelectListener(
                        this@AllQuotesFragment, dialog,
                        quotes, author
                    )
                )
                val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                // The dialog spans the screen width and wraps its height to the quote text.
                dialog.window!!.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                dialog.show()
            }
        }
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_quote)
        // Cleared again once the results report a change
        swipeRefresh.isRefreshing = true
        // A pull enqueues the same page job again through AllQuotesRefreshListener.
        swipeRefresh.setOnRefreshListener(AllQuotesRefreshListener(swipeRefresh))

        // The same results object feeds the adapter and, below, the change listener, so both see
        // each Realm update.
        val quotesResult = AdHelper.allQuotes((activity as QuotesActivity).getRealm())

        requireView().findViewById<RecyclerView>(R.id.rv_quotes).visibility = View.VISIBLE
        // A GridLayoutManager with a span count of 1 lays out one item per row, like a vertical
        // list.
        requireView().findViewById<RecyclerView>(R.id.rv_quotes).layoutManager =
            GridLayoutManager(requireActivity(), 1, GridLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_quotes).adapter =
            QuotesAdapter(requireActivity(), quotesResult!!, true,
                quoteActionListener, (activity as QuotesActivity).getRealm()
            )

        val changeListener = AllQuotesChangeListener<QuoteModel>(swipeRefresh)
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
