/*
 * Has one abstract method, so a lambda can serve as the listener.
 */
package app.listener;

/**
 * Receives the path of a tapped image (My Work grid, gallery grid).
 */
public interface ImageSelectListener {
    void onImageSelected(String path);
}
