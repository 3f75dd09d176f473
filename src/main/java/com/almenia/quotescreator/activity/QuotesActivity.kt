/*
 * Hosts the quote browser in one fragment container and shows one of five screens: the full quote
 * list, the author list, the topic list, or the quotes for a single author or topic. A bottom
 * navigation bar switches between the three lists, and a banner ad is shown. showFragment swaps
 * the screen and stores the new one in the fragment field. The back button, the back key and the
 * navigation listener all read that field to decide where to go. onCreate keeps the isFrom extra
 * in origin for the fragments and opens one Realm, which getRealm exposes and onDestroy closes.
 */
package com.almenia.quotescreator.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.almenia.quotescreator.R
import app.ads.AdHelper
import app.fragments.AllQuotesFragment
import app.fragments.CategoryQuotesFragment as AuthorFragment
import app.fragments.AuthorQuotesFragment
import app.fragments.QuotesCategoryFragment as TopicFragment
import app.fragments.QuotesFragment as TopicQuotesFragment
import app.media.ScreenType
import io.realm.Realm
import java.util.Objects

class QuotesActivity : AppCompatActivity() {

    /**
     * Holds the screen currently in the container. It is lateinit, so the first showFragment call
     * in onCreate must set it before any back or navigation handler reads it.
     */
    private lateinit var fragment: Fragment
    /**
     * This is the tag passed to replace, so the current fragment can be found by name. It is
     * updated together with fragment.
     */
    private var fragmentTag = ""
    /**
     * QuoteSelectListener reads this to decide whether to return a result or to open the editor.
     */
    var origin = ""
    private lateinit var realm: Realm

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate, and the Realm must
     * not be used after onDestroy closes it.
     */
    fun getRealm() = realm
    private lateinit var titleView: TextView
    /**
     * Gives read access to titleView with no setter; like titleView, it can only be used after
     * onCreate.
     */
    val txtTitleQc: TextView get() = titleView


