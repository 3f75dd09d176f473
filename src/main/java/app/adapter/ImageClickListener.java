/*
 * Sends the tapped gallery image to the adapter's listener. On click it looks up images at the
 * position captured when the row was bound. It throws if that entry is null; otherwise it passes
 * the string to onImageSelected.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ImageClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        app.listener.ImageSelectListener listener = this.adapter.listener;
        String image = this.adapter.images.get(this.position);
        Intrinsics.checkNotNullExpressionValue(image, "arrayList[position]");
        listener.onImageSelected(image);
    }

    public ImageClickListener(GalleryAdapter galleryAdapter, int position) {
        this.adapter = galleryAdapter;
        this.position = position;
    }
}
