/*
 * Shows a list of image paths as thumbnails and reports the tapped path to an image-select
 * listener. The item count follows the list size. Each bind loads the path at that position with
 * Glide, then attaches a MyWorkClickListener that holds only the index and reads the path back
 * from the same list when tapped.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.almenia.quotescreator.R;

import app.holder.MyWorkViewHolder;
import app.listener.ImageSelectListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MyWorkAdapter extends RecyclerView.Adapter
{
    /**
     * The adapter reads this list directly, so changes to it appear only after the adapter is
     * notified.
     */
    public final ArrayList<String> paths;
    public final ImageSelectListener myWorkListener;
    public final Context context;


    public MyWorkAdapter(Context context, ArrayList<String> paths, ImageSelectListener myWorkListener)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(paths, "arrayList");
        Intrinsics.checkNotNullParameter(myWorkListener, "onClickMyWork");
        this.context = context;
        this.paths = paths;
        this.myWorkListener = myWorkListener;
    }

    @Override
    public int getItemCount()
    {
        return this.paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MyWorkViewHolder myWorkViewHolder = (MyWorkViewHolder) holder;
        // The path is passed to Glide unchanged. DiskCacheStrategy.ALL with skipMemoryCache(true)
        // keeps cached data on disk but keeps decoded images out of memory.
        Glide.with(this.context.getApplicationContext()).load(this.paths.get(position)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(myWorkViewHolder.image);
        myWorkViewHolder.image.setOnClickListener(new MyWorkClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mywork, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MyWorkViewHolder(view);
    }
}
