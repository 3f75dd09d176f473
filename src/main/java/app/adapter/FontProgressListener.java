/*
 * Shows font download progress as a whole-number percentage on the row's ring.
 */
package app.adapter;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.almenia.quotescreator.myutils.CircleProgressBar;

import app.holder.FontViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class FontProgressListener implements OnProgressListener
{
    public final FontViewHolder holder;

    public FontProgressListener(FontViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onProgress(Progress progress)
    {
        CircleProgressBar circleProgressBar = this.holder.circleProgressBar;
        Intrinsics.checkNotNullExpressionValue(circleProgressBar, "holder.circle_progressbar");
        Intrinsics.checkNotNull(progress);
        // Multiplying by 100 before dividing stops small fractions from truncating to zero: 300 of
        // 1200 bytes gives 30000 / 1200 = 25. The division rounds down.
        circleProgressBar.setProgress((int) ((progress.currentBytes * 100) / progress.totalBytes));
    }
}
