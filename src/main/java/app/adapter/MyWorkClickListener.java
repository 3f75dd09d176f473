package app.adapter;

import android.view.View;

import app.listener.ImageSelectListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the image path of the clicked row to the adapter's listener.
 */
public final class MyWorkClickListener implements View.OnClickListener
{
    public final MyWorkAdapter adapter;
    public final int position;

    public MyWorkClickListener(MyWorkAdapter adapter, int i)
    {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view)
    {
        MyWorkAdapter myWorkAdapter = adapter;
        ImageSelectListener imageSelectListener = myWorkAdapter.myWorkListener;
        // The path is looked up at click time, using the position captured when the row was bound.
        Object obj = myWorkAdapter.paths.get(this.position);
        Intrinsics.checkNotNullExpressionValue(obj, "arrayList[position]");
        imageSelectListener.onImageSelected((String) obj);
    }
}
