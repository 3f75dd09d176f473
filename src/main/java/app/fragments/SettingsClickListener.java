/*
 * Runs the action of one settings button, chosen by type. Types 0 and 3 open the same store page,
 * 2 opens a policy web page, and 1 shares a store link built from the app's own package name as
 * plain text. SettingsFragment makes one instance per button and passes itself as owner, whose
 * startActivity and requireContext are used. Any other type throws a NullPointerException on
 * click.
 */
package app.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * One listener class serves four buttons, and type selects the action.
 */
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Action selector from 0 to 3, fixed at construction.
     */
    public final int type;
    /**
     * Fragment used to start activities and, for type 1, to get the context.
     */
    public final SettingsFragment owner;

    public SettingsClickListener(int type, SettingsFragment owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch(this.type) {
            case 0: {
                SettingsFragment fragment = this.owner;

                // If starting the viewer fails, for example with an ActivityNotFoundException when
                // no app handles the URL, the error is printed and swallowed, so the click does
                // nothing.
                try {
                    Intent rateIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.appstudio"));
                    fragment.startActivity(rateIntent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Only ActivityNotFoundException is caught here, so an IllegalStateException from
            // requireContext on a detached fragment propagates to the click dispatcher.
            case 1:
                try {
                    StringBuilder builder = new StringBuilder();
                    SettingsFragment fragment = this.owner;
                    Context context = fragment.requireContext();
                    // The link is the http details prefix followed by the running app's package
                    // name, for example prefix plus p for package p.
                    String storeLink = builder.append("http://play.google.com/store/apps/details?id=").append(context.getPackageName()).toString();
                    Intent shareIntent = new Intent();
                    // ACTION_SEND with EXTRA_TEXT and text/plain is started directly, without a
                    // chooser wrapped around it.
                    shareIntent.setAction("android.intent.action.SEND");
                    shareIntent.putExtra("android.intent.extra.TEXT", storeLink);
                    shareIntent.setType("text/plain");
                    fragment.startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 2: {
                SettingsFragment fragment = this.owner;

                try {
                    Intent policyIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://sites.google.com/view/example-app-policy/home"));
                    fragment.startActivity(policyIntent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Same target as case 0, so the update and rate buttons lead to one page.
            case 3: {
                SettingsFragment fragment = this.owner;

                try {
                    Intent updateIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.appstudio"));
                    fragment.startActivity(updateIntent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                // throw null raises NullPointerException for any type outside 0 to 3.
                throw null;
        }

    }
}
