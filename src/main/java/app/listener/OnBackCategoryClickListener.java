/*
 * Carries both the id and the title, so the receiver needs no second lookup.
 */
package app.listener;

/**
 * Receives the id and name of a tapped background category.
 */
public interface OnBackCategoryClickListener {
    void onCategoryClick(int categoryId, String title);
}
