// Stand-in for Firebase JobDispatcher's GooglePlayDriver (scheduler not rebuilt): schedule() starts
// the job's service at once with the job's tag as extra "tag".
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class GooglePlayDriver {
    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    public static final int SCHEDULE_RESULT_NO_DRIVER_AVAILABLE = 2;

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    public JobValidator getValidator() {
        return new JobValidator() {
            @Override
            public List<String> validate(Job job) {
                List<String> errors = new ArrayList<>();
                if (job.getService() == null) {
                    errors.add("Service can't be null");
                }
                if (job.getTag() == null || job.getTag().isEmpty()) {
                    errors.add("Tag can't be empty");
                }
                return errors;
            }
        };
    }

    public int schedule(Job job) {
        Intent intent = new Intent().setClassName(context, job.getService()).putExtra("tag", job.getTag());
        // The job's service starts at once, with no triggers or constraints, whereas the library's
        // driver hands the job to Google Play services to run later.
        return context.startService(intent) != null ? SCHEDULE_RESULT_SUCCESS : SCHEDULE_RESULT_NO_DRIVER_AVAILABLE;
    }
}
