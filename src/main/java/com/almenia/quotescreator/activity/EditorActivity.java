package com.almenia.quotescreator.activity;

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
import android.view.MotionEvent;
import android.view.View;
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

public final class EditorActivity extends InterstitialActivity implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    public HashMap viewCache;
    public String quoteText = "";
    public String authorText = "";
    public int templatePosition;
    public Typeface typeface;
    public FontSelectListener fontCallback;
    public OnColorClickListener colorCallback;
    public OnColorClickListener backgroundColorCallback;
    public GradientSelectListener gradientCallback;
    public FontAdapter fontAdapter;
    public Realm realm;
    public ActivityResultLauncher<Intent> resultLauncherBackground;
    public ActivityResultLauncher<Intent> resultLauncherImage;
    public ActivityResultLauncher<Intent> resultLauncherQuotes;

    /**
     * Looks views up by id once and keeps them in viewCache. A null result is stored, but get then
     * returns null, so the next call searches again. Ids must belong to the content view set in
     * onCreate; dialog views are looked up on the dialog instead.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_editor);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String stringExtra = getIntent().getStringExtra("quotes");
        String stringExtra2 = getIntent().getStringExtra("author");
        if (StringsKt.equals(getIntent().getStringExtra("isFrom"), "Quotes", false)) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) getCachedView(R.id.btn_double_tap);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView, "btn_double_tap");
            appCompatTextView.setVisibility(View.GONE);
        }
        this.realm = Realm.getDefaultInstance();
        LinearLayout linearLayout = (LinearLayout) getCachedView(R.id.banner_container);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "banner_container");
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) getCachedView(R.id.txt_ad);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "txt_ad");
        AdHelper.loadBanner(this, "ca-app-pub-0000000000000000/0000000000", linearLayout, appCompatTextView2);
        // templatePosition still holds 0 here unless it was assigned before onCreate, so the
        // editor opens with the first template's font and image. The typeface has to be set before
        // setQuoteText below, which applies text only once a typeface exists.
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), RequestHelper.builderOf("fonts/").append(MediaUtils.templates.get(this.templatePosition).fontFile).toString());
        Intrinsics.checkNotNullExpressionValue(createFromAsset, "Typeface.createFromAsset…a[positionTemplate].font)");
        this.typeface = createFromAsset;
        Glide.with(getApplicationContext()).load("file:///android_asset/" + MediaUtils.templates.get(this.templatePosition).imageUrl).apply(((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).skipMemoryCache(true)).into((AppCompatImageView) getCachedView(R.id.iv_image_edit));
        // The dialogs opened from onClick read these callback fields, so the fields are assigned
        // here before any click listener is attached.
        this.fontCallback = new FontSelectListener() {
            @Override
            public void onFontClick(String str) {
                Intrinsics.checkNotNullParameter(str, "path");
                try {
                    EditorActivity editorActivity = EditorActivity.this;
                    // The typeface field is replaced before the view is updated. Only
                    // NullPointerException is caught here.
                    Typeface createFromFile = Typeface.createFromFile(str);
                    Intrinsics.checkNotNullExpressionValue(createFromFile, "Typeface.createFromFile(path)");
                    Objects.requireNonNull(editorActivity);
                    Intrinsics.checkNotNullParameter(createFromFile, "<set-?>");
                    editorActivity.typeface = createFromFile;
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
        this.colorCallback = new OnColorClickListener() {
            @Override
            public void onColorClick(String str) {
                Intrinsics.checkNotNullParameter(str, "path");
                ((ZoomTextView) EditorActivity.this.getCachedView(R.id.mainTextView)).setTextColor(Color.parseColor(str));
            }
        };
        this.backgroundColorCallback = new OnColorClickListener() {
            @Override
            public void onColorClick(String str) {
                Intrinsics.checkNotNullParameter(str, "path");
                ((AppCompatImageView) EditorActivity.this.getCachedView(R.id.iv_image_edit)).setImageResource(0);
                ((AppCompatImageView) EditorActivity.this.getCachedView(R.id.iv_image_edit)).setBackgroundColor(Color.parseColor(str));
            }
        };
        this.gradientCallback = new GradientSelectListener() {
            @Override
            public void onGradientSelected(String str, String str2) {
                Intrinsics.checkNotNullParameter(str, "rgb1");
                Intrinsics.checkNotNullParameter(str2, "rgb2");
                // Colour rgb1 at the top fades into rgb2 at the bottom, with square corners.
                // Resource 0 again clears the image so the gradient is visible.
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(str), Color.parseColor(str2)});
                gradientDrawable.setCornerRadius(0.0f);
                ((AppCompatImageView) EditorActivity.this.getCachedView(R.id.iv_image_edit)).setImageResource(0);
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) EditorActivity.this.getCachedView(R.id.iv_image_edit);
                Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "iv_image_edit");
                appCompatImageView3.setBackground(gradientDrawable);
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
        // Text is applied only when a non-empty quote and a non-null author both came with the
        // intent. Quote and author are kept apart for the editor dialog and joined by a blank line
        // for display: "Hello" and "Me" give "Hello\n\nMe".
        if (stringExtra != null && !Intrinsics.areEqual(stringExtra, "") && stringExtra2 != null) {
            this.quoteText = stringExtra;
            this.authorText = stringExtra2;
            setQuoteText(stringExtra + "\n\n" + stringExtra2);
        }
        OnTemplateClickListener onTemplateClickListener = new OnTemplateClickListener() {
            @Override
            public void onTemplateClick(final int i) {
                // Stored so that templatePosition names the template whose image and font are on
                // screen.
                EditorActivity.this.templatePosition = i;
                Glide.with(EditorActivity.this.getApplicationContext()).load("file:///android_asset/" + MediaUtils.templates.get(i).imageUrl).apply(((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).skipMemoryCache(true)).into((AppCompatImageView) EditorActivity.this.getCachedView(R.id.iv_image_edit));
                try {
                    EditorActivity editorActivity = EditorActivity.this;
                    // The template's font replaces any font picked earlier from the font dialog.
                    Typeface createFromAsset2 = Typeface.createFromAsset(editorActivity.getAssets(), "fonts/" + MediaUtils.templates.get(i).fontFile);
                    Intrinsics.checkNotNullExpressionValue(createFromAsset2, "Typeface.createFromAsset…eListData[position].font)");
                    Intrinsics.checkNotNullParameter(createFromAsset2, "<set-?>");
                    editorActivity.typeface = createFromAsset2;
                    ZoomTextView zoomTextView = (ZoomTextView) EditorActivity.this.getCachedView(R.id.mainTextView);
                    Intrinsics.checkNotNullExpressionValue(zoomTextView, "mainTextView");
                    Typeface typeface = EditorActivity.this.typeface;
                    if (typeface != null) {
                        zoomTextView.setTypeface(typeface);
                        ((ZoomTextView) EditorActivity.this.getCachedView(R.id.mainTextView)).setTextColor(Color.parseColor(MediaUtils.templates.get(i).color));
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
        // Span count 1 with orientation 0 (horizontal) lays the templates out as a single
        // scrolling row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
        RecyclerView recyclerView2 = (RecyclerView) getCachedView(R.id.rv_home_template);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "rv_home_template");
        recyclerView2.setAdapter(new TemplateAdapter(this, MediaUtils.templates, onTemplateClickListener));
        // registerForActivityResult must run while the activity is being created, before it is
        // started; registering later throws IllegalStateException. All three launchers are
        // therefore created here and only launched from click handlers.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult activityResult) {
                Intrinsics.checkNotNullExpressionValue(activityResult, "result");
                // Only -1 is acted on; any other value leaves the picture as it was.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    Log.e("---------", "-------bg----resultLauncher-------" + (intent != null ? intent.getData() : null));
                    ((AppCompatImageView) EditorActivity.this.getCachedView(R.id.iv_image_edit)).setImageURI(intent != null ? intent.getData() : null);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul…          }\n            }");
        this.resultLauncherBackground = registerForActivityResult;
        ActivityResultLauncher<Intent> registerForActivityResult2 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult activityResult) {
                Intrinsics.checkNotNullExpressionValue(activityResult, "result");
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    Log.e("---------", "-----------resultLauncher-------" + (intent != null ? intent.getData() : null));
                    ((AppCompatImageView) EditorActivity.this.getCachedView(R.id.iv_image_edit)).setImageURI(intent != null ? intent.getData() : null);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult2, "registerForActivityResul…          }\n            }");
        this.resultLauncherImage = registerForActivityResult2;
        ActivityResultLauncher<Intent> registerForActivityResult3 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult activityResult) {
                Intrinsics.checkNotNullExpressionValue(activityResult, "result");
                // Only -1 is acted on. The quote and author from the returned Intent replace the
                // stored ones, and the combined text is shown at once without reopening the editor
                // dialog.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    Log.e("---------", "-----------resultLauncher-quotes------" + (intent != null ? intent.getData() : null));
                    String str = null;
                    String stringExtra3 = intent != null ? intent.getStringExtra("quotes") : null;
                    if (intent != null) {
                        str = intent.getStringExtra("author");
                    }
                    Log.e("---------", "-----------resultLauncher-quotes------" + stringExtra3);
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) EditorActivity.this.getCachedView(R.id.btn_double_tap);
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "btn_double_tap");
                    appCompatTextView3.setVisibility(View.GONE);
                    EditorActivity editorActivity = EditorActivity.this;
                    String valueOf = String.valueOf(stringExtra3);
                    Objects.requireNonNull(editorActivity);
                    Intrinsics.checkNotNullParameter(valueOf, "<set-?>");
                    editorActivity.quoteText = valueOf;
                    EditorActivity editorActivity2 = EditorActivity.this;
                    String valueOf2 = String.valueOf(str);
                    Objects.requireNonNull(editorActivity2);
                    Intrinsics.checkNotNullParameter(valueOf2, "<set-?>");
                    editorActivity2.authorText = valueOf2;
                    EditorActivity.this.setQuoteText(stringExtra3 + "\n\n" + str);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult3, "registerForActivityResul…          }\n            }");
        this.resultLauncherQuotes = registerForActivityResult3;
        // One detector serves both the hint label and the quote text, so a double tap on either
        // opens the text editor. super.onDoubleTap returns false.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                EditorActivity.this.showTextEditorDialog();
                return super.onDoubleTap(motionEvent);
            }
        });
        ((AppCompatTextView) getCachedView(R.id.btn_double_tap)).setOnTouchListener(new View.OnTouchListener() {
            // Returning the detector's result lets the view's own touch handling run whenever the
            // detector does not consume the event.
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
        ((ZoomTextView) getCachedView(R.id.mainTextView)).setOnTouchListener(new View.OnTouchListener() {
            // Same as the hint label. ZoomTextView still gets every event the detector leaves
            // unconsumed.
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.realm.close();
    }

    @Override
    public void onClick(View view) {
        if (Intrinsics.areEqual(view, (ImageView) getCachedView(R.id.btn_back_editor))) {
            onBackPressed();
        } else if (Intrinsics.areEqual(view, (AppCompatImageView) getCachedView(R.id.btn_background_color))) {
            Dialog dialog2 = new Dialog(this, R.style.PauseDialog);
            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog2.setContentView(R.layout.dialog_backgrond_color);
            dialog2.setCanceledOnTouchOutside(true);
            dialog2.setCancelable(true);
            Window window = dialog2.getWindow();
            if (window != null) {
                // 80 is Gravity.BOTTOM, and (-1, -2) is MATCH_PARENT wide by WRAP_CONTENT high.
                // Each editing dialog therefore sits as a full-width sheet at the bottom of the
                // screen.
                window.setGravity(80);
                window.setLayout(-1, -2);
            }
            RadioButton radioButton = (RadioButton) dialog2.findViewById(R.id.btn_back_color);
            RadioButton radioButton2 = (RadioButton) dialog2.findViewById(R.id.btn_gradient_color);
            RecyclerView recyclerView = (RecyclerView) dialog2.findViewById(R.id.rv_color_background);
            RecyclerView recyclerView2 = (RecyclerView) dialog2.findViewById(R.id.rv_gradient_background);
            ((RadioGroup) dialog2.findViewById(R.id.radio_group_bg_color)).setOnCheckedChangeListener(new BackgroundModeListener(radioButton, radioButton2, recyclerView, recyclerView2));
            // The plain-colour list is shown first and the gradient list hidden; the radio group
            // switches between them.
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvColorBackground");
            recyclerView.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "rvGradientBackground");
            recyclerView2.setVisibility(View.GONE);
            String[] stringArray = getResources().getStringArray(R.array.material_colors);
            Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.material_colors)");
            // Seven columns with orientation 1 (vertical), so the swatches wrap into rows of
            // seven.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 7, 1, false));
            OnColorClickListener onColorClickListener = this.backgroundColorCallback;
            if (onColorClickListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onClickBackgroundColor");
                throw null;
            }
            recyclerView.setAdapter(new ColorAdapter(this, stringArray, onColorClickListener));
            recyclerView2.setLayoutManager(new GridLayoutManager(this, 7, 1, false));
            ArrayList<GradientItem> arrayList = MediaUtils.gradients;
            GradientSelectListener gradientSelectListener = this.gradientCallback;
            if (gradientSelectListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onClickGradient");
                throw null;
            }
            recyclerView2.setAdapter(new GradientsAdapter(this, arrayList, gradientSelectListener));
            dialog2.show();
        } else if (Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_background))) {
            Dialog dialog3 = new Dialog(this, R.style.PauseDialog);
            dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog3.setContentView(R.layout.dialog_background_picker);
            dialog3.setCanceledOnTouchOutside(true);
            dialog3.setCancelable(true);
            Window window2 = dialog3.getWindow();
            if (window2 != null) {
                window2.setGravity(80);
                window2.setLayout(-1, -2);
            }
            ((TextView) dialog3.findViewById(R.id.buttonBackgroundPackages)).setOnClickListener(new SourcePickerListener(0, this, dialog3));
            ((TextView) dialog3.findViewById(R.id.buttonPhotoGallery)).setOnClickListener(new SourcePickerListener(1, this, dialog3));
            ((TextView) dialog3.findViewById(R.id.buttonCancel)).setOnClickListener(new DialogDismissListener(dialog3));
            dialog3.show();
        } else if (Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_ratio))) {
            // Each ratio button gets its own AspectRatioListener, told apart only by the integer.
            // button916 takes 0, while the other buttons take 1 to 9 in the order listed.
            Dialog dialog4 = new Dialog(this, R.style.PauseDialog);
            dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog4.setContentView(R.layout.dialog_ratio);
            dialog4.setCanceledOnTouchOutside(true);
            dialog4.setCancelable(true);
            Window window3 = dialog4.getWindow();
            if (window3 != null) {
                window3.setGravity(80);
                window3.setLayout(-1, -2);
            }
            ((LinearLayout) dialog4.findViewById(R.id.button11)).setOnClickListener(new AspectRatioListener(1, this));
            ((LinearLayout) dialog4.findViewById(R.id.button45)).setOnClickListener(new AspectRatioListener(2, this));
            ((LinearLayout) dialog4.findViewById(R.id.button21)).setOnClickListener(new AspectRatioListener(3, this));
            ((LinearLayout) dialog4.findViewById(R.id.button12)).setOnClickListener(new AspectRatioListener(4, this));
            ((LinearLayout) dialog4.findViewById(R.id.button32)).setOnClickListener(new AspectRatioListener(5, this));
            ((LinearLayout) dialog4.findViewById(R.id.button23)).setOnClickListener(new AspectRatioListener(6, this));
            ((LinearLayout) dialog4.findViewById(R.id.button43)).setOnClickListener(new AspectRatioListener(7, this));
            ((LinearLayout) dialog4.findViewById(R.id.button34)).setOnClickListener(new AspectRatioListener(8, this));
            ((LinearLayout) dialog4.findViewById(R.id.button169)).setOnClickListener(new AspectRatioListener(9, this));
            ((LinearLayout) dialog4.findViewById(R.id.button916)).setOnClickListener(new AspectRatioListener(0, this));
            dialog4.show();
        } else if (Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_text))) {
            showTextEditorDialog();
        } else if (Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_property))) {
            Dialog dialog5 = new Dialog(this, R.style.PauseDialog);
            dialog5.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog5.setContentView(R.layout.dialog_text_attributes_picker);
            dialog5.setCanceledOnTouchOutside(true);
            dialog5.setCancelable(true);
            Window window4 = dialog5.getWindow();
            if (window4 != null) {
                window4.setGravity(80);
                window4.setLayout(-1, -2);
            }
            // The same objects go to each increase/decrease pair, so both buttons of a pair change
            // one running value. They are created again every time this dialog opens, so the
            // values restart at 1.0 and 0 for spacing, and at 0 with a _7sdp step for size.
            final Ref.FloatRef lineSpacingMultiplier = new Ref.FloatRef();
            lineSpacingMultiplier.element = 1.0f;
            final Ref.FloatRef lineSpacingExtra = new Ref.FloatRef();
            lineSpacingExtra.element = 0.0f;
            final Ref.FloatRef textSizeStep = new Ref.FloatRef();
            // getDimension returns the _7sdp dimension already converted to pixels for the current
            // screen density.
            textSizeStep.element = getResources().getDimension(R.dimen._7sdp);
            final Ref.FloatRef textSizeOffset = new Ref.FloatRef();
            textSizeOffset.element = 0.0f;
            ((ImageView) dialog5.findViewById(R.id.textSizeIncrease)).setOnClickListener(new TextSizeSpacingListener(0, this, textSizeOffset, textSizeStep));
            ((ImageView) dialog5.findViewById(R.id.textSizeDecrease)).setOnClickListener(new TextSizeSpacingListener(1, this, textSizeOffset, textSizeStep));
            ((ImageView) dialog5.findViewById(R.id.textAlignLeft)).setOnClickListener(new MainTextStyleListener(0, this));
            ((ImageView) dialog5.findViewById(R.id.textAlignMiddle)).setOnClickListener(new MainTextStyleListener(1, this));
            ((ImageView) dialog5.findViewById(R.id.textAlignRight)).setOnClickListener(new MainTextStyleListener(2, this));
            ((ImageView) dialog5.findViewById(R.id.textLineSpacingIncrease)).setOnClickListener(new TextSizeSpacingListener(2, this, lineSpacingExtra, lineSpacingMultiplier));
            ((ImageView) dialog5.findViewById(R.id.textLineSpacingDecrease)).setOnClickListener(new TextSizeSpacingListener(3, this, lineSpacingExtra, lineSpacingMultiplier));
            ((ImageView) dialog5.findViewById(R.id.textLetterSpacingIncrease)).setOnClickListener(new MainTextStyleListener(3, this));
            ((ImageView) dialog5.findViewById(R.id.textLetterSpacingDecrease)).setOnClickListener(new MainTextStyleListener(4, this));
            dialog5.show();
        } else if (Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_fonts))) {
            Dialog dialog6 = new Dialog(this, R.style.PauseDialog);
            dialog6.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog6.setContentView(R.layout.dialog_fonts);
            dialog6.setCanceledOnTouchOutside(true);
            dialog6.setCancelable(true);
            Window window5 = dialog6.getWindow();
            if (window5 != null) {
                window5.setGravity(80);
                window5.setLayout(-1, -2);
            }
            // Fonts come from the Realm opened in onCreate. If the query throws, fontResults is
            // left null.
            Realm realm = this.realm;
            if (realm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("realm");
                throw null;
            }
            Intrinsics.checkNotNullParameter(realm, "realm");
            RealmResults<Font> fontResults;
            try {
                realm.checkIfValid();
                RealmQuery realmQuery = new RealmQuery<>(realm, Font.class);
                realmQuery.sort("created_at", Sort.ASCENDING);
                realmQuery.equalTo("enable", 1);
                fontResults = realmQuery.findAll();
            } catch (Exception e) {
                e.printStackTrace();
                fontResults = null;
            }
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) dialog6.findViewById(R.id.swipe_refresh_font);
            swipeRefreshLayout.setOnRefreshListener(new FontRefreshListener(this, swipeRefreshLayout));
            RecyclerView recyclerView3 = (RecyclerView) dialog6.findViewById(R.id.font_listview);
            Intrinsics.checkNotNullExpressionValue(recyclerView3, "fontRecyclerView");
            recyclerView3.setLayoutManager(new GridLayoutManager(this, 6, 1, false));
            Intrinsics.checkNotNull(fontResults);
            FontSelectListener fontSelectListener = this.fontCallback;
            if (fontSelectListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onClickFont");
                throw null;
            }
            // A new adapter replaces the field's previous one each time the font dialog opens.
            this.fontAdapter = new FontAdapter(this, fontResults, true, fontSelectListener);
            recyclerView3.setAdapter(this.fontAdapter);
            FontChangeObserver fontChangeObserver = new FontChangeObserver<>(swipeRefreshLayout);
            fontResults.addChangeListener(fontChangeObserver);
            dialog6.show();
        } else if (Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_color))) {
            Dialog dialog7 = new Dialog(this, R.style.PauseDialog);
            dialog7.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog7.setCanceledOnTouchOutside(true);
            dialog7.setContentView(R.layout.dialog_color);
            dialog7.setCancelable(true);
            Window window6 = dialog7.getWindow();
            if (window6 != null) {
                window6.setGravity(80);
                window6.setLayout(-1, -2);
            }
            String[] stringArray2 = getResources().getStringArray(R.array.material_colors);
            Intrinsics.checkNotNullExpressionValue(stringArray2, "resources.getStringArray(R.array.material_colors)");
            RecyclerView recyclerView4 = (RecyclerView) dialog7.findViewById(R.id.color_listview);
            Intrinsics.checkNotNullExpressionValue(recyclerView4, "colorRecyclerview");
            recyclerView4.setLayoutManager(new GridLayoutManager(this, 7, 1, false));
            OnColorClickListener onColorClickListener2 = this.colorCallback;
            if (onColorClickListener2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onClickColor");
                throw null;
            }
            recyclerView4.setAdapter(new ColorAdapter(this, stringArray2, onColorClickListener2));
            dialog7.show();
        } else if (!Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_effects))) {
            if (Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_rotate))) {
                Dialog dialog8 = new Dialog(this, R.style.PauseDialog);
                dialog8.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog8.setContentView(R.layout.dialog_rotate);
                dialog8.setCanceledOnTouchOutside(true);
                dialog8.setCancelable(true);
                Window window7 = dialog8.getWindow();
                if (window7 != null) {
                    window7.setGravity(80);
                    window7.setLayout(-1, -2);
                }
                ((SeekBar) dialog8.findViewById(R.id.seekbarRotate)).setOnSeekBarChangeListener(new RotationSeekBarListener(this));
                ((ImageView) dialog8.findViewById(R.id.btn_close_rotate)).setOnClickListener(new DialogCloseListener(dialog8));
                dialog8.show();
            } else if (Intrinsics.areEqual(view, (LinearLayout) getCachedView(R.id.btn_shadow))) {
                Dialog dialog9 = new Dialog(this, R.style.PauseDialog);
                dialog9.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog9.setContentView(R.layout.dialog_text_shadow);
                dialog9.setCanceledOnTouchOutside(true);
                dialog9.setCancelable(true);
                Window window8 = dialog9.getWindow();
                if (window8 != null) {
                    window8.setGravity(80);
                    window8.setLayout(-1, -2);
                }
                RadioButton radioButton3 = (RadioButton) dialog9.findViewById(R.id.text_shadow_color);
                RadioButton radioButton4 = (RadioButton) dialog9.findViewById(R.id.text_shadow_size);
                LinearLayout linearLayout = (LinearLayout) dialog9.findViewById(R.id.layout_shadow_size);
                LinearLayout linearLayout2 = (LinearLayout) dialog9.findViewById(R.id.layout_shadow_color);
                ((RadioGroup) dialog9.findViewById(R.id.radio_group)).setOnCheckedChangeListener(new ShadowModeListener(radioButton3, radioButton4, linearLayout, linearLayout2));
                // The shadow starts with no offset, radius 1.0 and red. Every shadow control gets
                // the same objects, so moving one control re-applies the others' current values
                // instead of resetting them.
                Ref.FloatRef shadowDx = new Ref.FloatRef();
                shadowDx.element = 0.0f;
                Ref.FloatRef shadowDy = new Ref.FloatRef();
                shadowDy.element = 0.0f;
                Ref.FloatRef shadowRadius = new Ref.FloatRef();
                shadowRadius.element = 1.0f;
                Ref.IntRef shadowColor = new Ref.IntRef();
                shadowColor.element = Color.RED;
                ((SeekBar) dialog9.findViewById(R.id.seekTextShadowLeftRight)).setOnSeekBarChangeListener(new ShadowDxListener(this, shadowDx, shadowRadius, shadowDy, shadowColor));
                ((SeekBar) dialog9.findViewById(R.id.seekTextShadowTopDown)).setOnSeekBarChangeListener(new ShadowDyListener(this, shadowDy, shadowRadius, shadowDx, shadowColor));
                ((SeekBar) dialog9.findViewById(R.id.seekTextShadowRedius)).setOnSeekBarChangeListener(new ShadowRadiusListener(this, shadowRadius, shadowDx, shadowDy, shadowColor));
                ((SatValPicker) dialog9.findViewById(R.id.satValBox)).setOnColorSelectedListener(new ShadowColorPickListener(this, dialog9, shadowColor, shadowRadius, shadowDx, shadowDy));
                ((HuePicker) dialog9.findViewById(R.id.hueBar)).setOnHuePickedListener(new HueChangeListener(dialog9));
                SeekBar seekBar5 = (HuePicker) dialog9.findViewById(R.id.hueBar);
                Intrinsics.checkNotNullExpressionValue(seekBar5, "dialog.hueBar");
                // The hue range is 0 to 360, one step per degree of the colour wheel, and it
                // starts at 0.
                seekBar5.setMax(360);
                ColorPickerSeekBar hueBar = (HuePicker) dialog9.findViewById(R.id.hueBar);
                Intrinsics.checkNotNullExpressionValue(hueBar, "dialog.hueBar");
                hueBar.setProgress(0);
                ((OpacityPicker) dialog9.findViewById(R.id.opacityBar)).setOnOpacityPickedListener(new ShadowOpacityListener(this, shadowColor, shadowRadius, shadowDx, shadowDy));
                dialog9.show();
            } else if (Intrinsics.areEqual(view, (AppCompatImageView) getCachedView(R.id.btn_save))) {
                // When an interstitial is loaded, a dismiss callback is registered before it is
                // shown, and saveImage is not called on this path. Without one, another load is
                // requested and the image is saved immediately.
                InterstitialAd interstitialAd = ApiConfig.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this));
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

    public final void setQuoteText(String str) {
        String str2 = str;
        // An empty string is ignored and the current text stays. An empty quote with an empty
        // author still arrives as "\n\n" and is shown.
        if (!Intrinsics.areEqual(str2, "")) {
            try {
                ZoomTextView zoomTextView = (ZoomTextView) getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(zoomTextView, "mainTextView");
                Typeface typeface = this.typeface;
                if (typeface != null) {
                    // The typeface goes on before the text. The final setText stores the text as a
                    // spannable buffer.
                    zoomTextView.setTypeface(typeface);
                    ZoomTextView zoomTextView2 = (ZoomTextView) getCachedView(R.id.mainTextView);
                    Intrinsics.checkNotNullExpressionValue(zoomTextView2, "mainTextView");
                    zoomTextView2.setText(str2);
                    ((ZoomTextView) getCachedView(R.id.mainTextView)).setText(str2, TextView.BufferType.SPANNABLE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mTypeFaceFont");
                throw null;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Full-screen editor for the quote and author. Both fields are prefilled from quoteText and
     * authorText and use the current typeface, so this can only run after onCreate has set it.
     */
    public final void showTextEditorDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_text_picker);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window background is transparent. 17 is Gravity.CENTER, and -1 by -1 is
            // MATCH_PARENT both ways, so the layout fills the screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = 17;
            Window window2 = dialog.getWindow();
            Intrinsics.checkNotNull(window2);
            Intrinsics.checkNotNullExpressionValue(window2, "dialog.window!!");
            attributes.copyFrom(window2.getAttributes());
            attributes.width = -1;
            attributes.height = -1;
            window.setAttributes(attributes);
            // 4 is SOFT_INPUT_STATE_VISIBLE, so the keyboard opens together with the dialog.
            window.setSoftInputMode(4);
        }
        final EditText editText = (EditText) dialog.findViewById(R.id.exit_text_quote);
        final EditText editText2 = (EditText) dialog.findViewById(R.id.exit_text_author);
        Intrinsics.checkNotNullExpressionValue(editText, "edtTextQuote");
        Typeface typeface = this.typeface;
        if (typeface != null) {
            editText.setTypeface(typeface);
            Intrinsics.checkNotNullExpressionValue(editText2, "edtTextAuthor");
            Typeface typeface2 = this.typeface;
            if (typeface2 != null) {
                editText2.setTypeface(typeface2);
                editText.setText(this.quoteText.toString());
                editText2.setText(this.authorText.toString());
                ((ImageView) dialog.findViewById(R.id.image_view_close_text)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                ((ImageView) dialog.findViewById(R.id.image_view_clear_text)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        EditText editText3 = editText;
                        Intrinsics.checkNotNullExpressionValue(editText3, "edtTextQuote");
                        // Only the two fields are cleared; the stored quote and author change only
                        // when OK is tapped.
                        editText3.getText().clear();
                        EditText editText4 = editText2;
                        Intrinsics.checkNotNullExpressionValue(editText4, "edtTextAuthor");
                        editText4.getText().clear();
                    }
                });
                ((ImageView) dialog.findViewById(R.id.image_view_ok_text)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Shows the edited text first and then keeps quote and author apart, so
                        // the next opening of this dialog starts from them. Both empty still shows
                        // "\n\n".
                        dialog.dismiss();
                        AppCompatTextView appCompatTextView = (AppCompatTextView) EditorActivity.this.getCachedView(R.id.btn_double_tap);
                        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "btn_double_tap");
                        appCompatTextView.setVisibility(View.GONE);
                        EditText editText3 = editText;
                        Intrinsics.checkNotNullExpressionValue(editText3, "edtTextQuote");
                        String obj = editText3.getText().toString();
                        EditText editText4 = editText2;
                        Intrinsics.checkNotNullExpressionValue(editText4, "edtTextAuthor");
                        String obj2 = editText4.getText().toString();
                        EditorActivity.this.setQuoteText(RequestHelper.concatThree(obj, "\n\n", obj2));
                        EditorActivity editorActivity = EditorActivity.this;
                        Objects.requireNonNull(editorActivity);
                        Intrinsics.checkNotNullParameter(obj, "<set-?>");
                        editorActivity.quoteText = obj;
                        EditorActivity editorActivity2 = EditorActivity.this;
                        Objects.requireNonNull(editorActivity2);
                        Intrinsics.checkNotNullParameter(obj2, "<set-?>");
                        editorActivity2.authorText = obj2;
                    }
                });
                ((LinearLayout) dialog.findViewById(R.id.btn_quote_list)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The dialog closes before launching. The chosen quote comes back through
                        // resultLauncherQuotes, which fills the text itself.
                        dialog.dismiss();
                        Intent putExtra = new Intent(EditorActivity.this, QuotesActivity.class).putExtra("isFrom", "Editor");
                        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(this, QuotesActiv…Extra(\"isFrom\", \"Editor\")");
                        ActivityResultLauncher<Intent> activityResultLauncher = EditorActivity.this.resultLauncherQuotes;
                        if (activityResultLauncher != null) {
                            activityResultLauncher.launch(putExtra, null);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("resultLauncherQuotes");
                            throw null;
                        }
                    }
                });
                ((LinearLayout) dialog.findViewById(R.id.btn_random_quotes)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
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
                                // nextInt(size) picks an index from 0 to size-1. With no quotes,
                                // nextInt(0) throws IllegalArgumentException, and the catch leaves
                                // both fields unchanged.
                                quoteModel = allQuotes != null ? (QuoteModel) allQuotes.get(random.nextInt(allQuotes.size())) : null;
                            } catch (Exception e) {
                                e.printStackTrace();
                                quoteModel = null;
                            }
                            // A random quote only fills the two fields; nothing on screen changes
                            // until OK is tapped.
                            if (quoteModel != null) {
                                EditText editText3 = editText;
                                Intrinsics.checkNotNullExpressionValue(editText3, "edtTextQuote");
                                EditorActivity editorActivity = EditorActivity.this;
                                String text = quoteModel.getQuote();
                                Objects.requireNonNull(editorActivity);
                                Editable newEditable = Editable.Factory.getInstance().newEditable(text);
                                Intrinsics.checkNotNullExpressionValue(newEditable, "Editable.Factory.getInstance().newEditable(this)");
                                editText3.setText(newEditable);
                                EditText editText4 = editText2;
                                Intrinsics.checkNotNullExpressionValue(editText4, "edtTextAuthor");
                                Realm realm2 = EditorActivity.this.realm;
                                if (realm2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("realm");
                                    throw null;
                                }
                                String authorName = AdHelper.getAuthorName(realm2, quoteModel.getAuthorId());
                                if (authorName != null) {
                                    Objects.requireNonNull(EditorActivity.this);
                                    authorEditable = Editable.Factory.getInstance().newEditable(authorName);
                                    Intrinsics.checkNotNullExpressionValue(authorEditable, "Editable.Factory.getInstance().newEditable(this)");
                                }
                                // When no author name is found, null is passed and the author
                                // field shows empty text.
                                editText4.setText(authorEditable);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                });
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

    public final void saveImage() {
        // The double-tap hint is hidden before the layout is drawn into the bitmap.
        AppCompatTextView appCompatTextView = (AppCompatTextView) getCachedView(R.id.btn_double_tap);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "btn_double_tap");
        appCompatTextView.setVisibility(View.GONE);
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
            // The bitmap matches the laid-out view pixel for pixel (factor 1.0). A 1080×1350 view
            // gives a 1080×1350 ARGB_8888 bitmap at 4 bytes per pixel.
            bitmap = BitmapUtils.createBitmap((int) (view.getWidth() * 1.0f), (int) (view.getHeight() * 1.0f),
                    Bitmap.Config.ARGB_8888, 3);
            Intrinsics.checkNotNull(bitmap);
            Canvas canvas = BitmapUtils.canvas;
            // BitmapUtils.canvas is one shared Canvas, so it is locked while it is bound to this
            // bitmap. setBitmap(null) at the end unbinds it, so the shared canvas keeps no hold on
            // this bitmap and the next caller starts unbound.
            synchronized (canvas) {
                canvas.setBitmap(bitmap);
                canvas.save();
                // -1 is 0xFFFFFFFF, opaque white. It is painted first so transparent parts of the
                // layout come out white in the JPEG, which has no alpha channel.
                canvas.drawColor(-1);
                canvas.scale(1.0f, 1.0f);
                view.draw(canvas);
                canvas.restore();
                canvas.setBitmap(null);
            }
        }
        if (bitmap != null) {
            Log.e("---------", "-----------bitmap--------");
            ArrayList<String> arrayList = MediaUtils.paths;
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            Intrinsics.checkNotNullParameter(this, "context");
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File file = new File(externalStoragePublicDirectory, getResources().getString(R.string.app_name));
            // The name stem comes from the current time in milliseconds: 1234 gives "img_1234".
            // The file branch and the preview path add ".jpg".
            String sb = RequestHelper.builderOf("img_").append(System.currentTimeMillis()).toString();
            // From API 29 the image goes only through MediaStore, under Pictures/<app name>, and
            // no File is written directly. Below 29 the folder is created, the JPEG is written
            // into it, and its path is then registered with MediaStore.
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("mime_type", "image/jpeg");
                // date_added is in seconds and datetaken is in milliseconds. A clock reading of
                // 5,000,000 ms is stored as 5,000 and 5,000,000.
                contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                if (Build.VERSION.SDK_INT >= 29) {
                    contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                }
                contentValues.put("_display_name", sb);
                contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/" + getResources().getString(R.string.app_name));
                // is_pending stays true while the bytes are written, which keeps the entry hidden
                // from other apps. The update below clears it only after saveBitmapJpeg returns.
                // If opening the stream throws FileNotFoundException, the entry is left pending.
                // No preview is opened then.
                contentValues.put("is_pending", (Boolean) true);
                Uri insert = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                Intrinsics.checkNotNull(insert);
                try {
                    MediaUtils.saveBitmapJpeg(bitmap, getContentResolver().openOutputStream(insert));
                    contentValues.put("is_pending", (Boolean) false);
                    getContentResolver().update(insert, contentValues, null, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // mkdirs also creates missing parent folders. If the folder still cannot be
                // created, opening the stream below throws FileNotFoundException, which is caught.
                // The save then ends without a preview.
                if (!file.exists()) {
                    file.mkdirs();
                }
                File file2 = new File(file, RequestHelper.concat(sb, ".jpg"));
                try {
                    MediaUtils.saveBitmapJpeg(bitmap, new FileOutputStream(file2));
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("_data", file2.getAbsolutePath());
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues2);
                } catch (FileNotFoundException e2) {
                    e2.printStackTrace();
                    Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // This path is built and the preview is started on both branches once the picture is
            // written.
            String o = RequestHelper.appendAndBuild(new StringBuilder().append(file.getAbsolutePath()), File.separator, sb, ".jpg");
            startActivity(new Intent(this, PreviewActivity.class).putExtra("current_pos_img", o));
        }
    }
}
