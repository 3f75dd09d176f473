/*
 * Reports a tapped gradient: on click it reads both color strings of the gradient at the captured
 * position and passes them, unparsed, to the adapter's listener.
 */
package app.adapter;

import android.view.View;

public final class GradientClickListener implements View.OnClickListener {
    public final GradientsAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onGradientSelected(this.adapter.gradients.get(this.position).color1, this.adapter.gradients.get(this.position).color2);
    }

    public GradientClickListener(GradientsAdapter gradientsAdapter, int position) {
        this.adapter = gradientsAdapter;
        this.position = position;
    }
}
