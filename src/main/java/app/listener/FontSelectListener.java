/*
 * Has a single abstract method, so callers may pass a lambda or method reference.
 */
package app.listener;

/**
 * Receives the path of a tapped font file once it is on disk.
 */
public interface FontSelectListener {
    void onFontClick(String path);
}
