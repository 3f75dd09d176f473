/*
 * Runs QuotesActivity against authors, topics and quotes saved into the default Realm with ids
 * from 2000 to 2999, while ApiStubServer answers the jobs the screens queue. A JobManager callback
 * records each queued job in added, and awaitJob takes the first one of a type, so a test can
 * check what a list asked for. Helpers lay lists out tall enough to bind every row and map record
 * ids to rows. Other helpers keep only this test's id range, so records from elsewhere do not
 * disturb the expected orders. Each helper idles the main looper after acting, so fragment swaps
 * and Realm notifications have landed.
 */
package com.almenia.quotescreator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almenia.quotescreator.R;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.fragments.AllQuotesFragment;
import app.fragments.AuthorQuotesFragment;
import app.fragments.CategoryQuotesFragment;
import app.fragments.QuotesCategoryFragment;
import app.fragments.QuotesFragment;
import app.jobs.CategoryAuthorJob;
import app.jobs.QuotePageJob;
import app.jobs.QuotesCategoriesRequest;
import app.jobs.SearchQuotesRequest;
import app.jobs.SearchTopicJob;
import app.model.Author;
import app.model.QuoteModel;
import app.model.QuoteTopic;
import app.util.RequestHelper;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmRecyclerViewAdapter;
import stubserver.ApiStubServer;

/** The quotes browser, on records stored here (ids 2000+) and the stub server. */
@RunWith(RobolectricTestRunner.class)
public class QuotesBrowserTest {

    /**
     * Quote 2003 by author 2001, whose text the dialog, the editor intent and the result extras
     * must all carry.
     */
    private static final String ZENO = "Courage is grace under pressure.";
    /**
     * Filled by the job callback and emptied by awaitJob and refresh; a copy-on-write list lets
     * awaitJob remove an entry while walking it without a ConcurrentModificationException.
     */
    private final List<Job> added = new CopyOnWriteArrayList<>();
    /**
     * Both are set by open(); the controller is kept so the test can destroy the activity and
     * check that its Realm closes.
     */
    private ActivityController<QuotesActivity> controller;
    private QuotesActivity activity;

