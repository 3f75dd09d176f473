/*
 * Has one abstract method, so a lambda can implement it directly.
 */
package app.listener;

/**
 * Receives the local path of a tapped (and downloaded) background.
 */
public interface OnBackgroundClickListener {
    void onBackgroundClick(String backgroundPath);
}
