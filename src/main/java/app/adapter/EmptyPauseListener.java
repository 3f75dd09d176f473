/*
 * Accepts pause events from a download and ignores them.
 */
package app.adapter;

import com.downloader.OnPauseListener;

public final class EmptyPauseListener implements OnPauseListener
{
    @Override
    public void onPause()
    {
    }
}
