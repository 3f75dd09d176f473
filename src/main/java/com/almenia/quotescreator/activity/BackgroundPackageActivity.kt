/*
 * Hosts a two-level background picker: a category list and a list of one category's backgrounds,
 * shown one at a time in a single container. showFragment swaps the visible fragment and records
 * it in fragment, and both the back key and the back button read that field to choose between
 * returning to categories and finishing. A default Realm instance is opened in onCreate and closed
 * in onDestroy. onCreate must assign txtTitle before its closing showFragment call, because that
 * call writes the title.
 */
package com.almenia.quotescreator.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.ads.AdHelper
import app.ads.InterstitialActivity
import app.fragments.BackgroundFragment
import app.fragments.CategoryFragment
import app.media.ScreenType
import com.almenia.quotescreator.R
import io.realm.Realm

class BackgroundPackageActivity : InterstitialActivity() {
    lateinit var realm: Realm
    /**
     * Assigned only by showFragment; onCreate's final call sets it before any key or click handler
     * can read it.
     */
    lateinit var fragment: Fragment
    /**
     * Tag passed to replace, so the fragment manager can find the current fragment by tag.
     */
    var fragmentTag: String = ""
    lateinit var txtTitle: TextView

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Leaving the background list goes back to the category list; leaving the categories closes the screen
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        }
        when (fragment) {

            is CategoryFragment -> {
                finish()
                return true
            }
            is BackgroundFragment -> {
                // Switching back through the activity reached from the fragment lands in this same
                // activity's showFragment.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    (fragment.activity as BackgroundPackageActivity).showFragment(
                        ScreenType.BG_CATEGORY,
                        Bundle()
                    )

                return true
            }

            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_background_package)
        @Suppress("DEPRECATION")
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        realm = Realm.getDefaultInstance()

        AdHelper.showBanner(
            this,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            findViewById<LinearLayout>(R.id.banner_container),
            findViewById<AppCompatTextView>(R.id.txt_ad)
        )


        // Must run before showFragment below, which sets this view's text for the category screen.
        txtTitle = findViewById(R.id.txt_title)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            when {
                fragment is CategoryFragment -> finish()
                // Mirrors onKeyDown, so the on-screen back button and the hardware back key behave
                // the same.
                fragment is BackgroundFragment -> showFragment(ScreenType.BG_CATEGORY, Bundle())
                else -> finish()
            }
        }

        showFragment(ScreenType.BG_CATEGORY, Bundle())
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    fun onInterstitialNotReady() = loadInterstitialIfNeeded()

    fun onInterstitialDismissed() = loadInterstitialIfNeeded()

    /**
     * Only BACKGROUND passes bundle on as fragment arguments, and only BG_CATEGORY sets the title,
     * so the background list keeps the category title. Any other screen type leaves fragment and
     * tag unchanged.
     */
    fun showFragment(screen: ScreenType, bundle: Bundle) {
        when (screen) {


            ScreenType.BG_CATEGORY -> {
                txtTitle.text = resources.getString(R.string.txt_background)
                fragment = CategoryFragment()
                fragmentTag = "BgCategoryFragment"
            }
            ScreenType.BACKGROUND -> {
                fragment = BackgroundFragment()
                fragment.arguments = bundle
                fragmentTag = "BackgroundFragment"
            }
            else -> {
            }

        }
        // Each call replaces the previous fragment; onKeyDown handles back, so no back-stack entry
        // is pushed. A commit after the state is saved throws IllegalStateException; it is
        // caught, so that switch is dropped.
        try {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragmentContainerBG, fragment, fragmentTag)
                commit()
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


    }


}
