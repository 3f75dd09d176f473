/*
 * Sends each home-screen button to its destination according to an integer action code fixed at
 * construction. Code 0 opens the editor. Code 1 opens the quote browser with isFrom set to "Home".
 * Code 2 asks the hosting MainActivity to show the MYWORK page.
 */
package app.fragments

import android.content.Intent
import android.view.View
import com.almenia.quotescreator.activity.EditorActivity
import com.almenia.quotescreator.activity.MainActivity
import com.almenia.quotescreator.activity.QuotesActivity
import app.media.ScreenType
import java.util.Objects

class HomeClickListener(private val action: Int, private val fragment : HomeFragment) : View.OnClickListener {

    override fun onClick(view: View?) {

        // Only the codes 0, 1 and 2 are handled. Any other code throws NullPointerException on
        // click, so callers must pass one of those three.
        when (action) {
                    0 -> {
                        fragment.startActivity(Intent(fragment.requireContext(), EditorActivity::class.java))
                    }
                    1 -> {
                        // QuotesActivity keeps "Home" in origin. QuoteSelectListener then opens
                        // the editor instead of returning a result.
                        fragment.startActivity(
                            Intent(
                                fragment.requireContext(),
                                QuotesActivity::class.java
                            ).putExtra("isFrom", "Home")
                        )
                    }
                    2 -> {
                        // requireNonNull throws if the fragment is detached, and the cast fails
                        // unless the host activity is a MainActivity.
                        val activity = Objects.requireNonNull(
                            fragment.activity
                        ) as MainActivity
                        activity.showPage(ScreenType.MYWORK)
                    }
                    else -> throw NullPointerException()
                }


    }
}