    /**
     * Only the three list screens set the title. AUTHOR_QUOTE and TOPIC_QUOTE keep the previous
     * title and are the only screens given bundle as arguments. Any other type shows the current
     * fragment again, so fragment must already be set.
     */
    fun showFragment(screen: ScreenType, bundle: Bundle) {


        when (screen) {
            ScreenType.ALL_QUOTE -> {
                titleView.text = resources.getString(R.string.txt_quote)
                fragment = AllQuotesFragment()
                fragmentTag = "AllQuotesFragment"

            }
            ScreenType.AUTHOR_WISE -> {
                titleView.text = resources.getString(R.string.txt_author)
                fragment = AuthorFragment()

                fragmentTag = "AuthorFragment"
            }
            ScreenType.TOPIC_WISE -> {
                titleView.text = resources.getString(R.string.txt_topic)
                fragment = TopicFragment()

                fragmentTag = "TopicFragment"
            }
            ScreenType.AUTHOR_QUOTE -> {
                fragment = AuthorQuotesFragment()
                // The arguments are attached before the transaction is committed, so the new
                // fragment has them when it is created.
                fragment.arguments = bundle
                fragmentTag = "AuthorQuotesFragment"

            }
            ScreenType.TOPIC_QUOTE -> {
                fragment = TopicQuotesFragment()
                fragment.arguments = bundle
                fragmentTag = "TopicQuotesFragment"

            }
            else -> {
                // other screens are not hosted here; the current fragment is shown again
            }
        }

        // Any exception from building or committing the transaction is printed and not rethrown,
        // so showFragment never throws to its callers.
        try {

            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // Back is handled here, not by the back stack, so no entry is added.
            fragmentTransaction.replace(R.id.fragmentContainer_quote, fragment, fragmentTag)

            // commit only schedules the change. The fragment attaches later on the main thread, so
            // fragment.activity can still be null right after this call returns.
            fragmentTransaction.commit()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quotes)
        // Sets the fullscreen flag on this window, which hides the status bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // The string template turns a missing extra into the text "null", so origin is never null.
        // For example, no isFrom extra gives "null", and isFrom "Home" gives "Home".
        origin = "${intent.getStringExtra("isFrom")}"
        // This Realm stays open until onDestroy and is shared with the fragments through getRealm.
        realm = Realm.getDefaultInstance()
        // titleView must be bound before the first showFragment call below, because the list
        // screens write the title.
        titleView = findViewById(R.id.txt_title_qc)
        val banner = findViewById<LinearLayout>(R.id.banner_container)
        val adTextView = findViewById<AppCompatTextView>(R.id.txt_ad)
        AdHelper.loadBanner(this, "YOUR_BANNER_AD_UNIT_ID", banner, adTextView)

        // Keep these targets in step with onKeyDown. The quote list finishes the activity; the
        // author and topic lists go to the quote list; author quotes go to the author list; topic
        // quotes go to the topic list.
        findViewById<ImageView>(R.id.btn_back).setOnClickListener {

            // fragment is read when the button is tapped, so the target always follows the screen
            // that showFragment set last.
            when (fragment) {
                is AllQuotesFragment -> {
                    finish()
                }
                is AuthorFragment -> {
                    showFragment(ScreenType.ALL_QUOTE, Bundle())
                    findViewById<BottomNavigationView>(R.id.bottom_navigation_quote).selectedItemId =
                        R.id.navigation_quotes
                }
                is AuthorQuotesFragment -> {
                    showFragment(ScreenType.AUTHOR_WISE, Bundle())
                    findViewById<BottomNavigationView>(R.id.bottom_navigation_quote).selectedItemId =
                        R.id.navigation_author
                }
                is TopicFragment -> {
                    showFragment(ScreenType.ALL_QUOTE, Bundle())
                    findViewById<BottomNavigationView>(R.id.bottom_navigation_quote).selectedItemId =
                        R.id.navigation_quotes
                }
                is TopicQuotesFragment -> {

                    showFragment(ScreenType.TOPIC_WISE, Bundle())
                    findViewById<BottomNavigationView>(R.id.bottom_navigation_quote).selectedItemId =
                        R.id.navigation_topic
                }
                else -> {
                    finish()
                }
            }

        }

        // This first call sets fragment and fragmentTag. Everything that reads fragment is a
        // user-driven listener, so those fields are filled before any listener can run.
        showFragment(ScreenType.ALL_QUOTE, Bundle())

        // Clears any window-insets listener on the bar, so insets go to the view's default
        // handling.
        findViewById<BottomNavigationView>(R.id.bottom_navigation_quote).setOnApplyWindowInsetsListener(null)

        findViewById<BottomNavigationView>(R.id.bottom_navigation_quote)
            .setOnNavigationItemSelectedListener { item ->
                // The back handlers show the list before they select its tab, so a list that is
                // already shown is not shown again.
                when (item.itemId) {
                    R.id.navigation_quotes -> if (fragment !is AllQuotesFragment) showFragment(ScreenType.ALL_QUOTE, Bundle())
                    R.id.navigation_author -> if (fragment !is AuthorFragment) showFragment(ScreenType.AUTHOR_WISE, Bundle())
                    R.id.navigation_topic -> if (fragment !is TopicFragment) showFragment(
                        ScreenType.TOPIC_WISE, Bundle()
                    )
                    else -> {
                        // Returning false leaves an unknown item unselected and shows no new
                        // screen.
                        return@setOnNavigationItemSelectedListener false
                    }
                }
                // Returning true marks the tapped item as selected, even when its list was already
                // showing and showFragment was skipped.
                true
            }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // only the back key navigates between the screens
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        }
        // The back key is consumed for all five hosted screen types. The quote list finishes the
        // activity, and the other screens step back one level, matching the back button.
        when (fragment) {
            is AllQuotesFragment -> {
                finish()
                return true
            }
            is AuthorFragment -> {

                // This check always holds, because other keys have already returned above.
                if (keyCode == KeyEvent.KEYCODE_BACK) {


                    // The activity is taken from the fragment, so requireNonNull throws if the
                    // back key arrives before a just-committed fragment has attached.
                    val activity =
                        Objects.requireNonNull(fragment.activity) as QuotesActivity
                    activity.showFragment(
                        ScreenType.ALL_QUOTE,
                        Bundle()
                    )
                }
                // Selecting the tab after showFragment means the navigation listener finds the
                // target list already showing and does not rebuild it.
                findViewById<BottomNavigationView>(R.id.bottom_navigation_quote).selectedItemId =
                    R.id.navigation_quotes
                return true
            }
            is AuthorQuotesFragment -> {

                if (keyCode == KeyEvent.KEYCODE_BACK) {


                    val activity =
                        Objects.requireNonNull(fragment.activity) as QuotesActivity
                    activity.showFragment(
                        ScreenType.AUTHOR_WISE,
                        Bundle()
                    )
                }
                findViewById<BottomNavigationView>(R.id.bottom_navigation_quote).selectedItemId =
                    R.id.navigation_author
                return true
            }
            is TopicFragment -> {

                if (keyCode == KeyEvent.KEYCODE_BACK) {


                    val activity =
                        Objects.requireNonNull(fragment.activity) as QuotesActivity
                    activity.showFragment(
                        ScreenType.ALL_QUOTE,
                        Bundle()
                    )
                }
                findViewById<BottomNavigationView>(R.id.bottom_navigation_quote).selectedItemId =
                    R.id.navigation_quotes
                return true
            }
            is TopicQuotesFragment -> {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    val activity =
                        Objects.requireNonNull(fragment.activity) as QuotesActivity
                    activity.showFragment(ScreenType.TOPIC_WISE, Bundle())
                }
                findViewById<BottomNavigationView>(R.id.bottom_navigation_quote).selectedItemId =
                    R.id.navigation_topic
                return true
            }
            else -> {
                // Any other fragment type falls through to the platform's default key handling.
                return super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing here ends the Realm opened in onCreate, and objects read through getRealm can no
        // longer be used after this point.
        realm.close()
    }
}
