/*
 * Passes strings only, so the receiver needs no Realm object.
 */
package app.listener;

/**
 * Receives a tapped quote from QuotesAdapter: the quote text and its author's name.
 */
public interface QuoteActionListener {
    void onQuoteAction(String quotes, String author);
}
