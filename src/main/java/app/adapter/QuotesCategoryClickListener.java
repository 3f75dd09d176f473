/*
 * Forwards a tap on a quote topic row to the adapter's listener as the topic's id and name.
 */
package app.adapter;

import android.view.View;

import app.listener.OnCateQuotesClickListener;
import app.model.QuoteTopic;

import kotlin.jvm.internal.Intrinsics;

public final class QuotesCategoryClickListener implements View.OnClickListener
{
    public final QuotesCategoryAdapter adapter;
    public final QuoteTopic topic;

    public QuotesCategoryClickListener(QuotesCategoryAdapter adapter, QuoteTopic quoteTopic)
    {
        this.adapter = adapter;
        this.topic = quoteTopic;
    }

    @Override
    public final void onClick(View view)
    {
        OnCateQuotesClickListener listener = this.adapter.quotesListener;
        QuoteTopic quoteTopic = this.topic;
        // Throws if the row was bound with no topic.
        Intrinsics.checkNotNull(quoteTopic);
        // Topics are reported through onAuthorClick, the same callback AuthorClickListener uses,
        // so the receiver gets both kinds of tap through one method.
        listener.onAuthorClick(quoteTopic.getId(), (this.topic.getName()));
    }
}
