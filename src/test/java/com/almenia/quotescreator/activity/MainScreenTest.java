/*
 * Drives MainActivity in Robolectric through its home page, back key, settings page, My Work grid
 * and the PreviewActivity that grid opens, asserting on started intents, shown fragments, toasts
 * and dialogs. Each test builds a fresh activity with start() and reads the current page through
 * shown(). Both helpers idle the main looper, so posted fragment transactions and callbacks have
 * run before an assertion. MediaUtils lists, shared preferences and FileProvider's root cache
 * outlive a single activity. Tests therefore either reset them or assert on how the activity
 * rewrites them.
 */
package com.almenia.quotescreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.fragments.HomeFragment;
import app.fragments.MyWorkFragment;
import app.fragments.SettingsFragment;
import app.holder.MyWorkViewHolder;
import app.media.MediaUtils;

/** The home page, back key, settings, My Work and preview, run from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * setup() runs create, start and resume; idling afterwards lets work the activity posted
     * during those callbacks finish before the caller looks at views.
     */
    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Fragment commits run later on the looper, so the looper is idled first; otherwise a click
     * that swaps pages would still report the old fragment.
     */
    private static Fragment shown(MainActivity main) {
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Before
    public void clearFileProviderRoots() throws Exception {
        // FileProvider caches its roots statically; each test has its own data folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so access is opened and get(null) reads the class-level
        // map; clearing it makes the next URI lookup resolve its roots again under this test's
        // folders.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void homeLoadsAdTemplatesGradientsAndButtonsOpenTheirPages() {
        // A leftover template: after two starts the list still holds exactly 3 entries with Night
        // first, so loading replaces MediaUtils.templates rather than appending to it, and
        // likewise for the 4 gradients.
        MediaUtils.templates.add(new app.model.TemplateItem("stale", "", "", "", ""));
        start();
        MainActivity main = start(); // created a second time, as after a rotation

        assertTrue(shown(main) instanceof HomeFragment);
        ViewGroup ad = main.findViewById(R.id.home_nativead_container);
        // Exactly one child, a NativeAdView, so creating the activity again does not stack ads in
        // the container.
        assertEquals(1, ad.getChildCount());
        assertTrue(ad.getChildAt(0) instanceof NativeAdView);

        assertEquals(3, MediaUtils.templates.size());
        assertEquals("Night", MediaUtils.templates.get(0).name);
        assertEquals(4, MediaUtils.gradients.size());
        assertEquals("#FF5F6D", MediaUtils.gradients.get(0).color1);

        main.findViewById(R.id.btn_edit).performClick();
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        main.findViewById(R.id.btn_quotes).performClick();
        Intent quotes = shadowOf(main).getNextStartedActivity();
        assertEquals(QuotesActivity.class.getName(), quotes.getComponent().getClassName());
        // isFrom is Home here; QuotesBrowserTest shows that with Home a chosen quote starts the
        // editor, while with Editor it is returned as a result.
        assertEquals("Home", quotes.getStringExtra("isFrom"));
        main.findViewById(R.id.btn_mywork).performClick();
        assertTrue(shown(main) instanceof MyWorkFragment);
    }

    @Test
    public void backKeyExitsOnDoublePressAndReturnsHomeFromOtherPages() {
        MainActivity main = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The settings icon lives in the action bar's custom view, not the activity layout, so it
        // is looked up there.
        main.getSupportActionBar().getCustomView().findViewById(R.id.img_settings).performClick();
        assertTrue(shown(main) instanceof SettingsFragment);
        // On a page other than home, back returns true and goes to home instead of counting toward
        // exit.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(shown(main) instanceof HomeFragment);

        main.findViewById(R.id.btn_mywork).performClick();
        assertTrue(shown(main) instanceof MyWorkFragment);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(shown(main) instanceof HomeFragment);

        // Other keys take the default path on every page and never count toward the exit.
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(main.isFinishing());

        // First back on home: only the toast, and the activity keeps running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2100 ms later the exit window has lapsed, so this press only starts it again.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        // 1000 ms after that restart the press falls inside the window and finishes the activity,
        // so the window lasts more than 1000 ms and no more than 2100 ms.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsShowsVersionAndButtonsStartTheirIntents() {
        MainActivity main = start();
        main.getSupportActionBar().getCustomView().findViewById(R.id.img_settings).performClick();
        assertTrue(shown(main) instanceof SettingsFragment);
        assertEquals("Version: 3", ((TextView) main.findViewById(R.id.txt_version)).getText().toString());

        main.findViewById(R.id.btn_rate_us).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate us opens the app's store page over https; Check update must open exactly the same
        // URI.
        assertTrue(rate.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        main.findViewById(R.id.btn_check_update).performClick();
        assertEquals(rate.getData(), shadowOf(main).getNextStartedActivity().getData());
        main.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Share sends plain text carrying the http form of the store link, not the https one the
        // rate button opens.
        assertEquals("http://play.google.com/store/apps/details?id=" + main.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        main.findViewById(R.id.btn_policy).performClick();
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.getDataString().startsWith("https://sites.google.com/"));
    }

    @Test
    public void myWorkShowsEmptyStateThenSavedPicturesAndPreviewSharesAndDeletes() throws Exception {
        MainActivity main = start();
        // Points the public Pictures folder into the sandboxed external storage, so the app's
        // folder is created and read inside this test's data.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                main.getString(R.string.app_name));
        main.findViewById(R.id.btn_mywork).performClick();
        assertTrue(shown(main) instanceof MyWorkFragment);
        // The app folder does not exist yet (the mkdirs below must succeed), so My Work shows the
        // empty layout and hides the grid.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_no_item).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_rv).getVisibility());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shown(main) instanceof HomeFragment);
        assertTrue(dir.mkdirs());
        File picture = new File(dir, "quote_1.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaProvider media = new MediaProvider();
        // The canonical path is stored because MediaProvider.delete matches the selection argument
        // by exact string.
        media.paths.add(picture.getCanonicalPath());
        // Registered under the media authority, so the media store delete the preview issues
        // reaches this provider.
        ShadowContentResolver.registerProviderInternal("media", media);

        main.findViewById(R.id.btn_mywork).performClick();
        assertTrue(shown(main) instanceof MyWorkFragment);
        assertEquals(View.GONE, main.findViewById(R.id.layout_no_item).getVisibility());
        RecyclerView grid = main.findViewById(R.id.rv_mywork);
        // Two columns, and one item for the one jpg in the folder.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(1, grid.getAdapter().getItemCount());
        // Without measure and layout the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        ((MyWorkViewHolder) grid.findViewHolderForAdapterPosition(0)).image.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(picture.getAbsolutePath(), open.getStringExtra("current_pos_img"));

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
        ImageView shownPicture = preview.findViewById(R.id.iv_preview_quotes);
        // The picture loads off the main thread, so the loop idles the looper every 50 ms until a
        // drawable appears or 5 seconds pass; the assertion below then fails on timeout.
        for (long end = System.currentTimeMillis() + 5000; shownPicture.getDrawable() == null
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(shownPicture.getDrawable());
        // Parallel arrays: each share button pairs with the package its send intent is pinned to;
        // the plain share button leaves the package null.
        int[] buttons = {R.id.iv_fb_share, R.id.iv_insta_share, R.id.iv_whatsapp_share, R.id.iv_share};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", null};
        for (int i = 0; i < buttons.length; i++) {
            preview.findViewById(buttons[i]).performClick();
            Intent chooser = shadowOf(preview).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("image/jpeg", send.getType());
            assertEquals(packages[i], send.getPackage());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // Streams go through the app's FileProvider (authority is the package name plus
            // .provider), with a path ending in the app's Pictures folder and file name.
            assertEquals(preview.getPackageName() + ".provider", uri.getAuthority());
            assertTrue(uri.getPath().endsWith("/Pictures/" + main.getString(R.string.app_name) + "/quote_1.jpg"));
        }

        preview.findViewById(R.id.iv_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Negative closes the dialog and leaves the file, the media row and the activity alone.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
        assertTrue(picture.exists());
        assertFalse(preview.isFinishing());

        preview.findViewById(R.id.iv_delete).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Positive deletes the file and its media row: the provider ends empty only if the delete
        // used the _data=? selection with this exact path.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(picture.exists());
        assertTrue(media.paths.isEmpty());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void deniedPermissionsShowDialogWhoseOkAsksAgainAndCancelFinishes() {
        MainActivity main = start();
        String[] perms = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // Reuses the permissions the activity actually requested; -1 is PERMISSION_DENIED, one per
        // entry, which brings up the explanation dialog.
        main.onRequestPermissionsResult(118, perms, new int[] {-1, -1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // OK requests the permissions again under the same request code 118.
        assertEquals(118, shadowOf(main).getLastRequestedPermission().requestCode);

        main.onRequestPermissionsResult(118, perms, new int[] {-1, -1});
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Cancel finishes the activity instead of asking again.
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateIsCheckedAtMostOnceADay() {
        // Same MM/dd/yyyy form the activity stores under update in StoreData, so the comparison is
        // plain text.
        String today = new SimpleDateFormat("MM/dd/yyyy").format(Calendar.getInstance().getTime());
        MainActivity first = start();
        assertNotNull(first.appUpdateManager);
        // The first start of the day records today's date and creates the update manager.
        assertEquals(today, first.getSharedPreferences("StoreData", 0).getString("update", ""));
        // With no store here the served client's check fails, so no update flow starts.
        com.google.android.gms.tasks.Task<?> info = first.appUpdateManager.getAppUpdateInfo();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(info.isComplete() && !info.isSuccessful());
        // Every started activity must be a permission request; an update flow would start
        // something else and fail this loop.
        for (Intent i; (i = shadowOf(first).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", i.getAction());
        }

        MainActivity second = start();
        // A second start on the same day finds today's date already stored and skips the check,
        // leaving appUpdateManager null.
        assertNull(second.appUpdateManager);
    }

    /** The media store's files table, reduced to the _data paths it holds. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Paths the provider still holds as media rows; a set, so adding the same path twice keeps
         * one entry.
         */
        final Set<String> paths = new HashSet<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        @Override public int delete(Uri u, String s, String[] a) {
            // Removes a row and returns 1 only for the exact selection _data=? with a held path;
            // anything else returns 0, and a[0] is read only once the selection has matched.
            return "_data=?".equals(s) && paths.remove(a[0]) ? 1 : 0;
        }
    }
}
