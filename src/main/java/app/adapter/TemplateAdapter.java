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

/**
 * Lists templates held in a plain ArrayList. The name, color, font and preview image for each row
 * all come from the item's fields and the app's assets.
 */
public final class TemplateAdapter extends RecyclerView.Adapter
{
    public Activity activity;
    public OnTemplateClickListener templateListener;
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;
        TextView textView = templateViewHolder.nameText;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.txt_name");
        textView.setText(this.templates.get(i).name);
        // The color must be a string that Color.parseColor accepts, such as "#FF0000". Any other
        // value makes the bind throw IllegalArgumentException.
        templateViewHolder.nameText.setTextColor(Color.parseColor(this.templates.get(i).color));
        TextView textView2 = templateViewHolder.nameText;
        Intrinsics.checkNotNullExpressionValue(textView2, "holder.txt_name");
        AssetManager assets = this.activity.getAssets();
        // The font is read from assets under fonts/, so fontFile "a.ttf" gives "fonts/a.ttf". A
        // new Typeface is created on every bind.
        textView2.setTypeface(Typeface.createFromAsset(assets, new StringBuilder("fonts/").append(this.templates.get(i).fontFile).toString()));
        Glide.with(this.activity.getApplicationContext()).load(new StringBuilder("file:///android_asset/").append(this.templates.get(i).thumb).toString()).apply(((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).skipMemoryCache(true)).into(templateViewHolder.image);
        // The position is captured at bind time, and a rebind replaces the listener.
        templateViewHolder.image.setOnClickListener(new TemplateClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.row_template, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(acti…_template, parent, false)");
        return new TemplateViewHolder(inflate);
    }
}
