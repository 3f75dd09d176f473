/*
 * Implements the downloader's pause callback with an empty handler, so pause events change
 * nothing.
 */
package app.adapter;

import com.downloader.OnPauseListener;

/**
 * Pause hook for font downloads. Pausing does nothing here.
 */
public final class FontPauseListener implements OnPauseListener
{
    @Override
    public void onPause()
    {
    }
}
