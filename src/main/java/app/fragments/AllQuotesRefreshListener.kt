/*
 * Pull-to-refresh handler that enqueues another QuotePageJob for the quotes endpoint and hides the
 * spinner at once, without waiting for the job to finish.
 */
package app.fragments

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.ApiConfig
import app.jobs.QuotePageJob
import app.util.RequestHelper

class AllQuotesRefreshListener(val layout: SwipeRefreshLayout) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val jobManager = RequestHelper.getJobManager()
        val url = RequestHelper.buildUrl(StringBuilder(), ApiConfig.getBaseUrl(), "quotes/")
        jobManager.addJobInBackground(QuotePageJob(url))
        layout.isRefreshing = false
    }
}
