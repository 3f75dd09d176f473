/*
 * Forwards a tapped quote as plain text. On click it reads the quote's text and gets the author
 * name from AdHelper.getAuthorName, using the adapter's Realm and the quote's author id. It passes
 * both to the adapter's listener. If the author name is null, a NullPointerException is thrown
 * before the listener runs.
 */
package app.adapter;

import android.view.View;

import app.ads.AdHelper;

import kotlin.jvm.internal.Intrinsics;

public final class QuoteClickListener implements View.OnClickListener {
    public final QuotesAdapter adapter;
    public final app.model.QuoteModel quote;

    @Override
    public final void onClick(View view) {
        app.listener.QuoteActionListener listener = this.adapter.listener;
        String quoteText = this.quote.getQuote();
        String authorName = AdHelper.getAuthorName(this.adapter.realm, this.quote.getAuthorId());
        Intrinsics.checkNotNull(authorName);
        listener.onQuoteAction(quoteText, authorName);
    }

    public QuoteClickListener(QuotesAdapter quotesAdapter, app.model.QuoteModel quoteModel) {
        this.adapter = quotesAdapter;
        this.quote = quoteModel;
    }
}
