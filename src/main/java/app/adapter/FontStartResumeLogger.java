/*
 * Implements the downloader's start-or-resume callback. Each call logs the same fixed text with no
 * download id or progress, so lines from different downloads cannot be told apart.
 */
package app.adapter;

import android.util.Log;

import com.downloader.OnStartOrResumeListener;

/**
 * Start and resume hook for font downloads. It only writes an error-level log line.
 */
public final class FontStartResumeLogger implements OnStartOrResumeListener
{
    @Override
    public void onStartOrResume()
    {
        Log.e("TAG", "--------onStartOrResume-------");
    }
}
