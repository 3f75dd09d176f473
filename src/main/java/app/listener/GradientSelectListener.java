/*
 * Colours arrive as strings, in the form the gradient data holds them.
 */
package app.listener;

/**
 * Receives the top and bottom colours of a tapped gradient swatch.
 */
public interface GradientSelectListener {
    void onGradientSelected(String color1, String color2);
}
