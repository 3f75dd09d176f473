/*
 * Handles a tap on a quote shown in a dialog from AllQuotesFragment. It closes the dialog and then
 * uses QuotesActivity.origin to choose between two paths. Either it hands the quote and author
 * back to whoever started QuotesActivity, or it opens a new editor with them.
 */
package app.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import com.almenia.quotescreator.activity.EditorActivity
import com.almenia.quotescreator.activity.QuotesActivity
import java.util.Objects

class QuoteSelectListener(private val fragment : AllQuotesFragment
                          , private val dialog: Dialog
                          , private val quotes: String
                          , private val author: String):View.OnClickListener
{

    override fun onClick(view: View?) {

        // The dialog is dismissed first, before either branch can finish the activity behind it.
        dialog.dismiss()

        val activity = Objects.requireNonNull(
            fragment.activity
        ) as QuotesActivity
        // origin is "Editor" only when QuotesActivity was started with that isFrom extra. In that
        // case the caller gets quotes and author back with RESULT_OK and the quotes screen closes.
        if (activity.origin == "Editor"){
            val resultIntent = Intent()
            resultIntent.putExtra("quotes", quotes)
            resultIntent.putExtra("author", author)
            (Objects.requireNonNull(
                fragment.activity
            ) as QuotesActivity).setResult(Activity.RESULT_OK, resultIntent)
            (Objects.requireNonNull(
                fragment.activity
            ) as QuotesActivity).finish()
        }else{
            // In every other case, for example an origin of "Home", a new EditorActivity is
            // started with the quote, the author and isFrom "Quotes". QuotesActivity is not
            // finished, so it stays behind the editor.
            fragment.startActivity(Intent(fragment.requireActivity(), EditorActivity::class.java)
                .putExtra("quotes", quotes)
                .putExtra("author", author)
                .putExtra("isFrom", "Quotes"))

        }


    }
}
