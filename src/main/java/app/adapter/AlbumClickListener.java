/*
 * Click handler for one album row: on click it passes the row position captured at bind time to
 * the adapter's album-selection listener.
 */
package app.adapter;

import android.view.View;

public final class AlbumClickListener implements View.OnClickListener {
    public final AlbumsAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onAlbumSelected(this.position);
    }

    public AlbumClickListener(AlbumsAdapter albumsAdapter, int position) {
        this.adapter = albumsAdapter;
        this.position = position;
    }
}
