/*
 * Shows templates from a list as rows whose name is drawn in the template's own color and font,
 * with a thumbnail taken from the app's assets. Each bind reads the item at its position, sets the
 * text, parses the color, loads the font from the assets' fonts folder and loads the thumbnail
 * through Glide's asset URL form. A TemplateClickListener then reports the tapped position.
 */
package app.adapter;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.almenia.quotescreator.R;

import app.model.TemplateItem;
import app.holder.TemplateViewHolder;
import app.listener.OnTemplateClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TemplateAdapter extends RecyclerView.Adapter
{
    public Activity activity;
    public OnTemplateClickListener templateListener;
    /**
     * Read on every bind and when a row is tapped; getItemCount follows its size.
     */
    public ArrayList<TemplateItem> templates;


    public TemplateAdapter(Activity activity, ArrayList<TemplateItem> templates, OnTemplateClickListener templateListener)
    {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(templates, "DataList");
        Intrinsics.checkNotNullParameter(templateListener, "onClickTemplate");
        this.activity = activity;
        this.templates = templates;
        this.templateListener = templateListener;
    }

    @Override
    public int getItemCount()
    {
        return this.templates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;
        TextView nameText = templateViewHolder.nameText;
        Intrinsics.checkNotNullExpressionValue(nameText, "holder.txt_name");
        nameText.setText(this.templates.get(position).name);
        // The color string must be in a format Color.parseColor accepts, such as "#336699", or the
        // bind throws.
        templateViewHolder.nameText.setTextColor(Color.parseColor(this.templates.get(position).color));
        TextView typefaceTarget = templateViewHolder.nameText;
        Intrinsics.checkNotNullExpressionValue(typefaceTarget, "holder.txt_name");
        AssetManager assets = this.activity.getAssets();
        // A font file named serif.ttf is loaded from the asset path fonts/serif.ttf. A new
        // Typeface is built on every bind.
        typefaceTarget.setTypeface(Typeface.createFromAsset(assets, new StringBuilder("fonts/").append(this.templates.get(position).fontFile).toString()));
        Glide.with(this.activity.getApplicationContext()).load(new StringBuilder("file:///android_asset/").append(this.templates.get(position).thumb).toString()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(templateViewHolder.image);
        templateViewHolder.image.setOnClickListener(new TemplateClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.activity).inflate(R.layout.row_template, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(acti…_template, parent, false)");
        return new TemplateViewHolder(view);
    }
}
