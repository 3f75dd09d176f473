/*
 * Builds the quote editor screen: a template picture in iv_image_edit with the quote drawn over it
 * in a ZoomTextView, plus a banner ad and a horizontal row of templates. Toolbar clicks all reach
 * onClick, which opens bottom-sheet dialogs whose adapters and listeners change the background,
 * text colour, font, size and spacing, rotation, shadow and aspect ratio. Text comes from a
 * full-screen dialog, the quotes list or a random stored quote. The activity keeps one Realm, the
 * current typeface and the split quote and author strings for all of these paths. Saving draws
 * layout_inflate into a JPEG in the shared Pictures area and opens PreviewActivity, sometimes
 * after an interstitial ad.
 */
package com.almenia.quotescreator.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.colorbox.HuePicker;
import com.almenia.quotescreator.colorbox.OpacityPicker;
import com.almenia.quotescreator.colorbox.SatValPicker;
import com.almenia.quotescreator.myutils.ZoomTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdHelper;
import app.ads.InterstitialActivity;
import app.adapter.ColorAdapter;
import app.adapter.FontAdapter;
import app.adapter.GradientsAdapter;
import app.adapter.TemplateAdapter;
import app.listener.FontSelectListener;
import app.listener.GradientSelectListener;
import app.listener.OnColorClickListener;
import app.listener.OnTemplateClickListener;
import app.model.ApiConfig;
import app.model.Font;
import app.model.QuoteModel;
import app.listeners.AdDismissCallback;
import app.listeners.AspectRatioListener;
import app.listeners.BackgroundModeListener;
import app.listeners.DialogCloseListener;
import app.listeners.DialogDismissListener;
import app.listeners.FontChangeObserver;
import app.listeners.FontRefreshListener;
import app.listeners.HueChangeListener;
import app.listeners.MainTextStyleListener;
import app.listeners.RotationSeekBarListener;
import app.listeners.ShadowColorPickListener;
import app.listeners.ShadowDxListener;
import app.listeners.ShadowDyListener;
import app.listeners.ShadowModeListener;
import app.listeners.ShadowOpacityListener;
import app.listeners.ShadowRadiusListener;
import app.listeners.SourcePickerListener;
import app.listeners.TextSizeSpacingListener;
import app.media.BitmapUtils;
import app.media.MediaUtils;
import app.model.GradientItem;
import app.util.RequestHelper;
import app.views.ColorPickerSeekBar;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * One onClick serves every toolbar button; it tells them apart by comparing the clicked view with
 * the cached view for each id, so a new button needs both a setOnClickListener call in onCreate
 * and a branch in onClick.
 */
