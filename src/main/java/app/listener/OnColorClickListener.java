/*
 * Has one abstract method, so a lambda can act as this listener.
 */
package app.listener;

/**
 * Receives the colour string of a tapped swatch, as written in the colour array.
 */
public interface OnColorClickListener {
    void onColorClick(String color);
}
