/*
 * Has one abstract method, so a lambda or method reference fits.
 */
package app.listener;

/**
 * Receives the position of a tapped template.
 */
public interface OnTemplateClickListener {
    void onTemplateClick(int position);
}
