/*
 * Hosts the app's three pages in one fragment container and runs its start-up work. onCreate sets
 * up a custom action bar and loads template and gradient lists from asset JSON into shared
 * MediaUtils lists. It then opens the home page, asks for storage permissions, and starts an
 * in-app update check at most once per calendar day. showPage and onKeyDown share currentFragment:
 * showPage records the page it shows, and BACK reads it to either return home or exit. The update
 * manager created in onCreate is queried again in onResume, and its install listener is removed in
 * onDestroy.
 */
package com.almenia.quotescreator.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.almenia.quotescreator.R

import app.ads.InterstitialActivity
import app.fragments.HomeFragment
import app.fragments.MyWorkFragment
import app.fragments.SettingsFragment
import app.model.GradientItem
import app.model.TemplateItem
import app.listeners.InAppUpdateListener
import app.listeners.InstallStateListener
import app.listeners.ReviewRequestClickListener
import app.media.MediaUtils
import app.media.ScreenType

import java.text.SimpleDateFormat
import java.util.Calendar

import org.json.JSONObject

class MainActivity : InterstitialActivity() {


    /**
     * Set by the first BACK on the home page and cleared by a delayed task 2000 ms later; a second
     * BACK while it is true closes the app.
     */
    private var doubleBackPressed: Boolean = false
    private var prefs: SharedPreferences?=null
    private var prefsEditor: SharedPreferences.Editor?=null
    private lateinit var actionBarView:View

    /**
     * Matched in onRequestPermissionsResult. Results of the request made with code 101 in onCreate
     * do not match it and are not acted on.
     */
    private var permissionRequestCode = 118
    /**
     * View lookup cache keyed by resource id; onCreate uses it only for the toolbar.
     */
    private val viewCache: HashMap<Int, View> = HashMap()
    /**
     * Assigned in showPage before the commit is attempted, so it holds the requested page even
     * when the commit throws; onKeyDown chooses BACK behaviour by its type.
     */
    private var currentFragment: Fragment? = null
    private var currentFragmentTag: String = ""
    /**
     * Stays null unless today's update check ran in onCreate, so onResume and onDestroy then skip
     * all update work.
     */
    @JvmField var appUpdateManager: AppUpdateManager? = null
    private var installStateListener: InstallStateUpdatedListener? = null
    /**
     * Matched in onActivityResult to recognise the update flow's result.
     */
    @JvmField val updateRequestCode: Int = 111
    /**
     * Today's date as MM/dd/yyyy in the default locale, compared with the date stored under
     * "update".
     */
    private var currentDate: String = ""

