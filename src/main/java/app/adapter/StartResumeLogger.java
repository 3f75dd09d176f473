/*
 * Writes a log line each time a download starts or resumes, and changes no state.
 */
package app.adapter;

import android.util.Log;

import com.downloader.OnStartOrResumeListener;

public final class StartResumeLogger implements OnStartOrResumeListener
{
    @Override
    public void onStartOrResume()
    {
        Log.e("TAG", "--------onStartOrResume-------");
    }
}
