/*
 * Abstract base for the app's activities. On create it injects couchDB and apiClient, registers
 * with EventBus, and sends the user to SplashActivity when no user is stored or the activity is
 * being rebuilt from saved state. Fragments are shown through displayFragment, which tags each one
 * and puts it on the back stack under that tag; topFragment later finds the top fragment by that
 * tag and lets it handle back presses first. Permission requests keep one pending listener, which
 * onRequestPermissionsResult calls and then clears. The end-of-term dialog is checked on every
 * resume and on every PersistentModalReceivedEvent.
 */
package com.lorvarex.ui.activities

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.events.PersistentModalReceivedEvent
import com.lorvarex.globals.Const
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.community.OnboardingState
import com.lorvarex.globals.enums.Theme
import com.lorvarex.networking.MangoApiClient
import com.lorvarex.networking.polling.Pollers
import com.lorvarex.nosql.couchbase.CouchDB
import com.lorvarex.notifications.StepsService
import com.lorvarex.ui.fragments.BaseFragment
import com.lorvarex.ui.fragments.dialog.ESIEndOfTermDialogFragment
import com.lorvarex.ui.fragments.SurveyCompleteDialogFragment
import com.lorvarex.util.PermissionListener
import com.lorvarex.util.StepsManager
import com.lorvarex.util.Util
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : RxAppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    open val crashlytics: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()
    /**
     * Set in onCreate just before finish() is called for the splash redirect, for code that runs
     * after this onCreate.
     */
    var redirectedToSplash = false

    abstract fun initLayout()
    abstract fun initViews()

    abstract val contentLayoutId: Int
    abstract val fragmentLayoutView: View
    abstract val coordinatorLayout: CoordinatorLayout
    abstract val toolbar: Toolbar
    abstract val shouldShowToolbar: Boolean

    @Inject
    lateinit var couchDB: CouchDB

    @Inject
    lateinit var apiClient: MangoApiClient

    var stepsServiceIntent: Intent? = null
    var permissionListener: PermissionListener? = null

    /**
     * Reads the name of the last back stack entry and looks up the fragment with that tag. This
     * works because displayFragment uses the same tag for addToBackStack and for add/replace. It
     * returns null when the back stack is empty or the fragment is not a BaseFragment.
     */
    open val topFragment: BaseFragment?
        get() {
            val numBackEntries = supportFragmentManager.backStackEntryCount
            val count = numBackEntries - 1

            if (count >= 0) {
                val backStackEntry = supportFragmentManager.getBackStackEntryAt(count)
                val tag = backStackEntry.name

                val fragment = supportFragmentManager.findFragmentByTag(tag)
                return if (fragment is BaseFragment) {
                    fragment
                } else null
            } else return null
        }

    /**
     * Toolbar and system bar colors come from the theme's resource ids and are only applied on
     * Lollipop and later. The back arrow is tinted with SRC_ATOP, using black90 for Theme.White
     * and white for every other theme.
     */
    fun applyTheme(theme: Theme) {
        val toolbarBackgroundColor = theme.toolbarColor
        val systemBarBackgroundColor = theme.systemBarColor

        if (Util.isApiAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            supportActionBar?.setBackgroundDrawable(getDrawable(toolbarBackgroundColor))
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, systemBarBackgroundColor)
        }

        toolbar.setTitleTextColor(Util.getColor(theme.textColor))

        if (theme == Theme.White) {
            val upArrow = getDrawable(R.drawable.abc_ic_ab_back_material)
            upArrow?.setColorFilter(
                ContextCompat.getColor(this, R.color.black90),
                PorterDuff.Mode.SRC_ATOP
            )
            supportActionBar?.setHomeAsUpIndicator(upArrow)
        } else {
            val upArrow = getDrawable(R.drawable.abc_ic_ab_back_material)
            upArrow?.setColorFilter(
                ContextCompat.getColor(this, R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )
            supportActionBar?.setHomeAsUpIndicator(upArrow)
        }
    }

    /**
     * Looks up by the tag that BaseFragment.tagFor gives for the class and casts it unchecked;
     * returns null when no fragment has that tag.
     */
    fun <T : Fragment> findFragment(clazz: Class<T>): T? {
        val fragment = BaseFragment.tagFor(clazz)
        return supportFragmentManager.findFragmentByTag(fragment) as T?
    }

    /**
     * The provider is scoped to this activity, so repeated calls with the same class return the
     * same instance.
     */
    fun <T : ViewModel> getViewModel(viewModelClass: Class<T>): T {
        return ViewModelProvider(this).get(viewModelClass)
    }

    open fun startPolling() {
        Pollers.startPolling(apiClient)
    }

    /**
     * If the permission is already held, the listener is called at once. Otherwise the listener is
     * stored, replacing any pending one, and the answer arrives in onRequestPermissionsResult
     * under Const.PERMISSION_REQUEST.
     */
    fun requestPermission(permission: String, listener: PermissionListener) {
        if (ContextCompat.checkSelfPermission(
                this,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            "permission already granted $permission"
            listener.onPermissionResult(true)
        } else {
            permissionListener = listener
            "requesting permission $permission"
            ActivityCompat.requestPermissions(
                this,
                arrayOf(permission),
                Const.PERMISSION_REQUEST
            )
        }
    }

    /**
     * Does nothing unless the steps habit is active.
     */
    fun startStepsService() {
        if (StepsManager.getInstance().isStepsHabitActive) {
            StepsManager.getInstance().registerStepListener(null)

            stepsServiceIntent = Intent(this, StepsService::class.java)

            val manager = MangoApp.instance
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            var serviceRunning = false
            // Scans every running service (the Integer.MAX_VALUE limit lists all of them) for the
            // StepsService class name, so the service is only enqueued when it is not already
            // running.
            for (serviceClass in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (StepsService::class.java.name == serviceClass.service.className) {
                    serviceRunning = true
                    break
                }
            }

            if (!serviceRunning) {
                StepsService.enqueueSteps(this, stepsServiceIntent!!)
            }

            StepsManager.getInstance().setStepsAlarm()
            StepsManager.getInstance().setStepsAlarm()
        }
    }

    abstract fun setFragmentWithAnimation(fragment: Fragment, animationType: Int)

    /**
     * Returns early when there is no user, or when endOfProgramData is null or empty.
     */
    fun showEndOfTermDialog() {
        val user = MangoORM.getUser()
        if (user?.endOfProgramData == null || user.endOfProgramData!!.isEmpty()) return

        val dialogFragment = findFragment(ESIEndOfTermDialogFragment::class.java)

        // Skips showing the dialog when findFragment already finds one under its class tag, so
        // resume and event calls do not stack copies.
        if (dialogFragment == null) {
            val frag = ESIEndOfTermDialogFragment()

            frag.show(supportFragmentManager,
                frag.logTag
            )
        }
    }

    fun displayFragment(fragment: Fragment, animationType: Int, toAdd: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()

        // Types 1, 2 and 3 are slide-from-right, slide-from-bottom and fade. Type 4 enters with
        // push_in_right and has no exit or pop-enter animation. Any other value leaves the default
        // transition. The animations are set before add/replace so that they apply to that
        // operation.
        when (animationType) {
            1 -> transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out_right)
            2 -> transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out_bottom)
            3 -> transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
            4 -> transaction.setCustomAnimations(R.anim.push_in_right, 0, 0, R.anim.slide_out_right)
        }

        // A base fragment may carry its own tag; otherwise the tag comes from its class
        val tag = (fragment as? BaseFragment)?.screenName
            ?: BaseFragment.tagFor(fragment.javaClass)

        if (toAdd) {
            transaction.add(fragmentLayoutView.id, fragment, tag)
        } else {
            transaction.replace(fragmentLayoutView.id, fragment, tag)
        }
        // The back stack entry's name matches the fragment tag, which topFragment depends on.
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    /**
     * Passes animation type 3, the fade case in displayFragment's table.
     */
    fun showFragmentWithFade(fragment: Fragment) {
        setFragmentWithAnimation(fragment, 3)
    }

    /**
     * Passes animation type 1, the slide-from-right case.
     */
    fun presentFragment(fragment: Fragment) {
        setFragmentWithAnimation(fragment, 1)
    }

    /**
     * Passes animation type 2, the slide-from-bottom case.
     */
    fun pushFragment(fragment: Fragment) {
        setFragmentWithAnimation(fragment, 2)
    }

    /**
     * Passes animation type 4, the push-in-right case.
     */
    fun popToFragment(fragment: Fragment) {
        setFragmentWithAnimation(fragment, 4)
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val app = application as? MangoApp
        // Injection runs before the user check, so couchDB and apiClient are set even on the
        // redirect path.
        app?.component?.inject(this)

        // onSaveInstanceState always writes "restored" = true. So any recreation from a saved
        // state, such as after process death, goes back to the splash screen.
        if (MangoORM.getUser() == null ||
            (savedInstanceState != null && savedInstanceState.getBoolean("restored"))
        ) {
            redirectedToSplash = true
            startActivity(android.content.Intent(this, SplashActivity::class.java))
            finish()
        }

        // Registration still happens after finish(), which keeps it paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * MAIN thread mode makes the dialog transaction run on the UI thread, whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPersistentModalReceived(event: PersistentModalReceivedEvent) {
        showEndOfTermDialog()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        showEndOfTermDialog()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("restored", true)
        super.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == Const.PERMISSION_REQUEST) {
            var granted = false

            // Only the first result is read, because requestPermission asks for a single
            // permission. An empty result array, as when the request is interrupted, counts as
            // denied.
            if (grantResults.size > 0) {
                granted = grantResults[0] == PackageManager.PERMISSION_GRANTED
            }

            "permission granted? $granted"

            permissionListener?.onPermissionResult(granted)
            // Cleared after one call so the listener fires only once per request.
            permissionListener = null
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // If no intent comes back or it lacks "survey_id", the id defaults to -1. A null survey
        // skips all the follow-up work.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                val survey = Mango.getSurvey(
                    intent?.getIntExtra(
                        "survey_id",
                        -1
                    ) ?: -1
                )

                survey?.let {
                    // Shows the completion dialog, removes the survey, refreshes data, and posts
                    // Refresh to the user's onboarding state. Binding to the lifecycle disposes
                    // the chain when the activity ends, and errors are only printed.
                    Completable.fromAction {
                        SurveyCompleteDialogFragment.newInstance(it).show(
                            supportFragmentManager,
                            "SurveyCompleteDialogFragment"
                        )
                        Mango.removeSurvey(it.id)
                        Mango.dataRefresh()
                        MangoORM.getUser().getOnboardingStateMutableLiveData().postValue(OnboardingState.Refresh)
                    }
                        .compose(bindToLifecycle<Completable>())
                        .delay(
                            500,
                            TimeUnit.MILLISECONDS
                        )
                        .subscribeOn(
                            AndroidSchedulers.mainThread()
                        )
                        .subscribe(
                            { },
                            { error -> error.printStackTrace() }
                        )
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * The top fragment gets the first chance: if onDeclineTapped returns true, the back press is
     * consumed there.
     */
    override fun onBackPressed() {
        topFragment?.let {
            if (it.onDeclineTapped()) return
        }

        onBackPressedDispatcher.onBackPressed()
    }
}
