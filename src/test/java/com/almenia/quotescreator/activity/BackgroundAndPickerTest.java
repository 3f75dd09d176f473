/*
 * Exercises the editor's background button end to end: the test opens the source dialog, starts
 * the activity the editor asked for, drives it, and feeds its result back to the editor to check
 * the picture that is shown. Background packages come from the stub server or from rows written
 * straight to Realm, and gallery pictures come from MediaProvider, whose rows the test adds.
 * RecyclerView rows exist only after layout, so holder measures and lays out the list before
 * looking up a row, and waitFor polls the main looper for changes driven by the network.
 */
package com.almenia.quotescreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.adapter.GalleryAdapter;
import app.fragments.BackgroundFragment;
import app.fragments.CategoryFragment;
import app.holder.BackgroundViewHolder;
import app.holder.CategoryViewHolder;
import app.media.MediaUtils;
import app.model.ApiConfig;
import app.model.Background;
import app.model.BackgroundCategory;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;
import stubserver.ApiStubServer;

/** Background packages and the image picker, opened from the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // ImageView.setImageURI(content:) needs the real ImageDecoder
public class BackgroundAndPickerTest {
    private ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        // FileProvider caches its roots statically; each test has its own data folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        server = ApiStubServer.start(8089, new File("stubs/data"), 2);
        // No ad is loaded or loading, so category taps start on the path without an ad.
        ApiConfig.interstitialAd = null;
        ApiConfig.isAdLoading = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void backgroundPackageDownloadsTheTappedBackgroundForTheEditor() throws Exception {
        EditorActivity editor = editor();
        // The dialog's packages button starts BackgroundPackageActivity for a result; that intent
        // is replayed here to start it.
        ShadowActivity.IntentForResult sent = pickSource(editor, R.id.buttonBackgroundPackages);
        BackgroundPackageActivity bg = start(BackgroundPackageActivity.class, sent.intent);
        assertEquals(bg.getString(R.string.txt_background), bg.txtTitle.getText().toString());
        // Category 1 comes from the stub data, and it appears only after the network load.
        waitFor(() -> indexOf(bg, 1) >= 0);

        tapCategory(bg, 1); // no ad loaded: opens at once and starts a load
        ShadowLooper.idleMainLooper();
        assertTrue(bg.getFragment() instanceof BackgroundFragment);
        assertEquals("Cool", bg.txtTitle.getText().toString());
        assertNotNull(ApiConfig.interstitialAd);
        RecyclerView list = shown(bg, R.id.rv_background);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(1, background(list, 0).getId());

        BackgroundViewHolder row = (BackgroundViewHolder) holder(list, 0);
        // The tap shows the ring at once; the activity finishes after the file has been saved, and
        // the ring is hidden again.
        row.image.performClick();
        assertEquals(View.VISIBLE, row.circleProgressBar.getVisibility());
        waitFor(bg::isFinishing);
        assertEquals(View.GONE, row.circleProgressBar.getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(bg).getResultCode());
        File saved = new File(shadowOf(bg).getResultIntent().getData().getPath());
        // Saved under the temp dir's .background folder, with the file's served name.
        assertEquals(new File(MediaUtils.getTempDir(bg), ".background/bg_1.png"), saved);
        // An equal byte length shows that the whole download was written.
        assertEquals(new File("stubs/data/files/bg_1.png").length(), saved.length());
        assertPictureOf480Shown(editor, sent, shadowOf(bg).getResultIntent());
    }

    @Test
    public void categoryTapWaitsForTheAdAndABackgroundOnDiskReturnsAtOnce() throws Exception {
        // 4001 and 4002 are disabled; the two categories and all three backgrounds go straight
        // into Realm.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.copyToRealmOrUpdate(category(4000, "Mine", 1));
            realm.copyToRealmOrUpdate(category(4001, "Hidden", 0));
            realm.copyToRealmOrUpdate(background(4000, "2021-03-01", "files/mine_a.png", 1));
            realm.copyToRealmOrUpdate(background(4001, "2021-01-01", "files/mine_b.png", 1));
            realm.copyToRealmOrUpdate(background(4002, "2021-02-01", "files/mine_c.png", 0));
        });
        BackgroundPackageActivity bg = start(BackgroundPackageActivity.class, null);
        // The disabled category is not listed.
        assertEquals(-1, indexOf(bg, 4001));
        // A load is forced here so that the next tap finds a loaded ad.
        bg.loadInterstitialIfNeeded();
        ShadowLooper.idleMainLooper();
        Object ad = ApiConfig.interstitialAd;
        assertNotNull(ad);

        // With an ad loaded the category opens only when the ad is dismissed; the ad is used once.
        tapCategory(bg, 4000);
        // Right after the tap the categories are still shown; the switch comes only with the ad's
        // dismissal, which the looper run below delivers.
        assertTrue(bg.getFragment() instanceof CategoryFragment);
        ShadowLooper.idleMainLooper();
        assertTrue(bg.getFragment() instanceof BackgroundFragment);
        assertEquals("Mine", bg.txtTitle.getText().toString());
        // A different ad object shows that a fresh load started after the first ad was used.
        assertNotSame(ad, ApiConfig.interstitialAd);
        RecyclerView shown = shown(bg, R.id.rv_background);
        assertEquals(2, shown.getAdapter().getItemCount());
        // Enabled backgrounds only, with the earlier created first: 4001 comes before 4000, and
        // the disabled 4002 is left out.
        assertEquals(4001, background(shown, 0).getId());
        assertEquals(4000, background(shown, 1).getId());

        // Back returns to the categories; without an ad a tap opens the category at once.
        pressBack(bg);
        ShadowLooper.idleMainLooper();
        assertTrue(bg.getFragment() instanceof CategoryFragment);
        // Back pops the fragment: one fragment is left and the back stack is empty.
        assertEquals(1, bg.getSupportFragmentManager().getFragments().size());
        assertEquals(0, bg.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(bg.getString(R.string.txt_background), bg.txtTitle.getText().toString());
        ApiConfig.interstitialAd = null;
        tapCategory(bg, 4000);
        ShadowLooper.idleMainLooper();
        assertTrue(bg.getFragment() instanceof BackgroundFragment);

        // mine_b.png is written into .background beforehand, so its background needs no download.
        File onDisk = new File(MediaUtils.getTempDir(bg), ".background/mine_b.png");
        onDisk.getParentFile().mkdirs();
        Files.write(onDisk.toPath(), new byte[]{1, 2, 3});
        RecyclerView list = shown(bg, R.id.rv_background);
        // mine_a.png is not on the server: the ring goes and the user is told.
        BackgroundViewHolder failing = (BackgroundViewHolder) holder(list, 1);
        failing.image.performClick();
        waitFor(() -> failing.circleProgressBar.getVisibility() == View.GONE);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertFalse(bg.isFinishing());
        ((BackgroundViewHolder) holder(list, 0)).image.performClick();
        assertTrue(bg.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bg).getResultCode());
        assertEquals(onDisk.getPath(), shadowOf(bg).getResultIntent().getData().getPath());

        // The loaded banner hides its "ad" label in place; only BACK closes the categories.
        BackgroundPackageActivity other = start(BackgroundPackageActivity.class, null);
        View label = other.findViewById(R.id.txt_ad);
        assertSame(other.findViewById(R.id.banner_container), label.getParent());
        assertEquals(View.GONE, label.getVisibility());
        // Other keys are not consumed and leave the activity open.
        assertFalse(other.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(other.isFinishing());
        pressBack(other);
        assertTrue(other.isFinishing());
    }

    @Test
    public void imagePickerSwitchesAlbumsAndReturnsTheCropToTheEditor() throws Exception {
        // The pictures are copied to real files under the app's files folder so that the decoder
        // can read them.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
        dir.mkdirs();
        MediaProvider media = media();
        // Taken values 100, 200 and 300 put a.png first once the rows are sorted newest first.
        media.add(copy("bg_1.png", new File(dir, "c.png")), "Camera", 100);
        media.add(copy("bg_2.png", new File(dir, "b.png")), "Screens", 200);
        media.add(copy("bg_3.png", new File(dir, "a.png")), "Camera", 300);
        EditorActivity editor = editor();
        ShadowActivity.IntentForResult sent = pickSource(editor, R.id.buttonPhotoGallery);
        ImagePickerActivity picker = start(ImagePickerActivity.class, sent.intent);
        TextView title = picker.findViewById(R.id.tv_title);
        RecyclerView gallery = picker.findViewById(R.id.rv_gallery);
        RecyclerView albums = picker.findViewById(R.id.rv_album);
        // The title is the newest picture's album, and the gallery lists only that album, newest
        // first.
        assertEquals("Camera", title.getText().toString());
        assertEquals(4, ((GridLayoutManager) gallery.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList(dir + "/a.png", dir + "/c.png"), picker.galleryAdapter.images);

        // The album button swaps the gallery for the album list.
        picker.findViewById(R.id.btn_album).performClick();
        assertEquals(View.GONE, gallery.getVisibility());
        assertEquals(View.VISIBLE, albums.getVisibility());
        // Row 1 is the Screens album, as the title and gallery asserts below show.
        holder(albums, 1).itemView.findViewById(R.id.row_layout).performClick();
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertEquals("Screens", title.getText().toString());
        assertEquals(Arrays.asList(dir + "/b.png"), ((GalleryAdapter) gallery.getAdapter()).images);

        Intent result = crop(picker, gallery);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The crop lands in the cache dir as b.png and comes back through the app's FileProvider
        // authority.
        assertEquals("content://com.almenia.quotescreator.provider/cache/b.png", result.getData().toString());
        assertTrue(new File(picker.getCacheDir(), "b.png").length() > 0);
        assertPictureOf480Shown(editor, sent, result);
    }

    @Test
    public void cropErrorIsLoggedAndNextReturnsTheResultUri() throws Exception {
        // No pictures at all: the picker opens with an empty title and gallery; every cursor is closed.
        MediaProvider media = media();
        ImagePickerActivity empty = start(ImagePickerActivity.class, null);
        assertEquals("", ((TextView) empty.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(empty.galleryAdapter.images.isEmpty());
        // The empty picker ran three media queries and closed every cursor.
        assertTrue(media.cursors.size() == 3 && media.cursors.stream().allMatch(Cursor::isClosed));

        // The row points at a file that is never created, so the crop fails.
        media.add(new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.png").getPath(), "Old", 1);
        ImagePickerActivity picker = start(ImagePickerActivity.class, null);
        crop(picker, picker.findViewById(R.id.rv_gallery)); // the file is missing: UCrop returns 96
        assertFalse(picker.isFinishing());
        // The error is only logged, and the picker stays open.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("------cropError------")));

        picker.findViewById(R.id.btn_next).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Next finishes with RESULT_OK and this fixed URI even though no crop succeeded.
        assertEquals(Uri.parse("content://result_uri"), shadowOf(picker).getResultIntent().getData());
    }

    /** Taps the first image, runs the crop screen the picker starts and hands its result back. */
    private static Intent crop(ImagePickerActivity picker, RecyclerView gallery) {
        holder(gallery, 0).itemView.findViewById(R.id.img_gallery).performClick();
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        // The crop screen was started for a result with request code 69; receiveResult below has
        // to pass the same intent so the result is routed back to it.
        assertEquals(69, started.requestCode);
        UCropActivity crop = start(UCropActivity.class, started.intent);
        // The crop activity only goes through setup; whatever result it set by then is handed
        // straight back to the picker.
        shadowOf(picker).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return shadowOf(picker).getResultIntent();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView shown(BackgroundPackageActivity bg, int list) {
        // Looks inside whichever fragment is shown now, so it follows fragment switches.
        return bg.getFragment().requireView().findViewById(list);
    }

    private static EditorActivity editor() {
        Robolectric.buildActivity(MainActivity.class).setup(); // loads the templates the editor opens on
        return start(EditorActivity.class, null);
    }

    private static ShadowActivity.IntentForResult pickSource(EditorActivity editor, int button) {
        editor.findViewById(R.id.btn_background).performClick();
        // The chosen button starts its source for a result; the latest started-for-result intent
        // is returned.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    /** The templates are 270 wide; the stub pictures returned here are 480. */
    private static void assertPictureOf480Shown(EditorActivity editor, ShadowActivity.IntentForResult sent, Intent result) {
        shadowOf(editor).receiveResult(sent.intent, Activity.RESULT_OK, result);
        ImageView picture = editor.findViewById(R.id.iv_image_edit);
        // The editor decodes the returned URI into this view, and the bitmap width tells which
        // picture is shown.
        assertEquals(480, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }

    private static void tapCategory(BackgroundPackageActivity bg, int id) {
        RecyclerView list = shown(bg, R.id.rv_category_background);
        ((CategoryViewHolder) holder(list, indexOf(bg, id))).container.performClick();
    }

    private static int indexOf(BackgroundPackageActivity bg, int id) {
        List<BackgroundCategory> shown = ((CategoryFragment) bg.getFragment()).getCategories();
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).getId() == id) return i;
        }
        return -1;
    }

    private static Background background(RecyclerView list, int position) {
        // Raw adapter cast: the list must be backed by a RealmRecyclerViewAdapter.
        return (Background) ((RealmRecyclerViewAdapter) list.getAdapter()).getItem(position);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Pending adapter updates are run first; findViewHolderForAdapterPosition finds only rows
        // that have been laid out, so a fixed 1080 by 4000 layout is done before it is called.
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        // Polls every 50 ms for up to 20 seconds, running main-looper tasks so results posted from
        // other threads arrive; the final assert fails the test on timeout.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void pressBack(Activity activity) {
        // Only ACTION_DOWN is sent; the asserts show that the activity reacts to it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static BackgroundCategory category(int id, String title, int enable) {
        BackgroundCategory c = new BackgroundCategory();
        c.setId(id); c.setTitle(title); c.setEnable(enable);
        return c;
    }

    private static Background background(int id, String created, String path, int enable) {
        Background b = new Background();
        // Every test background belongs to category 4000.
        b.setId(id); b.setCategoryId(4000); b.setBackground(path); b.setCreatedAt(created); b.setEnable(enable);
        return b;
    }

    private static String copy(String stubFile, File to) throws Exception {
        // Returns the destination path; Files.copy throws if the target already exists.
        return Files.copy(new File("stubs/data/files", stubFile).toPath(), to.toPath()).toString();
    }

    private static MediaProvider media() {
        MediaProvider media = new MediaProvider();
        // Registers this provider under the media store authority, so the activities' media
        // queries reach it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        return media;
    }

    /** A media store with the rows the test adds (Robolectric's refuses _data). */
    static class MediaProvider extends ContentProvider {
        final List<Object[]> rows = new ArrayList<>(); // _data, bucket_display_name, datetaken
        final List<Cursor> cursors = new ArrayList<>();

        void add(String data, String bucket, long taken) {
            rows.add(new Object[]{data, bucket, taken});
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The picker must ask for newest first; projection and selection are ignored, and
            // every row is returned with all three columns, sorted by datetaken descending.
            assertEquals("datetaken DESC", sortOrder);
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "bucket_display_name", "datetaken"});
            rows.stream().sorted(Comparator.comparing(row -> -(long) row[2])).forEach(cursor::addRow);
            // Kept so that a test can check whether each cursor was closed.
            cursors.add(cursor);
            return cursor;
        }

        /**
         * Only query returns data; the other operations do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