public final class EditorActivity extends InterstitialActivity implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Maps Integer view ids to views for getCachedView. It is created on first lookup and lives as
     * long as the activity, so it is only valid for the layout set in onCreate.
     */
    public HashMap viewCache;
    /**
     * The quote and author are kept apart from the shown text, which joins them with a blank line.
     * This lets the text dialog refill each field on its own. Both start empty and change only
     * when a quote arrives from the Intent, the quotes list or the dialog's OK button.
     */
    public String quoteText = "";
    public String authorText = "";
    /**
     * Index into MediaUtils.templates. It starts at 0, so onCreate loads the first template's
     * picture and font, and the template row's click handler overwrites it.
     */
    public int templatePosition;
    /**
     * Current font of the main text and of the text dialog's fields. onCreate sets it before any
     * dialog can open; after that the font callback and the template callback replace it.
     */
    public Typeface typeface;
    /**
     * These four callbacks are built once in onCreate and handed to adapters each time a dialog
     * opens. onClick throws if one of them is still null.
     */
    public FontSelectListener fontCallback;
    public OnColorClickListener colorCallback;
    public OnColorClickListener backgroundColorCallback;
    public GradientSelectListener gradientCallback;
    public FontAdapter fontAdapter;
    public Realm realm;
    /**
     * The launchers are registered in onCreate because registerForActivityResult has to be called
     * before the activity is started. Later they are only launched.
     */
    public ActivityResultLauncher<Intent> resultLauncherBackground;
    public ActivityResultLauncher<Intent> resultLauncherImage;
    public ActivityResultLauncher<Intent> resultLauncherQuotes;

    /**
     * Returns the view for an id. A cached non-null view is returned at once; otherwise
     * findViewById runs and its result is stored. A null result is stored too, but get then
     * returns null again, so that id is looked up anew on the next call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), found);
        return found;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout has to be set before the first getCachedView call, because findViewById has
        // nothing to search until then.
        setContentView(R.layout.activity_editor);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Either extra may be null when the activity is started without it. The check further down
        // accepts the pair only if the quote is non-empty and the author is non-null.
        String quote = getIntent().getStringExtra("quotes");
        String author = getIntent().getStringExtra("author");
        // Case-sensitive match (ignoreCase is false) that also accepts a null extra. When the
        // editor is opened from the quotes screen the text is already supplied, so the double-tap
        // hint is hidden from the start.
        if (StringsKt.equals(getIntent().getStringExtra("isFrom"), "Quotes", false)) {
            AppCompatTextView doubleTapHint = (AppCompatTextView) getCachedView(R.id.btn_double_tap);
            Intrinsics.checkNotNullExpressionValue(doubleTapHint, "btn_double_tap");
            doubleTapHint.setVisibility(View.GONE);
        }
        // Opened here and closed in onDestroy; the font dialog and the random-quote button both
        // query it in between.
        this.realm = Realm.getDefaultInstance();
        LinearLayout bannerContainer = (LinearLayout) getCachedView(R.id.banner_container);
        Intrinsics.checkNotNullExpressionValue(bannerContainer, "banner_container");
        AppCompatTextView adLabel = (AppCompatTextView) getCachedView(R.id.txt_ad);
        Intrinsics.checkNotNullExpressionValue(adLabel, "txt_ad");
        AdHelper.loadBanner(this, "ca-app-pub-0000000000000000/0000000000", bannerContainer, adLabel);
        // The font path is "fonts/" followed by the template's fontFile, so a fontFile of "a.ttf"
        // loads the asset "fonts/a.ttf". This must run before the setQuoteText call below, which
        // throws if typeface is still null.
        Typeface initialTypeface = Typeface.createFromAsset(getAssets(), RequestHelper.builderOf("fonts/").append(MediaUtils.templates.get(this.templatePosition).fontFile).toString());
        Intrinsics.checkNotNullExpressionValue(initialTypeface, "Typeface.createFromAsset…a[positionTemplate].font)");
        this.typeface = initialTypeface;
        Glide.with(getApplicationContext()).load("file:///android_asset/" + MediaUtils.templates.get(this.templatePosition).imageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into((AppCompatImageView) getCachedView(R.id.iv_image_edit));
        // Called with a font file path chosen in the font dialog. The file is loaded with
        // Typeface.createFromFile, stored as the current typeface and applied to the main text; a
        // NullPointerException on the way is printed and the old font stays.
        this.fontCallback = new FontSelectListener() {
            @Override
            public void onFontClick(String path) {
                Intrinsics.checkNotNullParameter(path, "path");
                try {
                    EditorActivity editorActivity = EditorActivity.this;
                    Typeface fontTypeface = Typeface.createFromFile(path);
                    Intrinsics.checkNotNullExpressionValue(fontTypeface, "Typeface.createFromFile(path)");
                    Objects.requireNonNull(editorActivity);
                    Intrinsics.checkNotNullParameter(fontTypeface, "<set-?>");
                    editorActivity.typeface = fontTypeface;
                    ZoomTextView zoomTextView = (ZoomTextView) EditorActivity.this.getCachedView(R.id.mainTextView);
                    Intrinsics.checkNotNullExpressionValue(zoomTextView, "mainTextView");
                    Typeface typeface = EditorActivity.this.typeface;
                    if (typeface != null) {
                        zoomTextView.setTypeface(typeface);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mTypeFaceFont");
                        throw null;
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        };
        // Sets the main text colour from a swatch string. The string must be in a form
        // Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB".
        this.colorCallback = new OnColorClickListener() {
            @Override
            public void onColorClick(String color) {
                Intrinsics.checkNotNullParameter(color, "path");
                ((ZoomTextView) EditorActivity.this.getCachedView(R.id.mainTextView)).setTextColor(Color.parseColor(color));
            }
        };
        // Clearing the image resource first is what lets the colour show, since the view's
        // background is drawn behind its image. Without it a template or picked photo would keep
        // covering the new colour.
        this.backgroundColorCallback = new OnColorClickListener() {
            @Override
            public void onColorClick(String color) {
                Intrinsics.checkNotNullParameter(color, "path");
                ((AppCompatImageView) EditorActivity.this.getCachedView(R.id.iv_image_edit)).setImageResource(0);
                ((AppCompatImageView) EditorActivity.this.getCachedView(R.id.iv_image_edit)).setBackgroundColor(Color.parseColor(color));
            }
        };
        // Turns two colour strings into a vertical gradient with color1 at the top and color2 at
        // the bottom and square corners. Like the plain colour callback, it removes the picture
        // first so that the background drawable is what shows.
        this.gradientCallback = new GradientSelectListener() {
            @Override
            public void onGradientSelected(String color1, String color2) {
                Intrinsics.checkNotNullParameter(color1, "rgb1");
                Intrinsics.checkNotNullParameter(color2, "rgb2");
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(color1), Color.parseColor(color2)});
                gradientDrawable.setCornerRadius(0.0f);
                ((AppCompatImageView) EditorActivity.this.getCachedView(R.id.iv_image_edit)).setImageResource(0);
                AppCompatImageView imageView = (AppCompatImageView) EditorActivity.this.getCachedView(R.id.iv_image_edit);
                Intrinsics.checkNotNullExpressionValue(imageView, "iv_image_edit");
                imageView.setBackground(gradientDrawable);
            }
        };
        ((ImageView) getCachedView(R.id.btn_back_editor)).setOnClickListener(this);
        ((LinearLayout) getCachedView(R.id.btn_background)).setOnClickListener(this);
        ((LinearLayout) getCachedView(R.id.btn_text)).setOnClickListener(this);
        ((LinearLayout) getCachedView(R.id.btn_property)).setOnClickListener(this);
        ((LinearLayout) getCachedView(R.id.btn_fonts)).setOnClickListener(this);
        ((LinearLayout) getCachedView(R.id.btn_color)).setOnClickListener(this);
        ((LinearLayout) getCachedView(R.id.btn_effects)).setOnClickListener(this);
        ((LinearLayout) getCachedView(R.id.btn_rotate)).setOnClickListener(this);
        ((LinearLayout) getCachedView(R.id.btn_shadow)).setOnClickListener(this);
        ((AppCompatImageView) getCachedView(R.id.btn_save)).setOnClickListener(this);
        ((AppCompatImageView) getCachedView(R.id.btn_background_color)).setOnClickListener(this);
        ((LinearLayout) getCachedView(R.id.btn_ratio)).setOnClickListener(this);
        // For a quote "Q" and author "B" the view shows "Q\n\nB", one blank line between them. The
        // parts are also stored so the text dialog opens prefilled.
        if (quote != null && !Intrinsics.areEqual(quote, "") && author != null) {
            this.quoteText = quote;
            this.authorText = author;
            setQuoteText(quote + "\n\n" + author);
        }
        // On a template tap the position, picture, font and text colour all follow the chosen
        // template. The quote text itself stays as it is. The template's color string goes through
        // Color.parseColor.
        OnTemplateClickListener onTemplateClickListener = new OnTemplateClickListener() {
            @Override
            public void onTemplateClick(final int position) {
                EditorActivity.this.templatePosition = position;
                Glide.with(EditorActivity.this.getApplicationContext()).load("file:///android_asset/" + MediaUtils.templates.get(position).imageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into((AppCompatImageView) EditorActivity.this.getCachedView(R.id.iv_image_edit));
                try {
                    EditorActivity editorActivity = EditorActivity.this;
                    Typeface templateTypeface = Typeface.createFromAsset(editorActivity.getAssets(), "fonts/" + MediaUtils.templates.get(position).fontFile);
                    Intrinsics.checkNotNullExpressionValue(templateTypeface, "Typeface.createFromAsset…eListData[position].font)");
                    Intrinsics.checkNotNullParameter(templateTypeface, "<set-?>");
                    editorActivity.typeface = templateTypeface;
                    ZoomTextView zoomTextView = (ZoomTextView) EditorActivity.this.getCachedView(R.id.mainTextView);
                    Intrinsics.checkNotNullExpressionValue(zoomTextView, "mainTextView");
                    Typeface typeface = EditorActivity.this.typeface;
                    if (typeface != null) {
                        zoomTextView.setTypeface(typeface);
                        ((ZoomTextView) EditorActivity.this.getCachedView(R.id.mainTextView)).setTextColor(Color.parseColor(MediaUtils.templates.get(position).color));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mTypeFaceFont");
                        throw null;
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        };
        RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.rv_home_template);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_home_template");
        // Span count 1 with horizontal orientation lays the templates out as a single
        // scrolling row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        RecyclerView templateList = (RecyclerView) getCachedView(R.id.rv_home_template);
        Intrinsics.checkNotNullExpressionValue(templateList, "rv_home_template");
        // The adapter gets the shared MediaUtils.templates list, the same list onCreate and the
        // click handler index into, so positions line up.
        templateList.setAdapter(new TemplateAdapter(this, MediaUtils.templates, onTemplateClickListener));
        // Puts the picked picture into iv_image_edit from the returned Intent's data URI. Nothing
        // happens unless the result code is RESULT_OK.
        ActivityResultLauncher<Intent> backgroundLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult activityResult) {
                Intrinsics.checkNotNullExpressionValue(activityResult, "result");
                // Only RESULT_OK is acted on; any other value leaves the picture as it was.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    Log.e("---------", "-------bg----resultLauncher-------" + (intent != null ? intent.getData() : null));
                    ((AppCompatImageView) EditorActivity.this.getCachedView(R.id.iv_image_edit)).setImageURI(intent != null ? intent.getData() : null);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(backgroundLauncher, "registerForActivityResul…          }\n            }");
        this.resultLauncherBackground = backgroundLauncher;
        // Same handling as the background launcher: on RESULT_OK the returned data URI becomes the
        // picture of iv_image_edit.
        ActivityResultLauncher<Intent> imageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult activityResult) {
                Intrinsics.checkNotNullExpressionValue(activityResult, "result");
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    Log.e("---------", "-----------resultLauncher-------" + (intent != null ? intent.getData() : null));
                    ((AppCompatImageView) EditorActivity.this.getCachedView(R.id.iv_image_edit)).setImageURI(intent != null ? intent.getData() : null);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(imageLauncher, "registerForActivityResul…          }\n            }");
        this.resultLauncherImage = imageLauncher;
        ActivityResultLauncher<Intent> quotesLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult activityResult) {
                Intrinsics.checkNotNullExpressionValue(activityResult, "result");
                // Only RESULT_OK is acted on. The quote and author from the returned Intent replace the
                // stored ones, and the combined text is shown at once without reopening the editor
                // dialog.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    Log.e("---------", "-----------resultLauncher-quotes------" + (intent != null ? intent.getData() : null));
                    String pickedAuthor = null;
                    String pickedQuote = intent != null ? intent.getStringExtra("quotes") : null;
                    if (intent != null) {
                        pickedAuthor = intent.getStringExtra("author");
                    }
                    Log.e("---------", "-----------resultLauncher-quotes------" + pickedQuote);
                    // The hint is hidden because the text view now holds a quote.
                    AppCompatTextView doubleTapHint = (AppCompatTextView) EditorActivity.this.getCachedView(R.id.btn_double_tap);
                    Intrinsics.checkNotNullExpressionValue(doubleTapHint, "btn_double_tap");
                    doubleTapHint.setVisibility(View.GONE);
                    EditorActivity editorActivity = EditorActivity.this;
                    // String.valueOf turns a missing extra into the four-letter text "null", so a
                    // result without a "quotes" or "author" extra stores and shows that text. The
                    // same happens in the concatenation passed to setQuoteText below.
                    String quoteString = String.valueOf(pickedQuote);
                    Objects.requireNonNull(editorActivity);
                    Intrinsics.checkNotNullParameter(quoteString, "<set-?>");
                    editorActivity.quoteText = quoteString;
                    EditorActivity editorActivity2 = EditorActivity.this;
                    String authorString = String.valueOf(pickedAuthor);
                    Objects.requireNonNull(editorActivity2);
                    Intrinsics.checkNotNullParameter(authorString, "<set-?>");
                    editorActivity2.authorText = authorString;
                    EditorActivity.this.setQuoteText(pickedQuote + "\n\n" + pickedAuthor);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(quotesLauncher, "registerForActivityResul…          }\n            }");
        this.resultLauncherQuotes = quotesLauncher;
        // One detector serves both the hint and the main text, so a double tap on either opens the
        // text dialog. Single touches pass through unhandled.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                EditorActivity.this.showTextEditorDialog();
                return super.onDoubleTap(motionEvent);
            }
        });
        ((AppCompatTextView) getCachedView(R.id.btn_double_tap)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                // The touch result is whatever the detector returns for the event, so the view's
                // own touch handling runs only for events the detector does not claim.
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
        ((ZoomTextView) getCachedView(R.id.mainTextView)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with getDefaultInstance in onCreate. After this, the Realm queries made for the
        // font dialog and random quotes are no longer usable.
        this.realm.close();
    }

    @Override
    public void onClick(View view) {
        // Branches are tried in order and the first match wins. Each dialog branch builds a fresh
        // Dialog, so nothing from one opening carries over to the next.
        if (Intrinsics.areEqual(view, (ImageView) getCachedView(R.id.btn_back_editor))) {
            onBackPressed();
        } else if (Intrinsics.areEqual(view, (AppCompatImageView) getCachedView(R.id.btn_background_color))) {
            // Opens the background colour sheet. Touching outside it or pressing back closes it.
            Dialog dialog = new Dialog(this, R.style.PauseDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_backgrond_color);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            if (window != null) {
                // Each editing dialog sits as a full-width sheet at the bottom of the screen.
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The radio group's listener is given both buttons and both lists so it can switch
            // which list is visible. The dialog opens in colour mode: colour list shown, gradient
            // list gone.
            RadioButton colorButton = (RadioButton) dialog.findViewById(R.id.btn_back_color);
            RadioButton gradientButton = (RadioButton) dialog.findViewById(R.id.btn_gradient_color);
            RecyclerView colorList = (RecyclerView) dialog.findViewById(R.id.rv_color_background);
            RecyclerView gradientList = (RecyclerView) dialog.findViewById(R.id.rv_gradient_background);
            ((RadioGroup) dialog.findViewById(R.id.radio_group_bg_color)).setOnCheckedChangeListener(new BackgroundModeListener(colorButton, gradientButton, colorList, gradientList));
            Intrinsics.checkNotNullExpressionValue(colorList, "rvColorBackground");
            colorList.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNullExpressionValue(gradientList, "rvGradientBackground");
            gradientList.setVisibility(View.GONE);
            // Each entry of the material_colors array is a colour string. ColorAdapter shows it
            // and hands it back to backgroundColorCallback, which calls Color.parseColor on it.
            String[] colors = getResources().getStringArray(R.array.material_colors);
            Intrinsics.checkNotNullExpressionValue(colors, "resources.getStringArray(R.array.material_colors)");
            // Seven columns, vertical, so the swatches wrap into rows of
            // seven.
            colorList.setLayoutManager(new GridLayoutManager(this, 7, RecyclerView.VERTICAL, false));
            // The callback fields are set in onCreate, so by the time a button can be clicked they
            // are non-null; the throw covers the case where they are not.
            OnColorClickListener onColorClickListener = this.backgroundColorCallback;
            if (onColorClickListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onClickBackgroundColor");
                throw null;
            }
            colorList.setAdapter(new ColorAdapter(this, colors, onColorClickListener));
            // The gradient list uses the same seven-column grid. Its items come from
            // MediaUtils.gradients and reach gradientCallback as two colour strings.
            gradientList.setLayoutManager(new GridLayoutManager(this, 7, RecyclerView.VERTICAL, false));
            ArrayList<GradientItem> arrayList = MediaUtils.gradients;
            GradientSelectListener gradientSelectListener = this.gradientCallback;
            if (gradientSelectListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onClickGradient");
                throw null;
            }
            gradientList.setAdapter(new GradientsAdapter(this, arrayList, gradientSelectListener));
            dialog.show();
        } else if (Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_background))) {
            // Background source sheet. Both source buttons use SourcePickerListener with the
            // activity and the dialog, told apart only by the first argument, 0 or 1. Cancel only
            // dismisses.
            Dialog dialog = new Dialog(this, R.style.PauseDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_background_picker);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            ((TextView) dialog.findViewById(R.id.buttonBackgroundPackages)).setOnClickListener(new SourcePickerListener(0, this, dialog));
            ((TextView) dialog.findViewById(R.id.buttonPhotoGallery)).setOnClickListener(new SourcePickerListener(1, this, dialog));
            ((TextView) dialog.findViewById(R.id.buttonCancel)).setOnClickListener(new DialogDismissListener(dialog));
            dialog.show();
        } else if (Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_ratio))) {
            // Aspect ratio sheet. Every button gets its own AspectRatioListener with a code:
            // button11 1, button45 2, button21 3, button12 4, button32 5, button23 6, button43 7,
            // button34 8, button169 9 and button916 0.
            Dialog dialog = new Dialog(this, R.style.PauseDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_ratio);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            ((LinearLayout) dialog.findViewById(R.id.button11)).setOnClickListener(new AspectRatioListener(1, this));
            ((LinearLayout) dialog.findViewById(R.id.button45)).setOnClickListener(new AspectRatioListener(2, this));
            ((LinearLayout) dialog.findViewById(R.id.button21)).setOnClickListener(new AspectRatioListener(3, this));
            ((LinearLayout) dialog.findViewById(R.id.button12)).setOnClickListener(new AspectRatioListener(4, this));
            ((LinearLayout) dialog.findViewById(R.id.button32)).setOnClickListener(new AspectRatioListener(5, this));
            ((LinearLayout) dialog.findViewById(R.id.button23)).setOnClickListener(new AspectRatioListener(6, this));
            ((LinearLayout) dialog.findViewById(R.id.button43)).setOnClickListener(new AspectRatioListener(7, this));
            ((LinearLayout) dialog.findViewById(R.id.button34)).setOnClickListener(new AspectRatioListener(8, this));
            ((LinearLayout) dialog.findViewById(R.id.button169)).setOnClickListener(new AspectRatioListener(9, this));
            ((LinearLayout) dialog.findViewById(R.id.button916)).setOnClickListener(new AspectRatioListener(0, this));
            dialog.show();
        } else if (Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_text))) {
            showTextEditorDialog();
        } else if (Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_property))) {
            Dialog dialog = new Dialog(this, R.style.PauseDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_text_attributes_picker);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The same objects go to each increase/decrease pair, so both buttons of a pair change
            // one running value. They are created again every time this dialog opens, so the
            // line spacing multiplier restarts at 1.0 and the text size at _7sdp; each copy only
            // receives the latest value.
            final Ref.FloatRef lineSpacingMultiplier = new Ref.FloatRef();
            lineSpacingMultiplier.element = 1.0f;
            final Ref.FloatRef lineSpacingCopy = new Ref.FloatRef();
            lineSpacingCopy.element = 0.0f;
            final Ref.FloatRef textSize = new Ref.FloatRef();
            textSize.element = getResources().getDimension(R.dimen._7sdp);
            final Ref.FloatRef textSizeCopy = new Ref.FloatRef();
            textSizeCopy.element = 0.0f;
            ((ImageView) dialog.findViewById(R.id.textSizeIncrease)).setOnClickListener(new TextSizeSpacingListener(0, this, textSizeCopy, textSize));
            ((ImageView) dialog.findViewById(R.id.textSizeDecrease)).setOnClickListener(new TextSizeSpacingListener(1, this, textSizeCopy, textSize));
            ((ImageView) dialog.findViewById(R.id.textAlignLeft)).setOnClickListener(new MainTextStyleListener(0, this));
            ((ImageView) dialog.findViewById(R.id.textAlignMiddle)).setOnClickListener(new MainTextStyleListener(1, this));
            ((ImageView) dialog.findViewById(R.id.textAlignRight)).setOnClickListener(new MainTextStyleListener(2, this));
            ((ImageView) dialog.findViewById(R.id.textLineSpacingIncrease)).setOnClickListener(new TextSizeSpacingListener(2, this, lineSpacingCopy, lineSpacingMultiplier));
            ((ImageView) dialog.findViewById(R.id.textLineSpacingDecrease)).setOnClickListener(new TextSizeSpacingListener(3, this, lineSpacingCopy, lineSpacingMultiplier));
            ((ImageView) dialog.findViewById(R.id.textLetterSpacingIncrease)).setOnClickListener(new MainTextStyleListener(3, this));
            ((ImageView) dialog.findViewById(R.id.textLetterSpacingDecrease)).setOnClickListener(new MainTextStyleListener(4, this));
            dialog.show();
        } else if (Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_fonts))) {
            // Font sheet. It lists enabled fonts from the Realm in a six-column grid and refreshes
            // when they change.
            Dialog dialog = new Dialog(this, R.style.PauseDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_fonts);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The uninitialized-property throw is taken only if realm was never set. onCreate sets
            // it before any click can arrive.
            Realm realm = this.realm;
            if (realm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("realm");
                throw null;
            }
            Intrinsics.checkNotNullParameter(realm, "realm");
            RealmResults<Font> fontResults;
            try {
                // checkIfValid throws if the Realm is closed or used off its thread. Any exception
                // from the query is printed and leaves fontResults null.
                realm.checkIfValid();
                RealmQuery realmQuery = new RealmQuery<>(realm, Font.class);
                // Only fonts whose enable field equals 1 are kept, oldest created_at first. The
                // results stay live, so rows that change later show up without a new query.
                realmQuery.sort("created_at", Sort.ASCENDING);
                realmQuery.equalTo("enable", 1);
                fontResults = realmQuery.findAll();
            } catch (Exception e) {
                e.printStackTrace();
                fontResults = null;
            }
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) dialog.findViewById(R.id.swipe_refresh_font);
            // A pull-to-refresh on the sheet is handed to FontRefreshListener together with the
            // layout, so the listener can end the refresh state.
            swipeRefreshLayout.setOnRefreshListener(new FontRefreshListener(this, swipeRefreshLayout));
            RecyclerView fontList = (RecyclerView) dialog.findViewById(R.id.font_listview);
            Intrinsics.checkNotNullExpressionValue(fontList, "fontRecyclerView");
            fontList.setLayoutManager(new GridLayoutManager(this, 6, RecyclerView.VERTICAL, false));
            // From here on fontResults has to be non-null; checkNotNull throws a
            // NullPointerException out of onClick if the query failed.
            Intrinsics.checkNotNull(fontResults);
            FontSelectListener fontSelectListener = this.fontCallback;
            if (fontSelectListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onClickFont");
                throw null;
            }
            // The adapter is kept in a field as well as set on the list, so the activity keeps a
            // reference to the current font adapter after this method returns.
            this.fontAdapter = new FontAdapter(this, fontResults, true, fontSelectListener);
            fontList.setAdapter(this.fontAdapter);
            // The observer is given the swipe layout and attached to the live results. Each time
            // the sheet opens, a new result set gets its own observer.
            FontChangeObserver fontChangeObserver = new FontChangeObserver<>(swipeRefreshLayout);
            fontResults.addChangeListener(fontChangeObserver);
            dialog.show();
        } else if (Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_color))) {
            // Text colour sheet. It uses the same swatch array and grid as the background colour
            // sheet, but the picks go to colorCallback, which colours the main text.
            Dialog dialog = new Dialog(this, R.style.PauseDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.dialog_color);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            String[] colors = getResources().getStringArray(R.array.material_colors);
            Intrinsics.checkNotNullExpressionValue(colors, "resources.getStringArray(R.array.material_colors)");
            RecyclerView colorList = (RecyclerView) dialog.findViewById(R.id.color_listview);
            Intrinsics.checkNotNullExpressionValue(colorList, "colorRecyclerview");
            colorList.setLayoutManager(new GridLayoutManager(this, 7, RecyclerView.VERTICAL, false));
            OnColorClickListener onColorClickListener = this.colorCallback;
            if (onColorClickListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onClickColor");
                throw null;
            }
            colorList.setAdapter(new ColorAdapter(this, colors, onColorClickListener));
            dialog.show();
        } else if (!Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_effects))) {
            if (Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_rotate))) {
                // Rotation sheet. The seek bar's changes go to RotationSeekBarListener with the
                // activity, and the close icon only dismisses.
                Dialog dialog = new Dialog(this, R.style.PauseDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_rotate);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                ((SeekBar) dialog.findViewById(R.id.seekbarRotate)).setOnSeekBarChangeListener(new RotationSeekBarListener(this));
                ((ImageView) dialog.findViewById(R.id.btn_close_rotate)).setOnClickListener(new DialogCloseListener(dialog));
                dialog.show();
            } else if (Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_shadow))) {
                // Shadow sheet. Its radio group switches between the size controls and the colour
                // controls.
                Dialog dialog = new Dialog(this, R.style.PauseDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_text_shadow);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                RadioButton shadowColorButton = (RadioButton) dialog.findViewById(R.id.text_shadow_color);
                RadioButton shadowSizeButton = (RadioButton) dialog.findViewById(R.id.text_shadow_size);
                LinearLayout shadowSizeLayout = (LinearLayout) dialog.findViewById(R.id.layout_shadow_size);
                LinearLayout shadowColorLayout = (LinearLayout) dialog.findViewById(R.id.layout_shadow_color);
                ((RadioGroup) dialog.findViewById(R.id.radio_group)).setOnCheckedChangeListener(new ShadowModeListener(shadowColorButton, shadowSizeButton, shadowSizeLayout, shadowColorLayout));
                // These holders are shared by every shadow listener, so a change from any slider
                // or picker is applied together with the latest values of the other three. Each
                // opening starts again at dx 0, dy 0, radius 1 and red, not at the shadow the text
                // has now.
                Ref.FloatRef shadowDx = new Ref.FloatRef();
                shadowDx.element = 0.0f;
                Ref.FloatRef shadowDy = new Ref.FloatRef();
                shadowDy.element = 0.0f;
                Ref.FloatRef shadowRadius = new Ref.FloatRef();
                shadowRadius.element = 1.0f;
                Ref.IntRef shadowColor = new Ref.IntRef();
                shadowColor.element = Color.RED;
                ((SeekBar) dialog.findViewById(R.id.seekTextShadowLeftRight)).setOnSeekBarChangeListener(new ShadowDxListener(this, shadowDx, shadowRadius, shadowDy, shadowColor));
                ((SeekBar) dialog.findViewById(R.id.seekTextShadowTopDown)).setOnSeekBarChangeListener(new ShadowDyListener(this, shadowDy, shadowRadius, shadowDx, shadowColor));
                ((SeekBar) dialog.findViewById(R.id.seekTextShadowRedius)).setOnSeekBarChangeListener(new ShadowRadiusListener(this, shadowRadius, shadowDx, shadowDy, shadowColor));
                ((SatValPicker) dialog.findViewById(R.id.satValBox)).setOnColorSelectedListener(new ShadowColorPickListener(this, dialog, shadowColor, shadowRadius, shadowDx, shadowDy));
                ((HuePicker) dialog.findViewById(R.id.hueBar)).setOnHuePickedListener(new HueChangeListener(dialog));
                SeekBar hueSeekBar = (HuePicker) dialog.findViewById(R.id.hueBar);
                Intrinsics.checkNotNullExpressionValue(hueSeekBar, "dialog.hueBar");
                // A range of 0 to 360 gives one progress step per hue degree, and the bar starts
                // at 0.
                hueSeekBar.setMax(360);
                ColorPickerSeekBar hueBar = (HuePicker) dialog.findViewById(R.id.hueBar);
                Intrinsics.checkNotNullExpressionValue(hueBar, "dialog.hueBar");
                hueBar.setProgress(0);
                ((OpacityPicker) dialog.findViewById(R.id.opacityBar)).setOnOpacityPickedListener(new ShadowOpacityListener(this, shadowColor, shadowRadius, shadowDx, shadowDy));
                dialog.show();
            } else if (Intrinsics.areEqual(view, (AppCompatImageView) getCachedView(R.id.btn_save))) {
                // If an interstitial is loaded, AdDismissCallback is set and the ad is shown, and
                // saving is not called here. Otherwise another ad is requested and the picture is
                // saved at once.
                InterstitialAd interstitialAd = ApiConfig.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this));
                    // The static field is read again before show, so if it was cleared in between,
                    // the ad is not shown.
                    InterstitialAd interstitialAd2 = ApiConfig.interstitialAd;
                    if (interstitialAd2 != null) {
                        interstitialAd2.show(this);
                    }
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    loadInterstitialIfNeeded();
                    saveImage();
                }
            }
        }
    }

    /**
     * An empty string is ignored and the current text stays. Otherwise the current typeface is
     * applied first, then the text is set twice; the second call, with the SPANNABLE buffer type,
     * is the one that stays. A NullPointerException is printed and leaves the view unchanged.
     */
    public final void setQuoteText(String text) {
        if (!Intrinsics.areEqual(text, "")) {
            try {
                ZoomTextView zoomTextView = (ZoomTextView) getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(zoomTextView, "mainTextView");
                Typeface typeface = this.typeface;
                if (typeface != null) {
                    zoomTextView.setTypeface(typeface);
                    ZoomTextView zoomTextView2 = (ZoomTextView) getCachedView(R.id.mainTextView);
                    Intrinsics.checkNotNullExpressionValue(zoomTextView2, "mainTextView");
                    zoomTextView2.setText(text);
                    ((ZoomTextView) getCachedView(R.id.mainTextView)).setText(text, TextView.BufferType.SPANNABLE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mTypeFaceFont");
                throw null;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public final void showTextEditorDialog() {
        // Unlike the toolbar sheets this dialog uses the default dialog theme.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_text_picker);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window background is transparent, and the window is centred and MATCH_PARENT both
            // ways, so the layout fills the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Gravity is set on the attributes object; the width and height are set after copyFrom
            // so they are the values passed to setAttributes.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            Window dialogWindow = dialog.getWindow();
            Intrinsics.checkNotNull(dialogWindow);
            Intrinsics.checkNotNullExpressionValue(dialogWindow, "dialog.window!!");
            attributes.copyFrom(dialogWindow.getAttributes());
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            // The keyboard opens together with the dialog.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // Both fields take the current font and start with the stored quote and author, so
        // reopening the dialog shows the last confirmed text.
        final EditText quoteField = (EditText) dialog.findViewById(R.id.exit_text_quote);
        final EditText authorField = (EditText) dialog.findViewById(R.id.exit_text_author);
        Intrinsics.checkNotNullExpressionValue(quoteField, "edtTextQuote");
        Typeface typeface = this.typeface;
        if (typeface != null) {
            quoteField.setTypeface(typeface);
            Intrinsics.checkNotNullExpressionValue(authorField, "edtTextAuthor");
            Typeface typeface2 = this.typeface;
            if (typeface2 != null) {
                authorField.setTypeface(typeface2);
                quoteField.setText(this.quoteText);
                authorField.setText(this.authorText);
                ((ImageView) dialog.findViewById(R.id.image_view_close_text)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                ((ImageView) dialog.findViewById(R.id.image_view_clear_text)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        EditText quoteInput = quoteField;
                        Intrinsics.checkNotNullExpressionValue(quoteInput, "edtTextQuote");
                        quoteInput.getText().clear();
                        EditText authorInput = authorField;
                        Intrinsics.checkNotNullExpressionValue(authorInput, "edtTextAuthor");
                        authorInput.getText().clear();
                    }
                });
                ((ImageView) dialog.findViewById(R.id.image_view_ok_text)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        dialog.dismiss();
                        AppCompatTextView doubleTapHint = (AppCompatTextView) EditorActivity.this.getCachedView(R.id.btn_double_tap);
                        Intrinsics.checkNotNullExpressionValue(doubleTapHint, "btn_double_tap");
                        doubleTapHint.setVisibility(View.GONE);
                        EditText quoteInput = quoteField;
                        Intrinsics.checkNotNullExpressionValue(quoteInput, "edtTextQuote");
                        String quote = quoteInput.getText().toString();
                        EditText authorInput = authorField;
                        Intrinsics.checkNotNullExpressionValue(authorInput, "edtTextAuthor");
                        String author = authorInput.getText().toString();
                        EditorActivity.this.setQuoteText(RequestHelper.concatThree(quote, "\n\n", author));
                        EditorActivity editorActivity = EditorActivity.this;
                        Objects.requireNonNull(editorActivity);
                        Intrinsics.checkNotNullParameter(quote, "<set-?>");
                        editorActivity.quoteText = quote;
                        EditorActivity editorActivity2 = EditorActivity.this;
                        Objects.requireNonNull(editorActivity2);
                        Intrinsics.checkNotNullParameter(author, "<set-?>");
                        editorActivity2.authorText = author;
                    }
                });
                ((LinearLayout) dialog.findViewById(R.id.btn_quote_list)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        dialog.dismiss();
                        // The quotes screen is opened with isFrom "Editor", and its result goes to
                        // the quotes launcher registered in onCreate, which fills the text
                        // directly.
                        Intent intent = new Intent(EditorActivity.this, QuotesActivity.class).putExtra("isFrom", "Editor");
                        Intrinsics.checkNotNullExpressionValue(intent, "Intent(this, QuotesActiv…Extra(\"isFrom\", \"Editor\")");
                        ActivityResultLauncher<Intent> activityResultLauncher = EditorActivity.this.resultLauncherQuotes;
                        if (activityResultLauncher != null) {
                            activityResultLauncher.launch(intent, null);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("resultLauncherQuotes");
                            throw null;
                        }
                    }
                });
                ((LinearLayout) dialog.findViewById(R.id.btn_random_quotes)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Picks a stored quote at random and fills the fields only; the shown text
                        // changes when OK is pressed.
                        try {
                            Realm realm = EditorActivity.this.realm;
                            Editable authorEditable = null;
                            if (realm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("realm");
                                throw null;
                            }
                            Intrinsics.checkNotNullParameter(realm, "realm");
                            QuoteModel quoteModel;
                            try {
                                Random random = new Random();
                                RealmResults<QuoteModel> allQuotes = AdHelper.getAllQuotes(realm);
                                // nextInt(size) gives an index from 0 to size-1; for 5 quotes that
                                // is 0 to 4. With no quotes nextInt(0) throws
                                // IllegalArgumentException, which the catch turns into null, so
                                // both fields keep their text.
                                quoteModel = allQuotes != null ? (QuoteModel) allQuotes.get(random.nextInt(allQuotes.size())) : null;
                            } catch (Exception e) {
                                e.printStackTrace();
                                quoteModel = null;
                            }
                            if (quoteModel != null) {
                                EditText quoteInput = quoteField;
                                Intrinsics.checkNotNullExpressionValue(quoteInput, "edtTextQuote");
                                EditorActivity editorActivity = EditorActivity.this;
                                String text = quoteModel.getQuote();
                                Objects.requireNonNull(editorActivity);
                                Editable newEditable = Editable.Factory.getInstance().newEditable(text);
                                Intrinsics.checkNotNullExpressionValue(newEditable, "Editable.Factory.getInstance().newEditable(this)");
                                quoteInput.setText(newEditable);
                                EditText authorInput = authorField;
                                Intrinsics.checkNotNullExpressionValue(authorInput, "edtTextAuthor");
                                Realm realm2 = EditorActivity.this.realm;
                                if (realm2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("realm");
                                    throw null;
                                }
                                // The author is found by the quote's author id. If no name comes
                                // back, authorEditable stays null and setText(null) leaves the
                                // author field empty.
                                String authorName = AdHelper.getAuthorName(realm2, quoteModel.getAuthorId());
                                if (authorName != null) {
                                    Objects.requireNonNull(EditorActivity.this);
                                    authorEditable = Editable.Factory.getInstance().newEditable(authorName);
                                    Intrinsics.checkNotNullExpressionValue(authorEditable, "Editable.Factory.getInstance().newEditable(this)");
                                }
                                authorInput.setText(authorEditable);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The dialog is made cancelable after it is shown, so back or an outside touch
                // dismisses it like the close icon.
                dialog.show();
                dialog.setCancelable(true);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mTypeFaceFont");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mTypeFaceFont");
        throw null;
    }

    /**
     * Runs after the save interstitial is dismissed and before the picture is saved: it asks for
     * the next interstitial, as the save path without a loaded ad does.
     */
    public final void resumeAfterAd() {
        loadInterstitialIfNeeded();
    }

    /**
     * Renders the editing area into a bitmap, writes it as a JPEG and opens the preview.
     */
    public final void saveImage() {
        AppCompatTextView doubleTapHint = (AppCompatTextView) getCachedView(R.id.btn_double_tap);
        Intrinsics.checkNotNullExpressionValue(doubleTapHint, "btn_double_tap");
        // The hint is hidden first so it is not drawn into the saved picture.
        doubleTapHint.setVisibility(View.GONE);
        View view = (RelativeLayout) getCachedView(R.id.layout_inflate);
        Intrinsics.checkNotNullExpressionValue(view, "layout_inflate");
        Intrinsics.checkNotNullParameter(view, "view");
        Bitmap bitmap;
        Drawable drawable;
        // An ImageView holding a bitmap is taken as is; any other view is drawn onto a white canvas.
        if (view instanceof ImageView && (drawable = ((ImageView) view).getDrawable()) != null
                && drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            view.clearFocus();
            // A scale of 1.0 keeps the bitmap at the view's pixel size; a 1080×1350 layout gives a
            // 1080×1350 bitmap.
            bitmap = BitmapUtils.createBitmap((int) (view.getWidth() * 1.0f), (int) (view.getHeight() * 1.0f),
                    Bitmap.Config.ARGB_8888, 3);
            Intrinsics.checkNotNull(bitmap);
            Canvas canvas = BitmapUtils.canvas;
            // The canvas is a shared static object, so drawing is serialized on it.
            // setBitmap(null) at the end detaches the bitmap so the canvas does not keep it.
            synchronized (canvas) {
                canvas.setBitmap(bitmap);
                canvas.save();
                // Opaque white is painted first so transparent parts of the layout come out white
                // in the JPEG, which has no alpha channel.
                canvas.drawColor(Color.WHITE);
                canvas.scale(1.0f, 1.0f);
                view.draw(canvas);
                canvas.restore();
                canvas.setBitmap(null);
            }
        }
        if (bitmap != null) {
            Log.e("---------", "-----------bitmap--------");
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            Intrinsics.checkNotNullParameter(this, "context");
            // The picture goes into a folder named after the app under the public Pictures
            // directory. Its name is "img_" followed by the current time in milliseconds, so each
            // save gets a new name.
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File folder = new File(externalStoragePublicDirectory, getResources().getString(R.string.app_name));
            String baseName = RequestHelper.builderOf("img_").append(System.currentTimeMillis()).toString();
            // From Android Q on, the file is created through MediaStore with a relative path
            // instead of a direct file. Older versions take the else branch and write the file
            // themselves.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("mime_type", "image/jpeg");
                // date_added is stored in seconds (milliseconds divided by 1000), while datetaken
                // keeps milliseconds.
                contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                }
                contentValues.put("_display_name", baseName);
                contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/" + getResources().getString(R.string.app_name));
                // is_pending stays true while the bytes are written, which keeps the entry hidden
                // from other apps. The update below clears it only after saveBitmapJpeg returns.
                // If opening the stream throws FileNotFoundException, the entry is left pending.
                // No preview is opened then.
                contentValues.put("is_pending", (Boolean) true);
                // The returned URI is both the write target and the row updated afterwards;
                // checkNotNull throws if the insert gives null.
                Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                Intrinsics.checkNotNull(imageUri);
                try {
                    MediaUtils.saveBitmapJpeg(bitmap, getContentResolver().openOutputStream(imageUri));
                    // The same values are reused with is_pending set to false, so the update
                    // rewrites the other columns with the same data and makes the picture visible.
                    contentValues.put("is_pending", (Boolean) false);
                    getContentResolver().update(imageUri, contentValues, null, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // mkdirs also creates missing parent folders. If the folder still cannot be
                // created, opening the stream below throws FileNotFoundException, which is caught.
                // The save then ends without a preview.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // On older versions the JPEG is written straight to the file and then registered
                // under its absolute path in the _data column, so the gallery lists it.
                File imageFile = new File(folder, RequestHelper.concat(baseName, ".jpg"));
                try {
                    MediaUtils.saveBitmapJpeg(bitmap, new FileOutputStream(imageFile));
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_data", imageFile.getAbsolutePath());
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // This path is built and the preview is started on both branches once the picture is
            // written.
            String savedPath = RequestHelper.appendAndBuild(new StringBuilder().append(folder.getAbsolutePath()), File.separator, baseName, ".jpg");
            // The preview gets that path under the "current_pos_img" extra.
            startActivity(new Intent(this, PreviewActivity.class).putExtra("current_pos_img", savedPath));
        }
    }
}
