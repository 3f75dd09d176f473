/*
 * On pull-to-refresh, queues a background job to reload fonts from the base URL plus "font/". It
 * then stops the spinner at once and redraws the editor's font list.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almenia.quotescreator.activity.EditorActivity;

import app.model.ApiConfig;
import app.jobs.FontLoadTask;
import app.util.RequestHelper;

import kotlin.jvm.internal.Intrinsics;

public final class FontRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EditorActivity activity;
    public final SwipeRefreshLayout refreshLayout;

    public FontRefreshListener(EditorActivity editorActivity, SwipeRefreshLayout swipeRefreshLayout) {
        this.activity = editorActivity;
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onRefresh() {
        // The job runs later on the job manager, so the adapter refresh below does not wait for
        // the job's result.
        RequestHelper.getJobManager().addJobInBackground(new FontLoadTask(RequestHelper.buildString(new StringBuilder(), ApiConfig.baseUrl, "font/")));
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "fontRefreshLayout");
        swipeRefreshLayout.setRefreshing(false);
        RecyclerView.Adapter adapter = this.activity.fontAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            // An unset fontAdapter throws an UninitializedPropertyAccessException that names it;
            // the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("fontAdapter");
            throw null;
        }
    }
}
