/*
 * Reports the path at the stored index of the adapter's list when a thumbnail is tapped.
 */
package app.adapter;

import android.view.View;

import app.listener.ImageSelectListener;

import kotlin.jvm.internal.Intrinsics;

public final class MyWorkClickListener implements View.OnClickListener
{
    public final MyWorkAdapter adapter;
    public final int position;

    public MyWorkClickListener(MyWorkAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        ImageSelectListener imageSelectListener = this.adapter.myWorkListener;
        // The list is read when the tap happens, so if it has changed since binding and the row
        // has not been rebound, the path now at this index is the one reported.
        String path = this.adapter.paths.get(this.position);
        Intrinsics.checkNotNullExpressionValue(path, "arrayList[position]");
        imageSelectListener.onImageSelected(path);
    }
}
