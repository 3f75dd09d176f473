/*
 * On a tap, works out where the font's file belongs in a hidden folder under the app temp dir,
 * then either passes that path straight to the font listener or downloads the file there first.
 * The download writes to the same folder and name that the exists check uses, so a later tap finds
 * the saved file. FontProgressListener and FontDownloadCallback share this row's holder for the
 * ring and the final callback.
 */
package app.adapter;

import android.view.View;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import app.holder.FontViewHolder;
import app.media.MediaUtils;
import app.model.ApiConfig;
import app.model.Font;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Objects;

public final class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final Font font;
    public final FontViewHolder holder;

    public FontClickListener(FontAdapter fontAdapter, Font font, FontViewHolder fontViewHolder) {
        this.adapter = fontAdapter;
        this.font = font;
        this.holder = fontViewHolder;
    }

    @Override
    public final void onClick(View view) {
        File file = new File(MediaUtils.getTempDir(this.adapter.context) + "/.font");
        if (!file.exists()) {
            file.mkdirs();
        }
        String url = ApiConfig.baseUrl + this.font.getPath();
        // Only the text after the last slash of the URL is kept as the file name, so a URL ending
        // in /fonts/serif.ttf is saved as serif.ttf.
        String savePath = file.getAbsolutePath() + "/" + new File(url).getName();
        if (new File(savePath).exists()) {
            this.adapter.onClickFont.onFontClick(savePath);
            return;
        }
        FontAdapter fontAdapter = this.adapter;
        FontViewHolder fontViewHolder = this.holder;
        Objects.requireNonNull(fontAdapter);
        // These checks throw if any value is null. The first three are built just above, so only
        // the holder can actually be null here.
        Intrinsics.checkNotNullParameter(url, "preview_url");
        Intrinsics.checkNotNullParameter(savePath, "save_path");
        Intrinsics.checkNotNullParameter(file, "folder");
        Intrinsics.checkNotNullParameter(fontViewHolder, "holder");
        View progressBar = fontViewHolder.circleProgressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "holder.circle_progressbar");
        // The ring is shown before the request starts; FontDownloadCallback hides it on success or
        // on failure.
        progressBar.setVisibility(View.VISIBLE);
        DownloadRequestBuilder builder = new DownloadRequestBuilder(url, file.getAbsolutePath(), new File(url).getName());
        DownloadRequest request = builder.build();
        request.setOnStartOrResumeListener(new FontStartResumeLogger());
        request.setOnPauseListener(new FontPauseListener());
        request.setOnProgressListener(new FontProgressListener(fontViewHolder));
        request.start(new FontDownloadCallback(fontAdapter, fontViewHolder, savePath));
    }
}
