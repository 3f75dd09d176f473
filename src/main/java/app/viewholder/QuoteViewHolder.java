/*
 * Finds the row, quote and author views once per created row, so a recycled row rebinds without
 * another search. Any id missing from the inflated layout leaves its field null.
 */
package app.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

/**
 * One row of QuotesAdapter (row_quotes): the quote and its author in a clickable row.
 */
public final class QuoteViewHolder extends RecyclerView.ViewHolder {
    public final View rowLayout;
    public final TextView txtQuotes;
    public final TextView txtAuthors;

    public QuoteViewHolder(View itemView) {
        super(itemView);
        this.rowLayout = itemView.findViewById(R.id.row_layout);
        this.txtQuotes = itemView.findViewById(R.id.txt_quotes);
        this.txtAuthors = itemView.findViewById(R.id.txt_authors);
    }
}
