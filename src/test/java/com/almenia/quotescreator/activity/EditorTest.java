/*
 * Drives the quotes editor under Robolectric the way a user would, opening it from the home screen
 * and checking what lands on screen, in the saved picture and in the started intents. Each test
 * taps views through small helpers: click idles the main looper after every tap and hands back the
 * newest dialog, row scrolls a list until a holder exists, and deliverResult answers the last
 * activity started for a result. Background work such as image loads, font downloads and queued
 * jobs is polled with waitFor, which keeps idling the main looper so posted results apply. Tests
 * share the default Realm, the static ad state in ApiConfig and a statically cached FileProvider,
 * and they run in name order.
 */
package com.almenia.quotescreator.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.database.Cursor;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almenia.quotescreator.R;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.FixMethodOrder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.ads.AdHelper;
import app.jobs.FontLoadTask;
import app.media.MediaUtils;
import app.model.*;
import app.util.RequestHelper;
import io.realm.Realm;
import stubserver.ApiStubServer;

/** The editor, opened as the home page and the quotes browser open it. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EditorTest {

    @Before
    public void clearFileProviderRoots() throws Exception {
        // FileProvider caches its roots statically; each test has its own data folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The cache field is private and static, so it must be made accessible and read with a
        // null instance before it can be emptied.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Walks every text tool: the quote dialog, random and listed quotes, size, alignment, spacing,
     * colour, rotation and shadow, and finally a launch that arrives with a quote already set.
     */
    @Test
    public void textToolsChangeTheQuoteOnScreen() {
        EditorActivity editor = openFromHome();
        TextView text = find(editor, R.id.mainTextView);
        View hint = find(editor, R.id.btn_double_tap);
        // Double-tapping the hint is what opens the quote dialog while the editor is still empty.
        doubleTap(hint);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText quote = find(dialog, R.id.exit_text_quote), author = find(dialog, R.id.exit_text_author);
        quote.setText("Stay curious");
        author.setText("Ada");
        click(dialog, R.id.image_view_ok_text);
        // The quote and author are joined with one blank line, and the hint hides once text is
        // set.
        assertEquals("Stay curious\n\nAda", text.getText().toString());
        assertEquals(View.GONE, hint.getVisibility());

        dialog = click(editor, R.id.btn_text);
        quote = find(dialog, R.id.exit_text_quote);
        author = find(dialog, R.id.exit_text_author);
        // Reopening the dialog fills both fields from what is on screen now.
        assertEquals("Stay curious|Ada", quote.getText() + "|" + author.getText());
        click(dialog, R.id.image_view_clear_text);
        assertEquals("|", quote.getText() + "|" + author.getText());
        // The author id matches the stored Author, so a random pick of this quote can also fill in
        // the author name.
        QuoteModel stored = new QuoteModel();
        stored.setId(3000);
        stored.setQuote("Editor random quote");
        stored.setAuthorId(3000);
        stored.setEnable(1);
        Author writer = new Author();
        writer.setId(3000);
        writer.setAuthor("Editor Author");
        Realm.getDefaultInstance().executeTransaction(r -> { r.insertOrUpdate(stored); r.insertOrUpdate(writer); });
        // Stops as soon as the stored quote is drawn; if 300 tries never draw it, the author
        // assertion below fails.
        for (int i = 0; i < 300 && !stored.getQuote().equals(quote.getText().toString()); i++) {
            click(dialog, R.id.btn_random_quotes); // other tests' quotes may come up first
        }
        assertEquals("Editor Author", author.getText().toString());
        assertEquals("Stay curious\n\nAda", text.getText().toString()); // only the fields change
        click(dialog, R.id.btn_quote_list);
        // The list screen hands back both the quote and the author as extras, and that result
        // replaces the text on screen.
        deliverResult(editor, QuotesActivity.class, new Intent().putExtra("quotes", "Be kind").putExtra("author", "Lin"));
        assertEquals("Be kind\n\nLin", text.getText().toString());
        // Double-tapping the quote itself also opens the dialog, filled with the current quote.
        doubleTap(text);
        assertEquals("Be kind", ((EditText) find(ShadowDialog.getLatestDialog(), R.id.exit_text_quote)).getText().toString());

        // Size steps by 0.7 from the _7sdp value, spacing by 0.02.
        dialog = click(editor, R.id.btn_property);
        // getTextSize reports pixels, so the expected sp values are scaled by scaledDensity: one
        // increase gives step + 0.7, and two decreases after it give step - 0.7.
        float step = editor.getResources().getDimension(R.dimen._7sdp), sp = editor.getResources().getDisplayMetrics().scaledDensity;
        click(dialog, R.id.textSizeIncrease);
        assertEquals((step + 0.7f) * sp, text.getTextSize(), 0.01f);
        click(dialog, R.id.textSizeDecrease, R.id.textSizeDecrease);
        assertEquals((step - 0.7f) * sp, text.getTextSize(), 0.01f);
        // The mask keeps START and END apart from LEFT and RIGHT and drops the vertical bits, so
        // each pair compares only the horizontal alignment.
        int[][] aligns = {{R.id.textAlignLeft, Gravity.START}, {R.id.textAlignMiddle, Gravity.CENTER_HORIZONTAL}, {R.id.textAlignRight, Gravity.END}};
        for (int[] align : aligns) {
            click(dialog, align[0]);
            assertEquals(align[1], text.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        }
        click(dialog, R.id.textLineSpacingIncrease);
        // Starting from a multiplier of 1, one increase gives 1.02 and two decreases after it give
        // 0.98.
        assertEquals(1.02f, text.getLineSpacingMultiplier(), 1e-4);
        click(dialog, R.id.textLineSpacingDecrease, R.id.textLineSpacingDecrease);
        assertEquals(0.98f, text.getLineSpacingMultiplier(), 1e-4);
        click(dialog, R.id.textLetterSpacingIncrease, R.id.textLetterSpacingIncrease, R.id.textLetterSpacingDecrease);
        // Two increases and one decrease from zero leave one step, 0.02.
        assertEquals(0.02f, text.getLetterSpacing(), 1e-4);

        String[] colors = editor.getResources().getStringArray(R.array.material_colors);
        // Opens the colour dialog, then taps the card in row 2, which should apply the colour at
        // index 2 of the same array.
        click(row(click(editor, R.id.btn_color), R.id.color_listview, 2), R.id.card_color);
        assertEquals(Color.parseColor(colors[2]), text.getCurrentTextColor());

        dialog = click(editor, R.id.btn_rotate);
        progress(dialog, R.id.seekbarRotate, 45);
        assertEquals(45f, text.getRotation(), 0f);
        click(dialog, R.id.btn_close_rotate);
        assertFalse(dialog.isShowing());

        dialog = click(editor, R.id.btn_shadow);
        // The two tabs take turns: showing one layout hides the other.
        click(dialog, R.id.text_shadow_color);
        assertEquals(View.GONE, find(dialog, R.id.layout_shadow_size).getVisibility());
        assertEquals(View.VISIBLE, find(dialog, R.id.layout_shadow_color).getVisibility());
        click(dialog, R.id.text_shadow_size);
        assertEquals(View.GONE, find(dialog, R.id.layout_shadow_color).getVisibility());
        progress(dialog, R.id.seekTextShadowLeftRight, 150);
        progress(dialog, R.id.seekTextShadowTopDown, 50);
        progress(dialog, R.id.seekTextShadowRedius, 25);
        progress(dialog, R.id.hueBar, 120); // pure green at the box's full saturation and value
        progress(dialog, R.id.opacityBar, 128);
        // The expected values fit (progress - 100) / 10 for both offsets and progress / 10 for the
        // radius: 150 gives 5, 50 gives -5 and 25 gives 2.5.
        assertArrayEquals(new float[]{5f, -5f, 2.5f}, new float[]{text.getShadowDx(), text.getShadowDy(), text.getShadowRadius()}, 1e-4f);
        // Opacity 128 is 0x80 in the alpha byte, and hue 120 gives 0x00FF00.
        assertEquals(0x8000FF00, text.getShadowColor());

        // A launch marked as coming from the quotes screen shows the passed quote at once, so no
        // hint is shown.
        Intent fromQuotes = new Intent(editor, EditorActivity.class).putExtra("quotes", "Hi").putExtra("author", "Me").putExtra("isFrom", "Quotes");
        EditorActivity quoted = Robolectric.buildActivity(EditorActivity.class, fromQuotes).setup().get();
        assertEquals(View.GONE, find(quoted, R.id.btn_double_tap).getVisibility());
        assertEquals("Hi\n\nMe", ((TextView) find(quoted, R.id.mainTextView)).getText().toString());
    }

    /**
     * Covers background colour, gradient, template, the two picture pickers and the aspect ratios,
     * then saves through the interstitial ad.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the returned pictures for real
    public void pictureToolsThenSaveAfterTheInterstitial() throws Exception {
        EditorActivity editor = openFromHome();
        ImageView picture = find(editor, R.id.iv_image_edit);
        TextView text = find(editor, R.id.mainTextView);

        Dialog dialog = click(editor, R.id.btn_background_color);
        String[] colors = editor.getResources().getStringArray(R.array.material_colors);
        click(row(dialog, R.id.rv_color_background, 3), R.id.card_color);
        // A plain colour removes any picture and becomes the view's background.
        assertNull(picture.getDrawable());
        assertEquals(Color.parseColor(colors[3]), ((ColorDrawable) picture.getBackground()).getColor());
        click(dialog, R.id.btn_gradient_color);
        assertEquals(View.GONE, find(dialog, R.id.rv_color_background).getVisibility());
        // The gradient tab hides the plain colours; row 1 should give a top-to-bottom gradient
        // built from that gradient's two colours.
        click(row(dialog, R.id.rv_gradient_background, 1), R.id.card_gradient);
        GradientDrawable gradient = (GradientDrawable) picture.getBackground();
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, gradient.getOrientation());
        GradientItem g = MediaUtils.gradients.get(1);
        assertArrayEquals(new int[]{Color.parseColor(g.color1), Color.parseColor(g.color2)}, gradient.getColors());

        Typeface before = text.getTypeface();
        // A template sets both the text colour and a new typeface.
        click(row(editor, R.id.rv_home_template, 1), R.id.img_template);
        assertEquals(Color.parseColor(MediaUtils.templates.get(1).color), text.getCurrentTextColor());
        assertNotSame(before, text.getTypeface());
        // The template's picture arrives later than the tap, so the test polls for it.
        waitFor(() -> picture.getDrawable() != null);

        // The results as the two pickers send them: a file path, and a FileProvider URI of a crop.
        File photo = new File(editor.getCacheDir(), "crop.png");
        Files.copy(Paths.get("stubs/data/files/bg_1.png"), photo.toPath());
        // The decoded width lets each picker result be recognised in the image view.
        int width = BitmapFactory.decodeFile(photo.getPath()).getWidth();
        click(click(editor, R.id.btn_background), R.id.buttonBackgroundPackages);
        // Clearing the picture first proves that the result below put a new one in.
        picture.setImageDrawable(null);
        // The background package screen sends back a bare file path as the result's data.
        deliverResult(editor, BackgroundPackageActivity.class, new Intent("result", Uri.parse(photo.getPath())));
        assertEquals(width, picture.getDrawable().getIntrinsicWidth());
        click(click(editor, R.id.btn_background), R.id.buttonPhotoGallery);
        picture.setImageDrawable(null);
        // The authority is the package name plus ".provider", and the URI resolves against the
        // cache emptied before each test.
        Uri shared = FileProvider.getUriForFile(editor, editor.getPackageName() + ".provider", photo);
        deliverResult(editor, ImagePickerActivity.class, new Intent("result", shared));
        assertEquals(width, picture.getDrawable().getIntrinsicWidth());
        dialog = click(editor, R.id.btn_background);
        click(dialog, R.id.buttonCancel);
        // Cancel only closes the chooser.
        assertFalse(dialog.isShowing());

        dialog = click(editor, R.id.btn_ratio);
        View frame = find(editor, R.id.layout_aspact_ratio);
        int[] buttons = {R.id.button916, R.id.button45, R.id.button21, R.id.button169};
        float[] ratios = {9 / 16f, 4 / 5f, 2f, 16 / 9f};
        for (int i = 0; i < buttons.length; i++) {
            click(dialog, buttons[i]);
            // The new ratio takes effect through layout, so the looper is run for a moment before
            // the frame is measured; 9/16 is 0.5625, for example, within 0.02.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            assertEquals(ratios[i], frame.getWidth() / (float) frame.getHeight(), 0.02f);
        }

        InterstitialAd ad = ApiConfig.interstitialAd; // loaded by MainActivity
        assertNotNull(ad);
        MediaProvider media = MediaProvider.install();
        // Drains the intents the pickers left behind, so the next started activity can only come
        // from saving.
        while (shadowOf(editor).getNextStartedActivity() != null) { } // the pickers' intents
        find(editor, R.id.btn_save).performClick();
        // No activity starts at once, because saving waits behind the ad.
        assertNull(shadowOf(editor).getNextStartedActivity()); // the ad shows first
        // Running the looper lets the ad's callbacks finish, and the save and preview follow.
        ShadowLooper.idleMainLooper();
        assertSavedAndPreviewed(editor, media);
        assertNotNull(ApiConfig.interstitialAd); // dismissed, then resume loaded the next one
        assertNotSame(ad, ApiConfig.interstitialAd);
    }

    /** NATIVE, as its font record would break AppStartTest's font count in the default sandbox. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fontsDownloadFromTheServerAndRefresh() throws Exception {
        // The app's setting (api.base, http://localhost:8089/ by default) names the port.
        ApiStubServer server = ApiStubServer.start(Uri.parse(ApiConfig.baseUrl).getPort(), new File("stubs/data"), 2);
        // The finally block stops the stub server on every outcome.
        try {
            EditorActivity editor = openFromHome();
            // A font record whose download link names a file the stub server serves, and whose
            // thumbnail lets position() find its row.
            Font font = new Font();
            font.setId(3000);
            font.setThumbnail("files/editor_font_3000.png");
            font.setEnable(1);
            font.setCreatedAt("2000-01-01 00:00:00");
            font.setDownloadLink("files/font_2.ttf");
            Realm.getDefaultInstance().executeTransaction(r -> r.insertOrUpdate(font));
            TextView text = find(editor, R.id.mainTextView);

            Dialog dialog = click(editor, R.id.btn_fonts);
            RecyclerView grid = dialog.findViewById(R.id.font_listview);
            // position() returns -1 when no item matches, and row() then has no holder to return.
            View row = row(dialog, R.id.font_listview, position(grid, "files/editor_font_3000.png"));
            View ring = row.findViewById(R.id.circle_progressbar);
            Typeface before = text.getTypeface();
            row.findViewById(R.id.img_font).performClick();
            assertEquals(View.VISIBLE, ring.getVisibility()); // before the main looper runs the download's callbacks
            waitFor(() -> ring.getVisibility() == View.GONE);
            // The ring keeps its progress in a field with no getter, so the test reads it by
            // reflection; 100 means the download finished.
            assertEquals(100, (int) ReflectionHelpers.getField(ring, "progress"));
            // The file is stored under the temp dir's .font folder with the download link's file
            // name.
            assertTrue(new File(MediaUtils.getTempDir(editor) + "/.font/font_2.ttf").length() > 0);
            // The editor keeps the loaded typeface in its typeface field, and the text view uses
            // that same object.
            assertSame(editor.typeface, text.getTypeface());
            assertNotSame(before, text.getTypeface());

            // Once downloaded it applies at once (the template first resets the font).
            click(row(editor, R.id.rv_home_template, 0), R.id.img_template);
            // The template resets the font, so a second tap on the already downloaded font must
            // change the typeface again without another download.
            Typeface template = text.getTypeface();
            row.findViewById(R.id.img_font).performClick();
            assertNotSame(template, text.getTypeface());

            // Pull to refresh queues FontLoadTask; wait until it and the jobs it chains are done.
            List<Job> done = Collections.synchronizedList(new ArrayList<>());
            AtomicInteger open = new AtomicInteger();
            // open rises when a job is added and falls when one is done, so zero means the refresh
            // and every job it chained have finished.
            RequestHelper.getJobManager().addCallback(new JobManagerCallbackAdapter() {
                @Override public void onJobAdded(Job job) { open.incrementAndGet(); }
                @Override public void onDone(Job job) { done.add(job); open.decrementAndGet(); }
            });
            SwipeRefreshLayout swipe = dialog.findViewById(R.id.swipe_refresh_font);
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
            assertFalse(swipe.isRefreshing());
            // The list is copied before streaming so the job threads can keep adding while it is
            // read.
            waitFor(() -> new ArrayList<>(done).stream().anyMatch(j -> j instanceof FontLoadTask) && open.get() == 0);
            // font_1.png is a font the server returns, so it shows in the grid only after the
            // refresh has synced.
            assertTrue(position(grid, "files/font_1.png") >= 0);
        } finally {
            server.stop();
        }
    }

    /** NATIVE: its own sandbox and Realm store, with no quotes until fontsDownload... syncs them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void branchesNoQuotesEmptyTextAndSaveWithoutAd() throws Exception {
        // Checks the branches with no stored quotes, an empty text and no ready ad.
        EditorActivity editor = openFromHome();
        TextView text = find(editor, R.id.mainTextView);
        editor.setQuoteText("Kept");
        editor.setQuoteText("");
        // An empty string leaves the earlier quote in place.
        assertEquals("Kept", text.getText().toString());

        assertTrue(AdHelper.getAllQuotes(editor.realm).isEmpty());
        Dialog dialog = click(editor, R.id.btn_text);
        EditText quote = find(dialog, R.id.exit_text_quote), author = find(dialog, R.id.exit_text_author);
        quote.setText("Mine");
        // With no quotes stored, a random pick changes neither field.
        click(dialog, R.id.btn_random_quotes);
        assertEquals("Mine|", quote.getText() + "|" + author.getText());

        // With no ad loaded and none loading, saving must go ahead at once.
        ApiConfig.interstitialAd = null;
        ApiConfig.isAdLoading = false;
        MediaProvider media = MediaProvider.install();
        find(editor, R.id.btn_save).performClick();
        // The save itself asks for a new ad.
        assertTrue(ApiConfig.isAdLoading); // another ad was asked for
        File saved = assertSavedAndPreviewed(editor, media);
        // The saved picture is as wide as the layout it was drawn from.
        assertEquals(find(editor, R.id.layout_inflate).getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
        ShadowLooper.idleMainLooper();
        // Running the looper lets the requested ad finish loading.
        assertNotNull(ApiConfig.interstitialAd);
    }

    /**
     * Builds the home screen, taps its edit button and builds the editor from the very intent it
     * started, so the editor gets exactly the extras the home screen sends.
     */
    private static EditorActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the home screen's posted start-up work finish before the tap.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.btn_edit).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), intent.getComponent().getClassName());
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /**
     * Checks that saving started the preview with a non-empty file in a folder named after the
     * app, and that the media row's is_pending ended up false.
     */
    private static File assertSavedAndPreviewed(EditorActivity editor, MediaProvider media) {
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        File file = new File(preview.getStringExtra("current_pos_img"));
        assertTrue(file.length() > 0);
        assertEquals(editor.getString(R.string.app_name), file.getParentFile().getName());
        assertEquals(Boolean.FALSE, media.row.getAsBoolean("is_pending"));
        return file;
    }

    /**
     * Chooses findViewById by host type; the unchecked cast means a wrong view type throws
     * ClassCastException at the caller.
     */
    private static <T extends View> T find(Object host, int id) {
        return host instanceof Dialog ? ((Dialog) host).findViewById(id)
                : host instanceof Activity ? ((Activity) host).findViewById(id) : ((View) host).findViewById(id);
    }

    /** Clicks the views in turn, then returns the newest dialog. */
    private static Dialog click(Object host, int... ids) {
        // The looper runs after each tap, so a dialog opened by one tap exists before the next
        // tap.
        for (int id : ids) {
            find(host, id).performClick();
            ShadowLooper.idleMainLooper();
        }
        // When the taps open no new dialog this is still the last one shown, so click(dialog, ...)
        // hands back that same dialog.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Scrolls, lets layout run for a moment and then returns the row's view; if the row is still
     * not laid out, the lookup gives null and the caller fails.
     */
    private static View row(Object host, int listId, int position) {
        RecyclerView list = find(host, listId);
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * setProgress notifies the bar's listener only when the value changes, and it reports the
     * change as not made by the user.
     */
    private static void progress(Dialog dialog, int id, int value) {
        ((SeekBar) find(dialog, id)).setProgress(value);
    }

    /**
     * A linear search that compares each item's getFileName() with the given path; -1 when none
     * match.
     */
    private static int position(RecyclerView grid, String thumbnail) {
        app.adapter.FontAdapter adapter = (app.adapter.FontAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (thumbnail.equals(((Font) adapter.getItem(i)).getFileName())) return i;
        }
        return -1;
    }

    /**
     * Two taps at (5, 5), each 50 ms long with 100 ms between them, all sharing one down time and
     * falling within the platform's double-tap timeout.
     */
    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        int[][] events = {{0, MotionEvent.ACTION_DOWN}, {50, MotionEvent.ACTION_UP}, {150, MotionEvent.ACTION_DOWN}, {200, MotionEvent.ACTION_UP}};
        for (int[] e : events) view.dispatchTouchEvent(MotionEvent.obtain(t, t + e[0], e[1], 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks every 50 ms for up to 20 seconds, running the main looper each time so work
        // posted from background threads applies.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Checking once more turns a timeout into a test failure.
        assertTrue(condition.getAsBoolean());
    }

    private static void deliverResult(Activity host, Class<?> started, Intent data) {
        // Takes the newest activity started for a result, checks it is the expected screen and
        // answers it with RESULT_OK and the given data.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(started.getName(), intent.getComponent().getClassName());
        shadowOf(host).receiveResult(intent, Activity.RESULT_OK, data);
        ShadowLooper.idleMainLooper();
    }

    /** The platform's media store: writes to <external>/<relative_path>/<display name>.jpg. */
    public static final class MediaProvider extends ContentProvider {
        /**
         * The values of the last insert, merged with every later update; update and openFile both
         * read it, so insert must come first.
         */
        ContentValues row;

        static MediaProvider install() {
            // The public directory is pointed at the external storage root, which is where
            // openFile writes.
            ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
            // Registered under the "media" authority, which the platform's media store URIs use,
            // so the editor's save reaches this provider.
            return Robolectric.buildContentProvider(MediaProvider.class).create("media").get();
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Copies the values and always returns id 1.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { row = new ContentValues(values); return ContentUris.withAppendedId(uri, 1); }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { row.putAll(values); return 1; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The path is relative_path, then _display_name with .jpg, under external storage;
            // missing folders are created before it opens.
            File file = new File(Environment.getExternalStorageDirectory(), row.getAsString("relative_path") + "/" + row.getAsString("_display_name") + ".jpg");
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
        /**
         * Queries always find nothing and deletes remove nothing; the type is always image/jpeg.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }
}
