/*
 * Declares an empty JobService subclass with the Registered lint check suppressed.
 */
package app.notification;

import android.annotation.SuppressLint;

import com.firebase.jobdispatcher.JobService;

@SuppressLint({"Registered"})
public final class NotificationBase extends JobService {
}
