package app.adapter;

import com.downloader.OnPauseListener;

/**
 * Pause hook for font downloads. Pausing does nothing here.
 */
public final class EmptyPauseListenerAlt implements OnPauseListener
{
    @Override
    public void onPause()
    {
    }
}
