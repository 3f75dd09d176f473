/*
 * Forwards a tap on an author row to the adapter's listener as the author's id and name.
 */
package app.adapter;

import android.view.View;

import app.listener.OnCateQuotesClickListener;
import app.model.Author;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorClickListener implements View.OnClickListener
{
    public final AuthorAdapter adapter;
    public final Author author;

    public AuthorClickListener(AuthorAdapter adapter, Author author)
    {
        this.adapter = adapter;
        this.author = author;
    }

    @Override
    public final void onClick(View view)
    {
        // The listener is read from the adapter when the tap happens, not when the row was bound.
        OnCateQuotesClickListener listener = this.adapter.cateQuotesListener;
        Author clicked = this.author;
        // Throws if the row was bound with no author, so onAuthorClick never receives values from
        // a null item.
        Intrinsics.checkNotNull(clicked);
        listener.onAuthorClick(clicked.getId(), (this.author.getName()));
    }
}
