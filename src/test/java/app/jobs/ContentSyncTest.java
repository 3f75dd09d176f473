/*
 * Drives the sync jobs end to end. Each test writes JSON files into a temporary folder that
 * ApiStubServer serves on port 8089, queues one job through run, and then checks through stored
 * which ids reached Realm and through run's result which jobs the chain added. run waits until
 * every added job is done and the test's condition has held for half a second, so jobs queued by
 * other jobs are counted too.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.almenia.quotescreator.MyApp;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.model.ApiConfig;
import app.model.Author;
import app.model.Background;
import app.model.BackgroundCategory;
import app.model.Font;
import app.model.QuoteModel;
import app.model.QuoteTopic;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;
import stubserver.ApiStubServer;

/**
 * Content sync: the real jobs on MyApp's JobManager against the stub server, which serves
 * records this test writes (ids 1000+, pages of 2); the records land in the Realm stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentSyncTest {
    private static final String BASE = "http://localhost:8089/";
    /**
     * Record templates are filled by rows with String.format: the first %d takes the id, and any
     * further ones take the derived ids; templates with fewer placeholders ignore the extra
     * arguments.
     */
    private static final String FONT = "{\"id\":%d,\"thumbnail\":\"files/f.png\",\"enable\":1,\"is_free\":1,\"font_file\":"
            + "\"[{\\\"download_link\\\":\\\"files/f.ttf\\\",\\\"original_name\\\":\\\"f.ttf\\\"}]\","
            + "\"created_at\":\"c\",\"updated_at\":\"u\",\"deleted_at\":null}";
    private static final String AUTHOR = "{\"id\":%d,\"position\":1,\"author\":\"A\",\"thumbnail\":\"t\",\"enable\":1,"
            + "\"is_free\":1,\"is_new\":0,\"created_at\":\"c\",\"updated_at\":\"u\",\"deleted_at\":null}";
    private static final String QUOTE = "{\"id\":%d,\"quote\":\"Q\",\"quotes_id\":%d,\"author_id\":%d,\"enable\":1,"
            + "\"is_free\":1,\"is_new\":0,\"created_at\":\"c\",\"updated_at\":\"u\",\"deleted_at\":null}";
    private static final String BACKGROUND = "{\"id\":%d,\"category_id\":%d,\"thumbnail\":\"t\",\"enable\":1,\"is_free\":1,"
            + "\"created_at\":\"c\",\"updated_at\":\"u\",\"deleted_at\":null,\"background\":\"b\"}";
    private static final String CATEGORY = "{\"id\":%d,\"title\":\"T\",\"thumbnail\":\"t\",\"position\":1,\"enable\":1,"
            + "\"is_free\":1,\"is_new\":0,\"created_at\":\"c\",\"updated_at\":\"u\",\"deleted_at\":null}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiStubServer server;
    private File data;

    @Before
    public void setUp() throws IOException {
        // Reset before every test because FirebaseFetchJob overwrites mainUdata, as the first test
        // asserts.
        ApiConfig.baseUrl = BASE;
        ApiConfig.mainUdata = BASE;
        data = folder.newFolder("data");
        // Paths served from "files/", such as files/nolinks.json, live under this subfolder.
        new File(data, "files").mkdir();
        // The port has to match the one in BASE.
        server = ApiStubServer.start(8089, data, 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void remoteConfigStartsFontsThenAuthorsThenQuotesAndEveryPageIsStored() throws Exception {
        // quote_data is a JSON string holding a further JSON document; the asserts below show that
        // each {base} comes back as the server's base URL.
        write("remoteconfig.json", "{\"quote_data\":\"{\\\"live\\\":[{\\\"main_udata\\\":\\\"{base}\\\","
                + "\\\"storage\\\":\\\"{base}files/\\\"}]}\"}");
        write("font.json", rows(FONT, 1000, 1001, 1002, 1003, 1004));
        write("quotesauthorcategories.json", rows(AUTHOR, 1010, 1011, 1012, 1013));
        write("quotes.json", rows(QUOTE, 1020, 1021, 1022, 1023, 1024));
        // Only the served base works: the quotes and fonts would not be found under this one.
        ApiConfig.mainUdata = BASE + "stale/";
        Realm realm = Realm.getDefaultInstance();
        // Queried before the sync and read again at the end, to show that this earlier result now
        // includes the synced quotes.
        RealmResults<QuoteModel> live = realm.where(QuoteModel.class).findAll();

        // Waits for all five quotes because the quote pages come last in the chain.
        List<Job> added = run(() -> stored(QuoteModel.class, 1020, 1024).size() == 5, new FirebaseFetchJob());

        assertEquals(server.getBaseUrl(), ApiConfig.mainUdata);
        assertEquals(server.getBaseUrl() + "files/", ApiConfig.storage);
        assertEquals(Set.of(1000, 1001, 1002, 1003, 1004), stored(Font.class, 1000, 1004));
        assertEquals(Set.of(1010, 1011, 1012, 1013), stored(Author.class, 1010, 1013));
        assertEquals(Set.of(1020, 1021, 1022, 1023, 1024), stored(QuoteModel.class, 1020, 1024));
        List<String> names = new ArrayList<>();
        for (Job job : added) {
            names.add(job.getClass().getSimpleName());
        }
        // At 2 per page, 5 fonts make 3 pages, 4 authors make 2 and 5 quotes make 3, each page its
        // own job, after the single FirebaseFetchJob.
        assertEquals(List.of("FirebaseFetchJob", "FontLoadTask", "FontLoadTask", "FontLoadTask", "CategoryAuthorJob",
                "CategoryAuthorJob", "QuotePageJob", "QuotePageJob", "QuotePageJob"), names);
        Set<Integer> seen = new TreeSet<>();
        for (QuoteModel quote : live) {
            seen.add(quote.getId());
        }
        assertTrue(seen.containsAll(Set.of(1020, 1021, 1022, 1023, 1024)));
    }

    @Test
    public void screenListsArePagedAndSearchesStoreOnlyTheirFilterMatches() throws Exception {
        write("quotescategories.json", rows(CATEGORY, 1100, 1101, 1102));
        write("quotesbgcategories.json", rows(CATEGORY, 1110, 1111, 1112));
        // quotes_id = 1000 + id % 2, author_id = 1000 + id % 3, category_id = 1000 + id % 2
        write("quotes.json", rows(QUOTE, 1120, 1121, 1122, 1123, 1124, 1125, 1126, 1127, 1128, 1129, 1130, 1131));
        write("quotesbackground.json", rows(BACKGROUND, 1140, 1141, 1142, 1143, 1144, 1145));

        // 3 categories at 2 per page give 2 jobs: the first page plus the one for its next link.
        assertEquals(2, run(() -> true, new QuotesCategoriesRequest(BASE + "quotescategories/")).size());
        assertEquals(Set.of(1100, 1101, 1102), stored(QuoteTopic.class, 1100, 1102));
        assertEquals(2, run(() -> true, new CategoryBackgroundJob(BASE + "quotesbgcategories/")).size());
        assertEquals(Set.of(1110, 1111, 1112), stored(BackgroundCategory.class, 1110, 1112));

        // author_id 1001 means id % 3 = 1, which matches 1120, 1123, 1126 and 1129: 4 records, so
        // 2 pages and 2 jobs.
        assertEquals(2, run(() -> true, new SearchQuotesRequest(BASE + "quotes/search", 1001)).size());
        assertEquals(Set.of(1120, 1123, 1126, 1129), stored(QuoteModel.class, 1120, 1131));
        // quotes_id 1000 means the even ids 1120 to 1130: 6 records, so 3 pages; the four new ones
        // join the four stored above.
        assertEquals(3, run(() -> true, new SearchTopicJob(BASE + "quotes/search", 1000)).size());
        assertEquals(Set.of(1120, 1122, 1123, 1124, 1126, 1128, 1129, 1130), stored(QuoteModel.class, 1120, 1131));
        // category_id 1001 means the odd ids 1141, 1143 and 1145: 3 records, so 2 pages.
        assertEquals(2, run(() -> true, new BackgroundSearchRequest(BASE + "quotesbackground/search", 1001)).size());
        assertEquals(Set.of(1141, 1143, 1145), stored(Background.class, 1140, 1145));
    }

    @Test
    public void failedPagesAreRunAgainAndANullNextEndsTheChain() throws Exception {
        // A page without "links" stores none of its items on any run and queues nothing (no author sync).
        write("files/nolinks.json", "{\"data\":" + rows(FONT, 1200) + "}");
        write("quotesauthorcategories.json", rows(AUTHOR, 1201));
        assertEquals(1, run(() -> true, new FontLoadTask(BASE + "files/nolinks.json")).size());
        assertEquals(Set.of(), stored(Font.class, 1200, 1200));
        assertEquals(Set.of(), stored(Author.class, 1201, 1201));

        // A JSON null "next" stores the page and ends the chain.
        write("quotes.json", rows(QUOTE, 1210, 1211));
        // Both quotes fit on one page, so no second job is added.
        assertEquals(1, run(() -> true, new QuotePageJob(BASE + "quotes/")).size());
        assertEquals(Set.of(1210, 1211), stored(QuoteModel.class, 1210, 1211));

        // An item without "position" fails its page on every run: the next page and the quote sync never start.
        write("quotesauthorcategories.json", rows(AUTHOR, 1220, 1221, 1222).replace("1221,\"position\":1", "1221"));
        write("quotes.json", rows(QUOTE, 1223));
        assertEquals(1, run(() -> true, new CategoryAuthorJob(BASE + "quotesauthorcategories/", "FontJob")).size());
        assertEquals(Set.of(1220), stored(Author.class, 1220, 1222));
        assertEquals(Set.of(), stored(QuoteModel.class, 1223, 1223));

        // A page that failed is run again: each file is served only after its job's first run
        // failed (404), then the pages, the chain on to the quotes and the search go on.
        Map<Class<?>, String> servedAfterFailure = Map.of(CategoryAuthorJob.class, "quotesauthorcategories",
                QuotePageJob.class, "quotes", QuotesCategoriesRequest.class, "quotescategories",
                CategoryBackgroundJob.class, "quotesbgcategories", BackgroundSearchRequest.class, "quotesbackground");
        // Removing the .json files makes each job's first request get a 404.
        for (String name : servedAfterFailure.values()) {
            new File(data, name + ".json").delete();
        }
        write("quotesauthorcategories.later", rows(AUTHOR, 1230, 1231, 1232));
        write("quotes.later", rows(QUOTE, 1233));
        write("quotescategories.later", rows(CATEGORY, 1234));
        write("quotesbgcategories.later", rows(CATEGORY, 1235));
        write("quotesbackground.later", rows(BACKGROUND, 1236, 1237));
        JobManagerCallbackAdapter serveAfterFailure = new JobManagerCallbackAdapter() {
            @Override
            public void onAfterJobRun(Job job, int resultCode) {
                // A failed run that the JobManager will retry triggers the rename, so that the
                // retry finds the file.
                if (resultCode == RESULT_FAIL_WILL_RETRY) {
                    String name = servedAfterFailure.get(job.getClass());
                    new File(data, name + ".later").renameTo(new File(data, name + ".json"));
                }
            }
        };
        // Registered only around this block and removed afterwards, so the renames never touch the
        // other runs.
        MyApp.getInstance().getJobManager().addCallback(serveAfterFailure);
        // Waits for quote 1233 because the quotes are queued only after the author pages succeed.
        run(() -> !stored(QuoteModel.class, 1233, 1233).isEmpty(), new CategoryAuthorJob(BASE + "quotesauthorcategories/", "FontJob"));
        run(() -> true, new QuotesCategoriesRequest(BASE + "quotescategories/"));
        run(() -> true, new CategoryBackgroundJob(BASE + "quotesbgcategories/"));
        run(() -> true, new BackgroundSearchRequest(BASE + "quotesbackground/search", 1001));
        MyApp.getInstance().getJobManager().removeCallback(serveAfterFailure);
        assertEquals(Set.of(1230, 1231, 1232), stored(Author.class, 1230, 1232));
        assertEquals(Set.of(1233), stored(QuoteModel.class, 1233, 1233));
        assertEquals(Set.of(1234), stored(QuoteTopic.class, 1234, 1234));
        assertEquals(Set.of(1235), stored(BackgroundCategory.class, 1235, 1235));
        // Only the odd id 1237 matches category 1001.
        assertEquals(Set.of(1237), stored(Background.class, 1236, 1237));
    }

    @Test
    public void remoteConfigWithoutLiveQueuesTheFontsUnderTheEarlierBase() throws Exception {
        write("remoteconfig.json", "{\"quote_data\":\"{\\\"test\\\":[]}\"}");
        write("font.json", rows(FONT, 1250));

        List<Job> added = run(() -> !stored(Font.class, 1250, 1250).isEmpty(), new FirebaseFetchJob());

        assertEquals(BASE, ApiConfig.mainUdata);
        // Index 0 is the fetch job itself, so index 1 is the first font job it queued, and its URL
        // is built from BASE.
        assertEquals(BASE + "font/", ((FontLoadTask) added.get(1)).url);
    }

    /** Queues the job on MyApp's JobManager and waits until done holds and the queue stays idle; returns all added jobs. */
    private static List<Job> run(BooleanSupplier done, Job job) throws InterruptedException {
        JobManager manager = MyApp.getInstance().getJobManager();
        List<Job> added = new CopyOnWriteArrayList<>();
        List<Job> finished = new CopyOnWriteArrayList<>();
        JobManagerCallbackAdapter callback = new JobManagerCallbackAdapter() {
            @Override
            public void onJobAdded(Job job) {
                added.add(job);
            }

            @Override
            public void onDone(Job job) {
                finished.add(job);
            }
        };
        manager.addCallback(callback);
        manager.addJobInBackground(job);
        // The loop is capped at 20 seconds; when the cap is reached it simply stops, and the
        // callers' asserts decide the outcome.
        long deadline = System.currentTimeMillis() + 20000;
        long idleSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            // Runs main-looper tasks posted by jobs or callbacks, which would otherwise stay
            // queued under Robolectric.
            ShadowLooper.idleMainLooper();
            // The idle clock restarts while nothing has been added yet, while any added job is
            // unfinished, or while done is false; 500 ms with all three settled ends the wait,
            // which gives follow-up jobs time to be queued.
            if (added.isEmpty() || added.size() != finished.size() || !done.getAsBoolean()) {
                idleSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - idleSince > 500) {
                break;
            }
        }
        // Removing the callback keeps each call's lists limited to its own jobs.
        manager.removeCallback(callback);
        return added;
    }

    private static Set<Integer> stored(Class<? extends RealmModel> type, int from, int to) {
        Set<Integer> ids = new TreeSet<>();
        for (int id = from; id <= to; id++) {
            // Both ends of the range are included, and each id is looked up separately on the
            // default instance.
            if (!Realm.getDefaultInstance().where(type).equalTo("id", id).findAll().isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The records as a JSON array; quotes_id/category_id = 1000 + id % 2 and author_id = 1000 + id % 3. */
    private static String rows(String template, int... ids) {
        List<String> records = new ArrayList<>();
        for (int id : ids) {
            // Id 1121 gets 1000 + 1 = 1001 and 1000 + 2 = 1002.
            records.add(String.format(template, id, 1000 + id % 2, 1000 + id % 3));
        }
        return "[" + String.join(",", records) + "]";
    }

    private void write(String name, String text) throws IOException {
        // Overwrites any earlier file of the same name, so a test can change what the server
        // returns partway through.
        Files.write(new File(data, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
