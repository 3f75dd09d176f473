/*
 * Has a single abstract method, so a lambda can implement it.
 */
package app.listener;

/**
 * Receives the position of a tapped album.
 */
public interface AlbumSelectListener {
    void onAlbumSelected(int position);
}
