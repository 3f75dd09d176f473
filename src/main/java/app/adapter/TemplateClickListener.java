/*
 * Reports the index of the tapped template row to the adapter's template listener.
 */
package app.adapter;

import android.view.View;

import app.listener.OnTemplateClickListener;

public final class TemplateClickListener implements View.OnClickListener
{
    public final TemplateAdapter adapter;
    public final int position;


    public TemplateClickListener(TemplateAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        OnTemplateClickListener onTemplateClickListener = this.adapter.templateListener;

        // Only the index is passed, so the receiver must look the template up itself; the index
        // dates from when the row was bound.
        onTemplateClickListener.onTemplateClick(position);
    }
}
