package app.fragments

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.attr.model.ApiConfig
import app.jobs.CategoryAuthorJob
import app.util.RequestHelper

class CategoryRefreshListener(val layout: SwipeRefreshLayout) :
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Repeats the initial author request. The spinner is cleared at once, not after the response
     * arrives.
     */
    override fun onRefresh() {
        val requestQueue = RequestHelper.getRequestQueue()
        val url = RequestHelper.buildUrl(StringBuilder(), ApiConfig.getBaseUrl(),
            "quotesauthorcategories/"
        )
        requestQueue.add(CategoryAuthorJob(url, "author"))
        layout.isRefreshing = false
    }
}
