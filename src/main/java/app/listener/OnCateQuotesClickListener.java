/*
 * Has one abstract method, so either adapter can take a lambda.
 */
package app.listener;

/**
 * Receives a tapped author or topic row from AuthorAdapter and QuotesCategoryAdapter: its id and
 * its name.
 */
public interface OnCateQuotesClickListener {
    void onAuthorClick(int id, String title);
}
