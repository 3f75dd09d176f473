/*
 * Static helpers: one reaches the app-wide job queue, and the rest join strings, either directly
 * or by appending to a StringBuilder the caller owns.
 */
package app.util;

import com.almenia.quotescreator.MyApp;
import com.birbit.android.jobqueue.JobManager;

import io.realm.internal.Row;

/**
 * The job queue that MyApp builds, and the string builders used for URLs, file names and texts.
 */
public final class RequestHelper {
    public static JobManager getJobManager() {
        // MyApp's instance and its job manager must be set up before the first call.
        return MyApp.getInstance().getJobManager();
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends the parts to the builder and returns its whole text. */
    public static String buildString(StringBuilder builder, String... parts) {
        // Appends in argument order and mutates the caller's builder, so reuse accumulates. A
        // builder from builderOf("a") given x and y returns "axy", and a second call with z
        // returns "axyz".
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String buildUrl(StringBuilder builder, String base, String path) {
        return buildString(builder, base, path);
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second, String third) {
        return buildString(builder, first, second, third);
    }

    /** Appends the string column of the row, then the suffix. */
    public static void appendString(Row row, long columnKey, StringBuilder builder, String suffix) {
        // A null column value is appended as the four letters null, since StringBuilder.append
        // does that for a null String.
        builder.append(row.getString(columnKey));
        builder.append(suffix);
    }
}
