/*
 * Turns download progress into a whole-number percentage on the row's progress ring.
 */
package app.adapter;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.almenia.quotescreator.myutils.CircleProgressBar;

import app.holder.BackgroundViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundProgressListener implements OnProgressListener
{
    public final BackgroundViewHolder holder;

    public BackgroundProgressListener(BackgroundViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onProgress(Progress progress)
    {
        CircleProgressBar circleProgressBar = this.holder.circleProgressBar;
        Intrinsics.checkNotNullExpressionValue(circleProgressBar, "holder.circle_progressbar");
        Intrinsics.checkNotNull(progress);
        // Multiplying by 100 before dividing stops small fractions from truncating to zero: 512 of
        // 2048 bytes gives 51200 / 2048 = 25. The division rounds down, so 2047 of 2048 bytes
        // shows 99.
        circleProgressBar.setProgress((int) ((progress.currentBytes * 100) / progress.totalBytes));
    }
}
