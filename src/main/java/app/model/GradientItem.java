/*
 * Plain mutable holder with public fields. The colour strings are stored exactly as read and are
 * not parsed.
 */
package app.model;

/**
 * One "Gdata" entry of assets/gradient.json: the two colours of a gradient, top then bottom.
 */
public class GradientItem {
    public String color1;
    public String color2;

    public GradientItem(String color1, String color2) {
        this.color1 = color1;
        this.color2 = color2;
    }
}
