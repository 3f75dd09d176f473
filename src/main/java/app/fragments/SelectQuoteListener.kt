/*
 * Click handler for a quote dialog's select button that dismisses the dialog and passes the quote
 * on in one of two ways, chosen by the activity's origin.
 */
package app.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import com.almenia.quotescreator.activity.EditorActivity
import com.almenia.quotescreator.activity.QuotesActivity

class SelectQuoteListener(
    val fragment: AuthorQuotesFragment,
    val dialog: Dialog, val quotes: String, val author: String,
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        // When origin is "Editor", the text and author go back as a RESULT_OK result and the
        // activity closes; any other origin opens EditorActivity with an isFrom extra of "Quotes".
        if ((fragment.activity as QuotesActivity).origin.equals("Editor")) {
            val resultIntent = Intent()
            resultIntent.putExtra("quotes", quotes)
            resultIntent.putExtra("author", author)
            (fragment.activity as QuotesActivity).setResult(Activity.RESULT_OK, resultIntent)
            (fragment.activity as QuotesActivity).finish()
        } else {
            fragment.startActivity(
                Intent(
                    fragment.requireActivity(),
                    EditorActivity::class.java
                )
                    .putExtra("quotes", quotes)
                    .putExtra("author", author).putExtra("isFrom", "Quotes")
            )
        }
    }
}