    /**
     * Sets the header title, shows the settings icon only on the home page, and creates a fresh
     * fragment for the page. Needs actionBarView to be inflated first.
     */
    public fun showPage(screen: ScreenType) {
        when(screen){

            ScreenType.HOME -> {
                actionBarView.findViewById<AppCompatTextView>(R.id.txt_title_ac).setText(resources.getString(R.string.app_name))
                actionBarView.findViewById<AppCompatImageView>(R.id.img_settings).visibility= View.VISIBLE
                currentFragment = HomeFragment()
                currentFragmentTag = "HomeFragment"

            }
            ScreenType.MYWORK -> {
                actionBarView.findViewById<AppCompatTextView>(R.id.txt_title_ac).setText(resources.getString(R.string.title_mywork))
                actionBarView.findViewById<AppCompatImageView>(R.id.img_settings).visibility= View.GONE
                currentFragment = MyWorkFragment()
                currentFragmentTag = "MyWorkFragment"
            }
            ScreenType.SETTINGS -> {
                actionBarView.findViewById<AppCompatTextView>(R.id.txt_title_ac).setText(resources.getString(R.string.settings))
                actionBarView.findViewById<AppCompatImageView>(R.id.img_settings).visibility= View.GONE
                currentFragment = SettingsFragment()
                currentFragmentTag = "SettingsFragment"
            }
            else -> {}
        }

        // commit() throws IllegalStateException after onSaveInstanceState; that is caught here and
        // the page change is dropped. Each page is a new instance that replaces the container;
        // onKeyDown handles back, so no back-stack entry is added.
        try {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, currentFragment!!, currentFragmentTag)
                    .commit()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shown when both storage permissions were denied. Touching outside does not close it, which
     * steers the user to OK (ask again) or CANCEL (finish).
     */
    private fun showPermissionDialog() {
        val alertBuilder = AlertDialog.Builder(this)
        alertBuilder.setTitle("Photo to video maker")
        alertBuilder.setMessage("Allow permission to continue")
        alertBuilder.setPositiveButton("OK", MainActivity.PermissionDialogListener(0, this))
        alertBuilder.setNegativeButton("CANCEL",MainActivity.PermissionDialogListener(1, this))
        val dialog: AlertDialog = alertBuilder.create()
        dialog.show()
        dialog.setCanceledOnTouchOutside(false)

    }

    /**
     * kind 0 is the OK button, which asks for the permissions again unless they are already held;
     * kind 1 is CANCEL, which closes the activity.
     */
    class PermissionDialogListener(private val kind:Int,private val target:MainActivity):DialogInterface.OnClickListener{

        /**
         * The which argument is ignored; the action is fixed by kind when the listener is built.
         * After OK, the new result returns to onRequestPermissionsResult with
         * permissionRequestCode, so a second denial shows this dialog again.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {

            when (kind) {
                0 -> {
                    if (MediaUtils.hasPermissions(target,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        Log.e("-----------", "------hasPermissions-2--------")
                    } else {
                        ActivityCompat.requestPermissions(target,
                            arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                target.permissionRequestCode)
                    }
                }

                1->{

                    target.finish()
                }
            }

        }
    }



    @SuppressLint("ShowToast")
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Hides the status bar for this window.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // On first creation the cache is empty, so the toolbar is found with findViewById and
        // stored before it is read back.
        var toolbar = if (viewCache?.get(R.id.toolbar) != null) {
            viewCache!![R.id.toolbar]!!
        } else {
            viewCache?.put(R.id.toolbar, findViewById(R.id.toolbar))
            viewCache?.get(R.id.toolbar)
        }

        setSupportActionBar(toolbar as Toolbar?)

        // Turns off the default title so the custom view below supplies the header.
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)

        // Inflated with no parent. Must come before the first showPage call, which looks up the
        // title and settings icon inside this view.
        actionBarView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null)
        actionBarView.findViewById<AppCompatImageView>(R.id.img_settings).visibility = View.VISIBLE

        supportActionBar!!.setCustomView(actionBarView)

        // The shared list is cleared before filling so that recreating the activity does not add
        // duplicates. Each object in "Template" must have all five string keys; a missing key
        // throws an uncaught JSONException. For example, an array of 3 objects leaves templates
        // with size 3.
        val json: String? = MediaUtils.readAssetText(this,"home.json")
        if(json!=null){
            MediaUtils.templates.clear()
            val templatesJson = JSONObject(json)
            val array = templatesJson.getJSONArray("Template")
            for (i in 0 until array.length()) {
                val name = array.getJSONObject(i).getString("name")
                val image = array.getJSONObject(i).getString("image")
                val thumb = array.getJSONObject(i).getString("thumb")
                val color = array.getJSONObject(i).getString("color")
                val font = array.getJSONObject(i).getString("font")
                val template = TemplateItem(name, image, thumb, color,font)
                MediaUtils.templates!!.add(template)
            }
            Log.e("-----","-------------------"+MediaUtils.templates!!.size)
        }

        // Same pattern for gradients: each "Gdata" object must have string keys rgb1 and rgb2, and
        // it becomes one GradientItem.
        val gradient: String? = MediaUtils.readAssetText(this,"gradient.json")
        if(gradient!=null){
            MediaUtils.gradients.clear()
            val gradientsJson = JSONObject(gradient)
            val array = gradientsJson.getJSONArray("Gdata")
            for (i in 0 until array.length()) {
                val color1 = array.getJSONObject(i).getString("rgb1")
                val color2 = array.getJSONObject(i).getString("rgb2")

                val gradientItem = GradientItem(color1,color2)
                MediaUtils.gradients.add(gradientItem)
            }
        }

        loadInterstitialIfNeeded()

        //by default home page will be open
        showPage(ScreenType.HOME)

        //to read/wirte permission
        if (MediaUtils.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Log.e("-----------", "------hasPermissions---------")
        } else {
            // Asks with code 118 only when the permissions are missing; the answer goes to
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                arrayOf<String>(

                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    permissionRequestCode
                )

        }


        // On API 23 and above, this second request with code 101 is made whether or not the
        // permissions are already held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var permission = ArrayList<String>()
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ActivityCompat.requestPermissions(this, permission.toTypedArray(),101)
        }



        // The settings icon is visible only on the home page, so this click is reachable from
        // there.
        actionBarView.findViewById<AppCompatImageView>(R.id.img_settings).setOnClickListener({
            showPage(ScreenType.SETTINGS)
        })


        var formatter = SimpleDateFormat("MM/dd/yyyy")
        var calendar = Calendar.getInstance()

        currentDate = formatter.format(calendar.time)

        prefs = getSharedPreferences("StoreData", Context.MODE_PRIVATE)
        prefsEditor = prefs?.edit()

        // A missing "update" entry reads as "", so the first run always checks. The date is saved
        // right away, before any result arrives, so the check is not repeated that day even if it
        // fails.
        if (!currentDate!!.equals("" + prefs?.getString("update", ""))) {
            //Check for an app update at most once per day and remember the date of the check

            appUpdateManager = AppUpdateManagerFactory.create(this)

            // InAppUpdateListener receives the update info once the query succeeds.
            appUpdateManager!!.appUpdateInfo.addOnSuccessListener(InAppUpdateListener(this))

            // Kept in a field so onDestroy can unregister the same instance.
            installStateListener = InstallStateListener(this)
            appUpdateManager?.registerListener(installStateListener!!)

            prefsEditor?.putString("update", currentDate)
            // commit writes synchronously, so the stored date is in place before onCreate returns.
            prefsEditor?.putInt("updateVer", 3)
            prefsEditor?.commit()

        }

    }

    @SuppressLint("WrongConstant")
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Other keys go to the default handling. While a listed fragment is current, BACK is
        // consumed (returns true); on the home page it counts toward the double-press exit.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        }
        if(currentFragment is HomeFragment){

            if (doubleBackPressed) {
                Log.e("------------","-------------doubleBackToExitPressedOnce")

                // Finishes this activity and those below it in the same task.
                finishAffinity()
                return true
            }
            this.doubleBackPressed = true
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()

            // Handler() binds to the main looper, since key events arrive on that thread. For
            // example, a press at 0 ms followed by one at 1500 ms exits, while a second press at
            // 2500 ms only shows the toast again.
            Handler().postDelayed({ doubleBackPressed = false }, 2000)
            return true

        }else if(currentFragment is SettingsFragment) {
            val screen:ScreenType = ScreenType.HOME
            // Settings and My Work both return to home through the fragment's host activity, which
            // is this activity while the fragment is attached.
            val fragment = currentFragment!!
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                (fragment.activity as MainActivity).showPage(screen)
            }
            return true
        }else if(currentFragment is MyWorkFragment){
            val screen:ScreenType = ScreenType.HOME
            val fragment = currentFragment

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                (fragment!!.activity as MainActivity).showPage(screen)
            }
            return true
        }
        // Reached when currentFragment is null or is a type not listed above.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs only when appUpdateManager exists, that is, in an instance where the daily check ran.
     * It announces an update that has finished downloading.
     */
    override fun onResume() {
        super.onResume()

        // Offer a restart when an update has finished downloading
        appUpdateManager?.let { appUpdateManager ->
            appUpdateManager
                .appUpdateInfo
                .addOnSuccessListener { appUpdateInfo ->
                    if (appUpdateInfo.installStatus() ==
                        InstallStatus.DOWNLOADED) {
                        showUpdateSnackbar(this)
                    }
                }
        }
    }

    /**
     * A non-OK result is only logged; the update flow is not started again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == updateRequestCode) {
            if (resultCode != RESULT_OK) {
                Log.e("00","Update flow failed! Result code: " + resultCode)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Both fields are set together in onCreate, so either both are present or neither is.
        if (appUpdateManager != null && installStateListener != null) {
            appUpdateManager!!.unregisterListener(installStateListener!!)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        // grantResults follows the request order, read then write. The dialog appears only when
        // both are negative, as PERMISSION_DENIED is -1; if one is granted and one denied, it only
        // logs. An empty array throws an index exception, which the catch logs.
        if (requestCode == permissionRequestCode) {
            try {
                if (grantResults[0] < 0 && grantResults[1] < 0)
                showPermissionDialog()
                else
                    Log.e("-----------","------hasPermissions---------")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Static so it can be called with any MainActivity. The snackbar stays until dismissed or
         * its action is used, and RESTART is handled by ReviewRequestClickListener.
         */
        @JvmStatic fun showUpdateSnackbar(activity: MainActivity) {
            val snackbar = Snackbar.make(activity.findViewById<View>(R.id.layout_home), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction(
                "RESTART",
                ReviewRequestClickListener(activity)
            )
            snackbar.setActionTextColor(Color.WHITE)
            snackbar.show()
        }
    }
}
