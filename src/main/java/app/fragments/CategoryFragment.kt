/*
 * Lists enabled background categories, ordered by position, in a two-column grid read live from
 * the host activity's Realm, and opens a tapped category as the BACKGROUND screen. A tap first
 * checks the interstitial held in ApiConfig: if one is loaded, a CategoryAdCallback is attached
 * and the ad shown, and that callback calls openCategory once the ad is dismissed or fails to
 * show. If none is loaded, the activity is told so and the category opens at once. On view
 * creation a category job is queued and the spinner turned on; a change listener on the results
 * turns it off and redraws, and onDestroyView removes it.
 */
package app.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.CategoryBackgroundAdapter
import app.jobs.CategoryBackgroundJob
import app.media.ScreenType
import com.almenia.quotescreator.R
import com.almenia.quotescreator.activity.BackgroundPackageActivity
import app.listener.OnBackCategoryClickListener as CategoryClickListener
import app.model.ApiConfig
import app.model.BackgroundCategory as CategoryBackground
import app.util.RequestHelper
import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.realm.Sort

class CategoryFragment : Fragment() {
    /**
     * Kept as a field so the refresh and change listeners can redraw the grid.
     */
    private var adapter: CategoryBackgroundAdapter? = null
    /**
     * Readable from outside but set only here; these are also the results whose listeners
     * onDestroyView removes.
     */
    var categories: RealmResults<CategoryBackground>? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The job runs in the background, so the query below sees only rows already stored at this
        // moment.
        RequestHelper.getJobManager().addJobInBackground(CategoryBackgroundJob("${ApiConfig.baseUrl}quotesbgcategories/"))

        val realm = (activity as BackgroundPackageActivity).realm
        var results: RealmResults<CategoryBackground>? = null
        try {
            // Ascending by position, only rows with enable equal to 1.
            results = realm.where(CategoryBackground::class.java)
                .sort("position", Sort.ASCENDING)
                .equalTo("enable", 1)
                .findAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stays null if the query threw.
        categories = results

        val catClickListener: CategoryClickListener = object : CategoryClickListener {
            override fun onCategoryClick(categoryId: Int, title: String) {
                Log.e("---------", "-------onClickBackCatagory------------")
                // Show an ad if one is ready. Otherwise, open the category right away.
                if(ApiConfig.interstitialAd != null){
                    // The callback must be set before show(). Opening the category then happens in
                    // CategoryAdCallback, when the ad is dismissed or fails to show.
                    ApiConfig.interstitialAd?.setFullScreenContentCallback(CategoryAdCallback(this@CategoryFragment, categoryId, title))
                    // show needs the hosting activity to display the full-screen ad.
                    ApiConfig.interstitialAd?.show(requireActivity())
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.")
                    (activity as BackgroundPackageActivity).onInterstitialNotReady()
                    // With no ad, the category opens in the same tap.
                    openCategory(categoryId, title)
                }
            }
        }

        //Lookup the swipe container view
        val swipeRefreshCat = view.findViewById(R.id.swipe_refresh_cat) as SwipeRefreshLayout
        // Turned on before data arrives; the change listener clears it.
        swipeRefreshCat.isRefreshing = true

        //Setup refresh listener which triggers new data loading
        swipeRefreshCat.setOnRefreshListener {
            // A pull queues the same job, then hides the spinner immediately rather than waiting
            // for the job to finish.
            RequestHelper.getJobManager().addJobInBackground(CategoryBackgroundJob("${ApiConfig.baseUrl}quotesbgcategories/"))
            swipeRefreshCat.setRefreshing(false)
            adapter?.notifyDataSetChanged()
        }


        requireView().findViewById<RecyclerView>(R.id.rv_category_background).layoutManager = GridLayoutManager(requireActivity(), 2, RecyclerView.VERTICAL, false)
        // Two columns, vertical.
        adapter = CategoryBackgroundAdapter(requireActivity(), categories!!, true, catClickListener)
        requireView().findViewById<RecyclerView>(R.id.rv_category_background).adapter = adapter

        val changeListener = object : RealmChangeListener<RealmResults<CategoryBackground>> {
            // Beyond stopping the spinner, this listener also redraws the grid on every change to
            // the results.
            override fun onChange(results: RealmResults<CategoryBackground>) {
                swipeRefreshCat.setRefreshing(false)
                Log.e("addChangeListener ", "------------bg--cat--Notify")
                adapter?.notifyDataSetChanged()
            }
        }
        categories?.addChangeListener(changeListener)
    }

    /**
     * Opened directly or from CategoryAdCallback; the keys category_id and title are the ones
     * BackgroundFragment reads, so renaming either breaks that screen.
     */
    fun openCategory(categoryId: Int, title: String){
        val bundle = Bundle()
        bundle.putInt("category_id", categoryId)
        bundle.putString("title", title)
        (activity as BackgroundPackageActivity).showFragment(
            ScreenType.BACKGROUND,
            bundle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the view.
        return inflater.inflate(R.layout.fragment_bg_category, container, false)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The results outlive this view, so the listeners that touch it go with it.
        categories?.removeAllChangeListeners()
    }
}
