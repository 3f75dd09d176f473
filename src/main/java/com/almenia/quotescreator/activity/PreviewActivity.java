/*
 * Shows a saved quote image full screen and wires its share, delete and back buttons. The image
 * path comes from the "current_pos_img" intent extra. It is passed unchanged to Glide and to one
 * ShareClickListener per button, each given its own action constant. Every view lookup goes
 * through findCachedView.
 */
package com.almenia.quotescreator.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.almenia.quotescreator.R;
import com.bumptech.glide.Glide;

import app.ads.AdHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PreviewActivity extends AppCompatActivity {

    public static final int DEFAULT_ACTION;

    static {
        DEFAULT_ACTION = 0;
    }

    /**
     * Maps boxed view ids to views; created lazily on the first lookup.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Null when the extra is missing; ShareClickListener then builds its file from the text
        // "null".
        String imagePath = getIntent().getStringExtra("current_pos_img");

        Glide.with(this).load(imagePath).into((AppCompatImageView)findCachedView(R.id.iv_preview_quotes));

        LinearLayout bannerContainer = (LinearLayout) findCachedView(R.id.banner_container);
        // These checks throw if the layout has no such views, before the banner is requested.
        Intrinsics.checkNotNullExpressionValue(bannerContainer, "banner_container");
        AppCompatTextView txtAd = (AppCompatTextView) findCachedView(R.id.txt_ad);
        Intrinsics.checkNotNullExpressionValue(txtAd, "txt_ad");

        AdHelper.loadBanner(this, "YOUR_BANNER_AD_UNIT_ID", bannerContainer, txtAd);

        ((AppCompatImageView)findCachedView(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PreviewActivity.this.onBackPressed();
            }
        });

        ((AppCompatImageView)findCachedView(R.id.iv_fb_share)).setOnClickListener(new ShareClickListener(ShareClickListener.FACEBOOK, this, imagePath));

        ((AppCompatImageView)findCachedView(R.id.iv_insta_share)).setOnClickListener(new ShareClickListener(ShareClickListener.INSTAGRAM, this, imagePath));

        ((AppCompatImageView)findCachedView(R.id.iv_whatsapp_share)).setOnClickListener(new ShareClickListener(ShareClickListener.WHATSAPP, this, imagePath));

        ((AppCompatImageView)findCachedView(R.id.iv_share)).setOnClickListener(new ShareClickListener(ShareClickListener.SHARE, this, imagePath));

        ((AppCompatImageView)findCachedView(R.id.iv_delete)).setOnClickListener(new ShareClickListener(ShareClickListener.DELETE, this, imagePath));
    }

    // Finds a view by id, caching the result for later lookups.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A null result is stored too, but get returns null for it again, so a missing id is
        // looked up on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