    @Test
    public void browsesListsOpensQuotesAndMovesBack() throws Exception {
        // Serves answers from stubs/data on port 8089; it is stopped in finally, so a failing
        // assertion does not leave the port bound for the next test.
        ApiStubServer server = ApiStubServer.start(8089, new File("stubs/data"), 2);
        JobManager jobs = RequestHelper.getJobManager();
        JobManagerCallbackAdapter callback = new JobManagerCallbackAdapter() {
            @Override
            public void onJobAdded(Job job) {
                added.add(job);
            }
        };
        // Registered before any screen opens so the first page job is recorded; removed in
        // finally.
        jobs.addCallback(callback);
        try {
            // Saved before any screen opens, so the first lists already contain these records.
            store();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.btn_quotes).performClick();
            Intent fromHome = shadowOf(main).getNextStartedActivity();
            assertEquals("Home", fromHome.getStringExtra("isFrom"));

            // Jobs are held back, so only the record stored here changes the list and stops the spinner.
            jobs.stop();
            // Earlier jobs may still be writing quotes; waiting for a quiet second makes the save
            // below the change that stops the spinner.
            awaitQuietQuotes();
            open(fromHome);
            assertTrue(shown() instanceof AllQuotesFragment);
            assertEquals("Quotes", title());
            // Opening all quotes queues a page job, and the spinner stays on because jobs are
            // stopped.
            awaitJob(QuotePageJob.class);
            SwipeRefreshLayout swipe = view(R.id.swipe_refresh_quote);
            assertTrue(swipe.isRefreshing());
            // Quote 2005 names author 2999, which has no Author record, so its row shows an empty
            // author; saving it turns the spinner off through the list's change listener.
            save(quote(2005, "Orphan words.", 2999, 2002, "2020-03-01", 1));
            assertFalse(swipe.isRefreshing());
            jobs.start();
            // 2004 is absent because its enable is 0; 2005 appears even though its author is
            // missing.
            assertEquals(List.of(2001, 2002, 2003, 2005), mine(list(R.id.rv_quotes)));
            assertEquals("Ada Test", text(row(R.id.rv_quotes, 2001, R.id.txt_authors)));
            assertEquals("Orphan words.", text(row(R.id.rv_quotes, 2005, R.id.txt_quotes)));
            assertEquals("", text(row(R.id.rv_quotes, 2005, R.id.txt_authors)));
            // Pull to refresh must queue another QuotePageJob and turn the spinner off.
            refresh(swipe, QuotePageJob.class);

            // The quote dialog: dismiss closes it, select opens the editor with the quote.
            row(R.id.rv_quotes, 2003, R.id.row_layout).performClick();
            // The dialog shows the quote text and its author's name, looked up from author_id.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(ZENO, text(dialog.findViewById(R.id.txt_d_quotes)));
            assertEquals("Zeno Test", text(dialog.findViewById(R.id.txt_d_author)));
            dialog.findViewById(R.id.btn_dismiss).performClick();
            assertFalse(dialog.isShowing());
            select(2003);
            // Opened from Home, select starts the editor with isFrom Quotes rather than returning
            // a result.
            assertEditorStarted(ZENO, "Zeno Test");

            // Authors: enabled ones by name; an author opens that author's enabled quotes, newest first.
            tab(R.id.navigation_author, CategoryQuotesFragment.class, "Authors");
            assertEquals("author", awaitJob(CategoryAuthorJob.class).source);
            // Ada Test (2002) sorts before Zeno Test (2001); Mute Test (2003) is left out because
            // its enable is 0.
            assertEquals(List.of(2002, 2001), mine(list(R.id.rv_category_quotes)));
            refresh(view(R.id.swipe_refresh_catquote), CategoryAuthorJob.class);
            click(R.id.rv_category_quotes, 2002, R.id.txt_name_author);
            assertTrue(shown() instanceof AuthorQuotesFragment);
            assertEquals(2002, shown().requireArguments().getInt("author_id"));
            assertEquals("Ada Test", title());
            // The author page queues a search for author 2002, the id it received in its
            // arguments.
            assertEquals(2002, awaitJob(SearchQuotesRequest.class).authorId);
            // Ada's enabled quotes, the 2021 one before the 2020 one; 2004 also has author 2002
            // but is disabled.
            assertEquals(List.of(2002, 2001), mine(list(R.id.rv_quotes)));
            // The back key on an author's quotes returns to the authors list and restores its
            // title; the back button on the authors list goes to all quotes.
            back(true, CategoryQuotesFragment.class);
            assertEquals("Authors", title());
            back(false, AllQuotesFragment.class);
            assertEquals("Quotes", title());

            // Topics: enabled ones by position; a topic opens that topic's quotes.
            tab(R.id.navigation_topic, QuotesCategoryFragment.class, "Topics");
            awaitJob(QuotesCategoriesRequest.class);
            // Hope (position 1) before Courage (position 2); Hidden is disabled.
            assertEquals(List.of(2002, 2001), mine(list(R.id.rv_category_quotes)));
            SwipeRefreshLayout topicsSwipe = view(R.id.swipe_refresh_catquote);
            refresh(topicsSwipe, QuotesCategoriesRequest.class);
            click(R.id.rv_category_quotes, 2002, R.id.row_quotes_cat);
            assertTrue(shown() instanceof QuotesFragment);
            assertEquals(2002, shown().requireArguments().getInt("topic_id"));
            assertEquals("Hope", title());
            // SearchTopicJob carries the topic id in its quoteId field.
            assertEquals(2002, awaitJob(SearchTopicJob.class).quoteId);
            // Topic 2002 holds 2002, 2005 and 2001, newest created_at first: 2021-01-01,
            // 2020-03-01, 2020-01-01.
            assertEquals(List.of(2002, 2005, 2001), mine(list(R.id.rv_quotes)));
            select(2002);
            assertEditorStarted("New words of Ada.", "Ada Test");
            SwipeRefreshLayout hopeSwipe = view(R.id.swipe_refresh_quote);
            back(false, QuotesCategoryFragment.class);
            // Back from a topic's quotes also reselects the Topics tab, not only the fragment.
            assertTopicsTab();
            // The lists left behind no longer hear changes.
            topicsSwipe.setRefreshing(true);
            hopeSwipe.setRefreshing(true);
            save(record(new QuoteTopic(), "id", 2004, "title", "Joy", "position", 3, "enable", 1),
                    quote(2006, "Later words.", 2999, 2002, "2020-04-01", 1));
            assertTrue(topicsSwipe.isRefreshing() && hopeSwipe.isRefreshing());

            // The remaining back moves; back on all quotes finishes.
            tab(R.id.navigation_topic, QuotesCategoryFragment.class, "Topics");
            back(false, AllQuotesFragment.class);
            tab(R.id.navigation_topic, QuotesCategoryFragment.class, "Topics");
            back(true, AllQuotesFragment.class);
            tab(R.id.navigation_topic, QuotesCategoryFragment.class, "Topics");
            click(R.id.rv_category_quotes, 2001, R.id.row_quotes_cat);
            back(true, QuotesCategoryFragment.class);
            assertTopicsTab();
            back(true, AllQuotesFragment.class);
            tab(R.id.navigation_author, CategoryQuotesFragment.class, "Authors");
            back(true, AllQuotesFragment.class);
            tab(R.id.navigation_author, CategoryQuotesFragment.class, "Authors");
            click(R.id.rv_category_quotes, 2001, R.id.txt_name_author);
            back(false, CategoryQuotesFragment.class);
            back(true, AllQuotesFragment.class);
            // The key press that left authors must not also finish; only a press while all quotes
            // is shown does.
            assertFalse(activity.isFinishing());
            back(true, AllQuotesFragment.class);
            assertTrue(activity.isFinishing());
            // Reopened, the back button on all quotes finishes the activity as well.
            open(fromHome);
            back(false, AllQuotesFragment.class);
            assertTrue(activity.isFinishing());
            // Destroying through the controller must close the Realm the activity held.
            controller.destroy();
            assertTrue(activity.getRealm().isClosed());
        } finally {
            jobs.removeCallback(callback);
            jobs.start();
            server.stop();
        }
    }

    @Test
    public void selectReturnsQuoteWhenOpenedFromEditor() throws Exception {
        ApiStubServer server = ApiStubServer.start(8089, new File("stubs/data"), 2);
        try {
            store();
            // Opened with isFrom Editor, the screen hands a chosen quote back instead of starting
            // the editor.
            open(new Intent(RuntimeEnvironment.getApplication(), QuotesActivity.class).putExtra("isFrom", "Editor"));
            tab(R.id.navigation_author, CategoryQuotesFragment.class, "Authors");
            // Zeno's author page holds quote 2003.
            click(R.id.rv_category_quotes, 2001, R.id.txt_name_author);
            select(2003);
            // Selecting sets RESULT_OK with the quote and author as extras, finishes the activity,
            // and starts no other activity.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(ZENO, shadowOf(activity).getResultIntent().getStringExtra("quotes"));
            assertEquals("Zeno Test", shadowOf(activity).getResultIntent().getStringExtra("author"));
            assertTrue(activity.isFinishing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }

    /**
     * A disabled author, topic and quote sit beside the enabled ones so every list shows that it
     * filters on enable; quote arguments are id, text, author, topic, created date and enable.
     */
    private static void store() {
        save(record(new Author(), "id", 2001, "author", "Zeno Test", "enable", 1),
                record(new Author(), "id", 2002, "author", "Ada Test", "enable", 1),
                record(new Author(), "id", 2003, "author", "Mute Test", "enable", 0),
                record(new QuoteTopic(), "id", 2001, "title", "Courage", "position", 2, "enable", 1),
                record(new QuoteTopic(), "id", 2002, "title", "Hope", "position", 1, "enable", 1),
                record(new QuoteTopic(), "id", 2003, "title", "Hidden", "position", 0, "enable", 0),
                quote(2001, "Old words of Ada.", 2002, 2002, "2020-01-01", 1),
                quote(2002, "New words of Ada.", 2002, 2002, "2021-01-01", 1),
                quote(2003, ZENO, 2001, 2001, "2020-06-01", 1),
                quote(2004, "Hidden words.", 2002, 2001, "2022-01-01", 0));
    }

    /**
     * copyToRealmOrUpdate overwrites records with the same id, so store() can run again in another
     * test; the looper is idled so Realm change listeners run before the caller asserts.
     */
    private static void save(RealmModel... records) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            for (RealmModel record : records) {
                realm.copyToRealmOrUpdate(record);
            }
        });
        ShadowLooper.idleMainLooper();
    }

    /** A record with the given field values (field name, value, ...). */
    private static <T extends RealmModel> T record(T record, Object... fields) {
        // Fields come in name, value pairs; an odd count reads past the end of the array and
        // throws.
        for (int i = 0; i < fields.length; i += 2) {
            // Set by reflection on the record's declared field, so the name must match the model's
            // field exactly.
            ReflectionHelpers.setField(record, (String) fields[i], fields[i + 1]);
        }
        return record;
    }

    private static QuoteModel quote(int id, String text, int author, int topic, String created, int enable) {
        // author_id links the quote to an Author id, quotes_id to a QuoteTopic id.
        return record(new QuoteModel(), "id", id, "quote", text, "author_id", author, "quotes_id", topic,
                "created_at", created, "enable", enable);
    }

    private void open(Intent intent) {
        // setup() runs create, start and resume; the controller is stored so destroy can be driven
        // later.
        controller = Robolectric.buildActivity(QuotesActivity.class, intent).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer_quote);
    }

    private String title() {
        return text(activity.findViewById(R.id.txt_title_qc));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private <V extends View> V view(int id) {
        // Views are searched inside the shown fragment's view, so an id reused across pages
        // resolves to the current page.
        return shown().requireView().findViewById(id);
    }

    private void tab(int itemId, Class<?> expected, String title) {
        // The menu item view is found inside the bottom navigation and clicked as a tap would.
        activity.findViewById(R.id.bottom_navigation_quote).findViewById(itemId).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(expected.isInstance(shown()));
        assertEquals(title, title());
    }

    private void assertTopicsTab() {
        assertEquals("Topics", title());
        assertEquals(R.id.navigation_topic, ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_quote)).getSelectedItemId());
    }

    /** The back key, or the back button; then the list that shows. */
    private void back(boolean key, Class<?> expected) {
        if (key) {
            // The key goes through dispatchKeyEvent; the other path clicks the btn_back view.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else {
            activity.findViewById(R.id.btn_back).performClick();
        }
        ShadowLooper.idleMainLooper();
        assertTrue(expected.isInstance(shown()));
    }

    /** The list, laid out tall enough to hold a row for each record. */
    private RecyclerView list(int id) {
        RecyclerView rv = view(id);
        // A 60000 px height lets every row bind at once, which row() relies on to find a holder at
        // any position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 60000);
        return rv;
    }

    /** The ids of the list's records, in list order. */
    private static List<Integer> ids(RecyclerView rv) {
        RealmRecyclerViewAdapter<?, ?> adapter = (RealmRecyclerViewAdapter<?, ?>) rv.getAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each item's id field is read by reflection, so authors, topics and quotes all work
            // here.
            ids.add(ReflectionHelpers.getField(adapter.getItem(i), "id"));
        }
        return ids;
    }

    /** This test's records in the list, in list order. */
    private static List<Integer> mine(RecyclerView rv) {
        List<Integer> ids = ids(rv);
        // Keeps ids from 2000 to 2999, so records from the server or other tests do not shift the
        // expected lists.
        ids.removeIf(id -> id < 2000 || id >= 3000);
        return ids;
    }

    private View row(int listId, int recordId, int viewId) {
        RecyclerView rv = list(listId);
        // The position comes from the full, unfiltered list; a record not in it gives -1, no
        // holder, and a NullPointerException.
        View row = rv.findViewHolderForAdapterPosition(ids(rv).indexOf(recordId)).itemView;
        return row.getId() == viewId ? row : row.findViewById(viewId);
    }

    private void click(int listId, int recordId, int viewId) {
        row(listId, recordId, viewId).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void select(int quoteId) {
        click(R.id.rv_quotes, quoteId, R.id.row_layout);
        // Clicking the row opens the quote dialog, whose select button then acts on that quote.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_quote).performClick();
    }

    private void assertEditorStarted(String quote, String author) {
        // Select must have closed the dialog before starting the editor.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(quote, editor.getStringExtra("quotes"));
        assertEquals(author, editor.getStringExtra("author"));
        assertEquals("Quotes", editor.getStringExtra("isFrom"));
    }

    /** Pull to refresh queues the list's job again and stops the spinner. */
    private void refresh(SwipeRefreshLayout swipe, Class<? extends Job> job) throws Exception {
        // Cleared first, so awaitJob returns the job this refresh queued and not one left over
        // from opening the list.
        added.clear();
        // The list's refresh listener is called directly, standing for a pull gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        awaitJob(job);
        assertFalse(swipe.isRefreshing());
    }

    /** Waits until no quote has been written for a second (other tests' jobs may still run). */
    private static void awaitQuietQuotes() throws Exception {
        // An array so the listener lambda can update it; it starts at now, so at least one quiet
        // second is always waited.
        long[] last = {System.currentTimeMillis()};
        Realm.getDefaultInstance().where(QuoteModel.class).findAll()
                .addChangeListener(r -> last[0] = System.currentTimeMillis());
        long deadline = System.currentTimeMillis() + 20000;
        // Stops after a second without writes or after 20 seconds, whichever comes first; it never
        // fails on timeout.
        while (System.currentTimeMillis() - last[0] < 1000 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @SuppressWarnings("unchecked")
    private <J extends Job> J awaitJob(Class<J> type) throws Exception {
        // Polls for up to 10 seconds, idling the looper between checks so callbacks and Realm
        // notifications are delivered.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            for (Job job : added) {
                if (type.isInstance(job)) {
                    // Removed once returned, so a later wait for the same type needs a newly
                    // queued job.
                    added.remove(job);
                    return (J) job;
                }
            }
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Fails the test when no job of that type was queued within the 10 seconds.
        throw new AssertionError(type.getSimpleName() + " not queued");
    }
}
