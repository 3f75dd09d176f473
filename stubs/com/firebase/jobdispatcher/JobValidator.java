// Stand-in for Firebase JobDispatcher's JobValidator: lists what is wrong with a job (empty = valid).
package com.firebase.jobdispatcher;

import java.util.List;

public interface JobValidator {
    List<String> validate(Job job);
}
