/*
 * Shows the quotes of one topic in a list and lets the user pick one through a dialog. On view
 * creation it reads the topic id and title from its arguments and queues a background
 * SearchTopicJob for that topic. It also binds a Realm query of the topic's enabled quotes to the
 * RecyclerView through QuotesAdapter. A change listener on those live results stops the
 * pull-to-refresh spinner once they change, and onDestroyView removes it again. When the adapter
 * reports a quote action, a modal dialog shows the quote and author, and its select button passes
 * them to QuoteClickListener.
 */
package app.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.QuotesAdapter
import app.model.ApiConfig
import app.model.QuoteModel
import app.jobs.SearchTopicJob
import app.listener.QuoteActionListener
import app.util.RequestHelper
import com.almenia.quotescreator.R
import com.almenia.quotescreator.activity.QuotesActivity
import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.realm.Sort

class QuotesFragment: Fragment() {
    /** The live results whose change listeners this view added. */
    private var liveResults: RealmResults<*>? = null
    /**
     * Topic whose quotes are fetched and shown; it stays 0 when no arguments are set, and
     * Bundle.getInt also gives 0 for a missing key.
     */
    var topicId = 0;

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            topicId = it.getInt("topic_id")
            val title = it.getString("title")!!
            // Requires the host activity to be QuotesActivity and the title argument to be
            // present, or this cast and the !! above throw.
            val titleView = (activity as QuotesActivity).txtTitleQc
            titleView.text  =title
        }

        val url = ApiConfig.baseUrl + "quotes/search"
        RequestHelper.getJobManager().addJobInBackground(SearchTopicJob(url, topicId))

        val swipeView = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_quote)
        // The spinner starts on and is turned off by the change listener below when the query
        // results change.
        swipeView.isRefreshing = true
        swipeView.setOnRefreshListener {
            val url = ApiConfig.baseUrl + "quotes/search"
            RequestHelper.getJobManager().addJobInBackground(SearchTopicJob(url, topicId))
            // A pull re-queues the same search and hides the spinner right away rather than
            // waiting for the results.
            swipeView.isRefreshing = false
        }

        val quoteActionListener = object : QuoteActionListener {
            override fun onQuoteAction(quotes: String, author: String) {
                val dialog = Dialog(requireContext())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_quotes)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The dialog ignores outside touches and the back key, so it closes only through
                // its own buttons.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

                val quoteText = dialog.findViewById<AppCompatTextView>(R.id.txt_d_quotes)
                quoteText.text = quotes
                val quoteAuthor = dialog.findViewById<AppCompatTextView>(R.id.txt_d_author)
                quoteAuthor.text = author

                val closeButton = dialog.findViewById<AppCompatTextView>(R.id.btn_dismiss)
                closeButton.setOnClickListener(DialogCancelListener(dialog))

                val selectButton = dialog.findViewById<AppCompatTextView>(R.id.btn_select_quote)
                selectButton.setOnClickListener(QuoteClickListener(this@QuotesFragment, dialog, quotes, author))

                val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val metrics = DisplayMetrics()
                display.getMetrics(metrics)

                // The dialog spans the full screen width with its height fitted to its content;
                // the size is set before show so the window opens at it.
                var dialogWindowWidth = WindowManager.LayoutParams.MATCH_PARENT
                var dialogWindowHeight = WindowManager.LayoutParams.WRAP_CONTENT
                dialog.window!!.setLayout(dialogWindowWidth, dialogWindowHeight)
                dialog.show()
            }
        }

        val realm = (activity as QuotesActivity).getRealm()
        var quotes: RealmResults<QuoteModel>? = null
        try {
            // newest quotes of the topic first, enabled ones only
            quotes = realm
                .where(QuoteModel::class.java)
                .sort("created_at", Sort.DESCENDING)
                .equalTo("quotes_id", topicId)
                .equalTo("enable", 1)
                .findAll();
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // A span count of 1 makes the grid a single vertical column.
        requireView().findViewById<RecyclerView>(R.id.rv_quotes).layoutManager = GridLayoutManager(requireContext(), 1, GridLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_quotes).adapter =  QuotesAdapter(requireActivity(), quotes!!,true, quoteActionListener, (activity as QuotesActivity).getRealm())
        // Realm calls this whenever the matching quotes change, such as when new rows land, ending
        // the spinner started above.
        val changeListener = RealmChangeListener<RealmResults<QuoteModel>> {
            swipeView.isRefreshing =false
            Log.e("addChangeListener ", "------------ topic--quote--Notify")
        }
        quotes.addChangeListener(changeListener)
        // Kept so onDestroyView can remove this listener, whose lambda holds swipeView from this
        // view.
        liveResults = quotes
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_all_quotes, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The results outlive this view, so the listeners that touch it go with it.
        liveResults?.removeAllChangeListeners()
    }
}
