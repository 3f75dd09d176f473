/*
 * Ends a font download. On success it hides the row's ring and passes the saved path to the
 * adapter's font listener. On failure it hides the ring and shows a short toast.
 */
package app.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import app.holder.FontViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class FontDownloadCallback implements OnDownloadListener
{
    public final FontAdapter adapter;
    public final FontViewHolder holder;
    /**
     * Where the download was written, which is the same path FontClickListener checks before it
     * starts a download.
     */
    public final String path;

    public FontDownloadCallback(FontAdapter fontAdapter, FontViewHolder holder, String savePath)
    {
        this.adapter = fontAdapter;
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
        // The listener gets the same path a cached hit would give, so both routes look the same to
        // it.
        adapter.onClickFont.onFontClick(this.path);
    }

    @Override
    public void onError(Error error)
    {
        // The error is logged, the ring hidden and the user told; the font listener is not called.
        Log.e("TAG", new StringBuilder("--------error-------").append(String.valueOf(error)).toString());
        holder.circleProgressBar.setVisibility(View.GONE);
        Toast.makeText(adapter.context, "Download failed", Toast.LENGTH_SHORT).show();
    }
}
