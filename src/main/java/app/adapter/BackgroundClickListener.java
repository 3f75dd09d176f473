/*
 * On a tap, works out where the background's file belongs in a hidden folder under the app temp
 * dir, then either reports the file that is already there or downloads it first. The download
 * writes to the same folder and name that the exists check uses, so a later tap finds the saved
 * file. BackgroundProgressListener and BackgroundDownloadCallback share this row's holder.
 */
package app.adapter;

import android.view.View;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import app.holder.BackgroundViewHolder;
import app.media.MediaUtils;
import app.model.ApiConfig;
import app.model.Background;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Objects;

public final class BackgroundClickListener implements View.OnClickListener
{
    public final BackgroundAdapter adapter;
    public final Background background;
    public final BackgroundViewHolder holder;

    public BackgroundClickListener(BackgroundAdapter backgroundAdapter, Background background, BackgroundViewHolder backgroundViewHolder)
    {
        this.adapter = backgroundAdapter;
        this.background = background;
        this.holder = backgroundViewHolder;
    }

    @Override
    public final void onClick(View view)
    {
        File file = new File(MediaUtils.getTempDir(this.adapter.context) + "/.background");
        if (!file.exists())
        {
            // mkdirs also creates any missing parent folders.
            file.mkdirs();
        }
        String url = ApiConfig.baseUrl + this.background.getPath();
        // File.getName keeps only the text after the last slash, so a URL ending in
        // /uploads/sea.jpg is saved as sea.jpg. Backgrounds whose URLs end in the same name map to
        // the same file.
        String savePath = file.getAbsolutePath() + "/" + new File(url).getName();
        if (new File(savePath).exists())
        {
            this.adapter.backgroundListener.onBackgroundClick(savePath);
            return;
        }
        BackgroundAdapter backgroundAdapter = this.adapter;
        Objects.requireNonNull(backgroundAdapter);
        View progressBar = this.holder.circleProgressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "holder.circle_progressbar");
        // The ring is shown before the request starts; the callback hides it on completion or on
        // error.
        progressBar.setVisibility(View.VISIBLE);
        DownloadRequestBuilder builder = new DownloadRequestBuilder(url, file.getAbsolutePath(), new File(url).getName());
        DownloadRequest request = builder.build();
        request.setOnStartOrResumeListener(new StartResumeLogger());
        request.setOnPauseListener(new EmptyPauseListener());
        request.setOnProgressListener(new BackgroundProgressListener(this.holder));
        request.start(new BackgroundDownloadCallback(backgroundAdapter, this.holder, savePath));
    }
}
