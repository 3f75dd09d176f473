// Stand-in for Firebase JobDispatcher's ValidationEnforcer: rejects a job its validator finds wrong.
package com.firebase.jobdispatcher;

import java.util.List;

public class ValidationEnforcer {
    private final JobValidator validator;

    public ValidationEnforcer(JobValidator validator) {
        this.validator = validator;
    }

    public void ensureValid(Job job) {
        List<String> errors = validator.validate(job);
        if (!errors.isEmpty()) {
            // The library throws its own ValidationException instead of this exception.
            throw new IllegalArgumentException("JobParameters is invalid: " + errors);
        }
    }
}
