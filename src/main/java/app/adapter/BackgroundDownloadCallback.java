/*
 * Ends a background download. On success it hides the row's progress ring and passes the saved
 * file path to the adapter's background listener. On failure it hides the ring and shows a short
 * toast.
 */
package app.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import app.holder.BackgroundViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundDownloadCallback implements OnDownloadListener
{
    public final BackgroundAdapter adapter;
    public final BackgroundViewHolder holder;
    /**
     * The path the download was written to, which is the same path BackgroundClickListener checks
     * before it starts a download.
     */
    public final String path;

    public BackgroundDownloadCallback(BackgroundAdapter adapter, BackgroundViewHolder holder, String savePath)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.path = savePath;
    }

    @Override
    public void onDownloadComplete()
    {
        Log.e("TAG", "--------onDownloadComplete-------");
        View progressBar = holder.circleProgressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "holder.circle_progressbar");
        progressBar.setVisibility(View.GONE);
        // The listener gets the path exactly as it would on a cached hit, so it cannot tell the
        // two cases apart.
        adapter.backgroundListener.onBackgroundClick(this.path);
    }

    @Override
    public void onError(Error error)
    {
        // The error is logged, the ring hidden and the user told; the listener is not called.
        Log.e("TAG", new StringBuilder("--------error-------").append(String.valueOf(error)).toString());
        holder.circleProgressBar.setVisibility(View.GONE);
        Toast.makeText(adapter.context, "Download failed", Toast.LENGTH_SHORT).show();
    }
}
