/*
 * Pull-to-refresh handler for the author list: it enqueues another CategoryAuthorJob with the
 * "author" argument against the same endpoint, then hides the spinner immediately rather than
 * after the job completes.
 */
package app.fragments

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.ApiConfig
import app.jobs.CategoryAuthorJob
import app.util.RequestHelper

class CategoryRefreshListener(val layout: SwipeRefreshLayout) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val jobManager = RequestHelper.getJobManager()
        val url = RequestHelper.buildUrl(StringBuilder(), ApiConfig.getBaseUrl(),
            "quotesauthorcategories/"
        )
        jobManager.addJobInBackground(CategoryAuthorJob(url, "author"))
        layout.isRefreshing = false
    }
}
