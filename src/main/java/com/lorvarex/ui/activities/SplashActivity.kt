/*
 * Activity that, on each resume, picks one path: the wipe dialog, migration, waiting for an active
 * login session, the retry dialog after a login error, the post-logout wipe, or full
 * initialization. Initialization runs MangoAppInitialization on a new thread and delivers its
 * result on the main thread to SplashFlagConsumer and SplashErrorHandler, which get this activity.
 * initializeApp then routes the user to startActivationOrNux or HomeActivity. pollFuture holds the
 * one-second login poll and is cancelled before a new one is scheduled and in onDestroy.
 * logoutUserId carries the logged-out id from onResume to initializeApp.
 */
package com.lorvarex.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.couchbase.lite.internal.database.util.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.RaffleState
import com.lorvarex.initialization.LoginTask
import com.lorvarex.initialization.MangoAppInitialization
import com.lorvarex.initialization.MigrationTask
import com.lorvarex.modals.DialogManager
import com.lorvarex.modals.SingleButtonDialog
import com.lorvarex.networking.MangoApiClient
import com.lorvarex.nosql.couchbase.CouchDB
import com.lorvarex.nosql.sqlite.SQLiteDB
import com.lorvarex.notifications.NotificationHelper
import com.lorvarex.serialization.Serializer
import com.lorvarex.struct.NuxState
import com.lorvarex.struct.Session
import com.lorvarex.ui.fragments.LoginFragment
import com.lorvarex.ui.nux.NuxIntroFragment
import com.lorvarex.util.MeasureUtil
import com.lorvarex.util.Util
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.branch.referral.Branch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Objects
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import app.splash.ActivationResponseHandler
import app.splash.BranchDeepLinkListener
import app.splash.CrashReporter
import app.splash.ErrorDialogPresenter
import app.splash.EventSender
import app.splash.LogoFadeInAction
import app.splash.NuxRedirectConsumer
import app.splash.SplashErrorConsumer
import app.splash.SplashErrorHandler
import app.splash.SplashFlagConsumer
import app.splash.SplashLoginConsumer
import app.splash.SplashLoginWaiter
import app.splash.SplashNotificationRegistrar
import app.splash.WipeAppCallable

class SplashActivity : RxAppCompatActivity() {
    /**
     * Handle of the repeating SplashLoginWaiter task; onResume cancels it before scheduling a new
     * one and onDestroy cancels and clears it, so at most one poll from this field runs.
     */
    var pollFuture: ScheduledFuture<*>? = null

    @Inject lateinit var couchDb: CouchDB
    @Inject lateinit var sqliteDb: SQLiteDB
    @Inject lateinit var apiClient: MangoApiClient
    @Inject lateinit var serializer: Serializer
    
    /**
     * Set from the logout intent extra in onResume; initializeApp sends it with the current user's
     * iden in a LogoutSuccess event and then clears it, so the event is sent once.
     */
    var logoutUserId: String? = null

