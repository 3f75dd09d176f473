/*
 * Handles a tap on the action inside a quote dialog: it closes the dialog, then hands the quote
 * text and author onward. Which way they go depends on the origin value of the host
 * QuotesActivity.
 */
package app.fragments

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.almenia.quotescreator.activity.EditorActivity
import com.almenia.quotescreator.activity.QuotesActivity

class QuoteClickListener(
    private val fragment: QuotesFragment,
    private val dialog: Dialog,
    private val quotes: String,
    private val author: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        // Opened from the editor: the quote returns as a RESULT_OK intent with extras quotes and
        // author, and QuotesActivity finishes.
        if ((fragment.activity as QuotesActivity).origin == "Editor"){
            val intent = Intent()
            intent.putExtra("quotes", quotes)
            intent.putExtra("author", author)
            (fragment.activity as QuotesActivity).setResult(AppCompatActivity.RESULT_OK, intent)
            (fragment.activity as QuotesActivity).finish()
        } else {
            // Any other origin starts a fresh EditorActivity with the same extras plus isFrom set
            // to Quotes.
            fragment.startActivity(Intent(fragment.requireActivity(), EditorActivity::class.java)
                .putExtra("quotes", quotes)
                .putExtra("author", author)
                .putExtra("isFrom", "Quotes")
            )
        }
    }
}
