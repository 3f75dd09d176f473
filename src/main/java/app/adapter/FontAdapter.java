package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

import app.data.ApiConfig;
import app.data.Font;

import app.model.q0;

import io.realm.OrderedRealmCollection;

import java.util.Objects;

/**
 * Row adapter for Font entries from the OrderedRealmCollection handed to super. Each row shows a
 * preview image and reports clicks to onClickFont.
 */
public final class FontAdapter extends q0 {
    public final Context context;
    public app.listener.FontSelectListener onClickFont;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        k.m.b.d.e(holder, "holder");
        app.viewholder.FontViewHolder fontViewHolder = (app.viewholder.FontViewHolder) holder;
        // The item may be null. The URL is then still built, ending in the text "null", because
        // StringBuilder appends a null String that way.
        Font font = (Font) g(position);
        e.d.a.i_2 requestManager = e.d.a.b.d(this.context);
        // Preview image lives under the fonts base URL, named after the font
        Uri uri = Uri.parse(new StringBuilder().append(ApiConfig.fontsBaseUrl).append(font != null ? font.getFileName() : null).toString());
        // Throws NullPointerException here before any request is built if no request manager came
        // back.
        Objects.requireNonNull(requestManager);
        e.d.a.h_2<Drawable> request = new e.d.a.h_2<>(requestManager.n, requestManager, Drawable.class, requestManager.o).w(uri).a(((e.d.a.q.f) new e.d.a.q.f().d(e.d.a.m.u.k_2.a_4)).l(false));
        request.v(fontViewHolder.imgFont);
        // Holders are recycled, so the listener is replaced on every bind to carry this row's
        // font, which may be null.
        fontViewHolder.imgFont.setOnClickListener(new FontClickListener(this, font, fontViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        k.m.b.d.e(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fonts, parent, false);
        k.m.b.d.d(view, "view");
        return new app.viewholder.FontViewHolder(view);
    }

    public FontAdapter(Context context, OrderedRealmCollection<Font> data, boolean autoUpdate, app.listener.FontSelectListener onClickFont) {
        super(data, autoUpdate);
        k.m.b.d.e(context, "context");
        k.m.b.d.e(data, "data");
        k.m.b.d.e(onClickFont, "onClickFont");
        this.context = context;
        this.onClickFont = onClickFont;
    }
}