    @BindView(R.id.logo_imageview) lateinit var logoView: ImageView
    @BindView(R.id.please_wait) lateinit var waitView: TextView
    @BindView(R.id.activation_stub) lateinit var activationStub: ViewStub
    @BindView(R.id.login_link) lateinit var loginLinkView: View

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_splash)
        // Binding has to follow setContentView so the @BindView fields find their views; injection
        // then fills the @Inject fields.
        ButterKnife.bind(this)
        (application as MangoApp).component.inject(this)

        // Centre the logo, scaled by 1.8, vertically on the screen
        val layoutParams = logoView.layoutParams as ViewGroup.MarginLayoutParams
        val topMargin = layoutParams.topMargin.toFloat()
        val scaledHeight = layoutParams.height * 1.8f
        // Example: with screenHeight 1920, a height of 100 and topMargin 200, scaledHeight is 180,
        // so initY is (1920 − 180) / 2 − 200 = 670.
        val initY = (MeasureUtil.screenHeight - scaledHeight) / 2f - topMargin
        // A 1 ms translation jumps the logo into place, then LogoFadeInAction runs with the same
        // 1.8 scale.
        logoView.animate()
                .translationY(initY)
                .setDuration(1)
                .withEndAction(LogoFadeInAction(this, 1.8f))
        FirebaseCrashlytics.getInstance().log("3 SplashActivity onCreate")
    }

    public override fun onDestroy() {
        // Cancelling with interruption stops any further SplashLoginWaiter runs once the activity
        // is gone.
        if (pollFuture != null) {
            pollFuture!!.cancel(true)
            pollFuture = null
        }
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
        NotificationHelper.clearNotifications(this)
        // A pending downgrade login error comes before everything else: the wipe dialog is shown
        // and nothing else is routed on this resume.
        val showAppWipeDialog = Mango.prefs.getBoolean("loginErrorDowngrade", false)
        if (showAppWipeDialog) {
            Util.showWipeDialog(this)
            return
        }
        if (Mango.prefs.getBoolean("shouldWipeApp", false)) {
            Mango.wipeApp()
            // do not exit because the following code handles RE-initialization after a wipe
        }

        // Each branch returns, so after the wipe check exactly one of migration, login polling,
        // the error dialog, the logout wipe or runInitialization happens per resume; debugMode
        // forces migration.
        if (MigrationTask.needsLegacyMigration(sqliteDb) || MigrationTask.debugMode) {
            startActivity(Intent(this, MigrationActivity::class.java))
            finish()
            return
        } else if (LoginTask.hasSession() || LoginTask.sessionActive) {
            waitView.setText(R.string.please_wait)
            waitView.visibility = View.VISIBLE
            // Cancelling first keeps repeated resumes from stacking waiters; the new poll first
            // runs after 1 s, then 1 s after each run ends.
            if (pollFuture != null) pollFuture!!.cancel(true)
            pollFuture = Util.scheduler.scheduleWithFixedDelay(SplashLoginWaiter(this), 1, 1, TimeUnit.SECONDS)
            return
        } else if ("loginErrorGeneric" == LoginTask.loginError) {
            showErrorDialog()
            return // proceeding after single button dialog will retry initialization
        } else if (intent.hasExtra("logout")) {
            // Removing the extra keeps a later resume with the same intent from repeating the
            // logout wipe.
            logoutUserId = intent.getStringExtra("logout")
            intent.removeExtra("logout")
            // The wipe runs on a new thread after a 500 ms delay and is bound to the lifecycle;
            // its result goes to SplashNotificationRegistrar and any error to CrashReporter.
            Observable.fromCallable(WipeAppCallable.instance)
                    .compose(bindToLifecycle())
                    .delay(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SplashNotificationRegistrar(this), CrashReporter.instance)
            return
        }
        runInitialization()
    }

    fun showFragment(fragment: Fragment) {
        // Fragments are added on top rather than replaced, and pushed to the back stack so Back
        // pops them with the pop animations; the simple-name tag is what onBackPressed looks up.
        supportFragmentManager?.beginTransaction()?.run {
            setCustomAnimations(R.anim.slide_up_fade_in_back, R.anim.slide_down_fade_out_back, R.anim.slide_up_fade_in_back, R.anim.slide_down_fade_out_back)
            add(R.id.splash_container, fragment, fragment.javaClass.simpleName)
            addToBackStack(null)
            commit()
        }
    }

    @OnClick(R.id.login_link)
    public fun loginClick() {
        // Hides the keyboard, logs the tap, then stacks a LoginFragment over the splash.
        Util.hideKeyboard(loginLinkView)
        Event.log(Event.NUXLoginTapped)
        showFragment(LoginFragment())
    }

    override fun onBackPressed() {
        // With no user, Back is ignored; with an ESI user whose NuxIntroFragment is already added
        // it is also ignored, and otherwise it goes to the dispatcher.
        if (MangoORM.getUser() != null) {
            val isESIAlreadyStarted =
                    MangoORM.getUser().isESI()
                    && supportFragmentManager.findFragmentByTag(NuxIntroFragment::class.java.simpleName) != null
            if (isESIAlreadyStarted) return
            onBackPressedDispatcher.onBackPressed()
        }
    }

    fun initializeApp(loginSuccess: Boolean) {
        // After a failed login the error dialog is posted to the UI thread, the app data is wiped,
        // and nothing else runs.
        if (!loginSuccess) {
            val errorDialogPresenter = ErrorDialogPresenter(this)
            Util.runOnUiThread(errorDialogPresenter, this)
            Mango.wipeApp()
            return
        }
        Mango.appOpened()
        val branch = Branch.getInstance()
        val consume = BranchDeepLinkListener(this)
        val uri = intent.data
        // requireNonNull throws NullPointerException if getInstance returned null, before the
        // session starts with this intent's data URI.
        Objects.requireNonNull(branch)
        Branch.sessionBuilder(this).withCallback(consume).withData(uri).init()
        // The crash keys record only whether each session value is empty, never the value, and any
        // exception while setting them is ignored.
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("couch_url_empty", TextUtils.isEmpty(Session.couchUrl).toString())
            FirebaseCrashlytics.getInstance().setCustomKey("couch_password_empty", TextUtils.isEmpty(Session.couchPassword).toString())
            FirebaseCrashlytics.getInstance().setCustomKey("token_empty", TextUtils.isEmpty(Session.token).toString())
        } catch (ignore: Exception) {

        }
        // Pairs the current user's iden with the stored logout id, then clears the id.
        if (logoutUserId != null) {
            with (Analytics(Event.LogoutSuccess).withCurrentAndOldIds(
                    MangoORM.getUser().iden, logoutUserId!!
            )) { capture() }
            logoutUserId = null
        }
        // EventSender is only submitted when a network connection is present.
        if (Util.isNetworkConnected()) {
            Util.submitTask(EventSender.INSTANCE)
        }
        // Users who should see the splash TOS but lack a Django token run initialization again,
        // which reports to SplashLoginConsumer and SplashErrorConsumer. Other TOS users, and users
        // due for Nux, go to startActivationOrNux. Everyone else opens HomeActivity.
        if (MangoORM.getUser().shouldShowSplashTOS()) {
            if (Session.isMissingDjangoToken) {
                MangoAppInitialization.initialize(apiClient, couchDb)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SplashLoginConsumer(this), SplashErrorConsumer(this))
            } else {
                startActivationOrNux()
            }
        } else if (NuxState.shouldShowNux()) {
            startActivationOrNux()
        } else {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        // Runs after routing: a raffle notification only sets a session flag, and only when the
        // raffle can be played and the network is connected.
        val notificationType = intent.getStringExtra("notification_type")
        if ("raffle" == notificationType && RaffleState.canPlayRaffle && Util.isNetworkConnected()) {
            Session.shouldOpenRafflePlayFragment = true
        }
    }

    fun runInitialization() {
        // The current dialog is dismissed and the next one shown before initialization starts
        // again.
        DialogManager.dismissAndShowNext()
        MangoAppInitialization
                .initialize(apiClient, couchDb)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SplashFlagConsumer(this), SplashErrorHandler(this))
    }

    fun showErrorDialog() {
        val error = SingleButtonDialog(this)
        error.builder.setTitle(R.string.network_issue)
        error.builder.setMessage(R.string.initialization_failed)
        // OK retries initialization; loginError is cleared just after show so onResume won't open
        // the dialog again.
        error.setOkButton(Runnable {
            runInitialization()
        })
        error.show()
        LoginTask.loginError = null
    }

    fun startActivationOrNux() {
        val demoAC = intent.getStringExtra("demo_ac")
        // A non-empty demo_ac extra is activated on the io scheduler, with the response going to
        // ActivationResponseHandler and errors to NuxRedirectConsumer; without it, NuxActivity
        // starts at once.
        if (!TextUtils.isEmpty(demoAC)) {
            Mango.apiClient.activateCode(demoAC!!)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                    ActivationResponseHandler(this),
                    NuxRedirectConsumer(this))
        } else {
            startActivity(Intent(this, NuxActivity::class.java))
        }
    }

    companion object {
        const val SPLASH_FLAG_START = 0
    }
}
