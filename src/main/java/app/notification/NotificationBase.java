package app.notification;

import android.annotation.SuppressLint;

import e.f.a.r;

/**
 * The annotation silences lint's check for a class missing from the manifest. The class adds no
 * members.
 */
@SuppressLint({"Registered"})
public final class NotificationBase extends r {
}
