/*
 * Hosts the home screen, a navigation graph driven by a bottom navigation bar and the action bar,
 * and runs startup work when the activity is created and again on each resume. onCreate starts a
 * once-a-minute tick, recovers a missing Django or CBL token, prepares the Couch profile and hub
 * view models, and starts partner program loading. onResume may leave for SplashActivity or
 * NuxActivity. Otherwise it clears notifications, shows any forced-update, raffle, reminder, hub,
 * overlay or symptom dialog that Session, the intent or the user calls for, and fetches the remote
 * alert. Fragments outside the graph go to NavHelperActivity through
 * MangoApp.instance.currentFragment.
 */
package com.lorvarex.features.home.ui.activities

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.background.ScheduledTasksTickRunnable
import app.couchbase.DatabaseMetricsListener
import app.home.callbacks.ActivationResponseHandler
import app.home.callbacks.ClearDialogs
import app.home.callbacks.CopayModalObserver
import app.home.callbacks.CouchTokenRefreshCallback
import app.home.callbacks.CouchTokenRefreshHandler
import app.home.callbacks.CrashReportCallback
import app.home.callbacks.DismissReminderDialog
import app.home.callbacks.ForcedUpdateAction
import app.home.callbacks.IgnoringPermissionListener
import app.home.callbacks.InitCouchSession
import app.home.callbacks.InitCouchSessionAlt
import app.home.callbacks.LogRemoteAlertError
import app.home.callbacks.NotificationBannerDismisser
import app.home.callbacks.OnStartupTask
import app.home.callbacks.QuietPermissionListener
import app.home.callbacks.RemoteAlertHandler
import app.home.callbacks.ReportCrash
import app.home.callbacks.ReportError
import app.home.callbacks.RequestOverlayPermission
import app.home.callbacks.ShowLoginDialog
import app.home.callbacks.ShowLoginDialogLater
import app.home.callbacks.ShowReminderDialog
import app.home.callbacks.SplashTosDismisser
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.User
import com.lorvarex.globals.Const
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.managers.BranchManager
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.modals.DialogManager
import com.lorvarex.modals.HubModal
import com.lorvarex.modals.SingleButtonDialog
import com.lorvarex.modals.TwoButtonDialog
import com.lorvarex.networking.requests.DeviceInfoHeaders
import com.lorvarex.notifications.NotificationHelper
import com.lorvarex.struct.EsiManager
import com.lorvarex.struct.Session
import com.lorvarex.ui.activities.BaseMangoActivity
import com.lorvarex.ui.activities.NuxActivity
import com.lorvarex.ui.activities.SplashActivity
import com.lorvarex.ui.fragments.dialog.RafflePlayDialogFragment
import com.lorvarex.ui.fragments.symptoms.SymptomIntroFragment
import com.lorvarex.util.ScheduledTasks
import com.lorvarex.util.Util
import com.lorvarex.viewmodels.CouchUserProfileViewModel
import com.lorvarex.viewmodels.PartnerProgramViewModel
import com.lorvarex.viewmodels.hub.HubViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class HomeActivity: BaseMangoActivity() {

    var initialized = true
    var hubViewModel: HubViewModel? = null
    var couchUserProfileViewModel: CouchUserProfileViewModel? = null
    val tag = this::class.java.simpleName
    override val contentLayoutId: Int
        get() = R.layout.activity_home

    override val coordinatorLayout: CoordinatorLayout
        get() = findViewById(R.id.notifications_layout)

    override val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    /**
     * Set by the action_add_med extra in onCreate and cleared by navigateTo. showTodoctorCeta and
     * overlayVisible hold this same object, not copies, so one set() shows or hides both.
     */
    var addMedicationRequested = ObservableBoolean(false)
    var editModeState = ObservableBoolean(false)

    // Read by the activity_home binding: header text and colours, inbox flow, bottom bar, call
    // button and overlay visibility.
    @JvmField var isFlowInbox = ObservableBoolean(false)
    @JvmField var headerText = ObservableField<String>()
    @JvmField var headerTextColor = ObservableInt()
    @JvmField var headerblackText = ObservableInt()
    @JvmField var showBottomBar = ObservableBoolean(true)
    // Home's add menu and its overlay show while onboarding's "add more" request (addMedicationRequested) stands.
    @JvmField var showTodoctorCeta = addMedicationRequested
    @JvmField var overlayVisible = addMedicationRequested

    override val fragmentLayoutView: View
        get() = findViewById(R.id.container)

    /**
     * Order matters here. super.onCreate and injection run before the redirectedToSplash check,
     * and the minute tick is scheduled only after it, so a redirected launch starts no tick.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        (application as? MangoApp)?.component?.inject(this)
        if (redirectedToSplash) {
            return
        }
        // Runs every minute after a one-minute initial delay. The handle is kept in
        // ScheduledTasks.firstTask, and onDestroy calls ScheduledTasks.cancelTasks().
        ScheduledTasks.firstTask = Util.scheduler.scheduleAtFixedRate(
                ScheduledTasksTickRunnable(ScheduledTasks), 1L, 1L, TimeUnit.MINUTES)
        crashlytics.log("$tag onCreate")
        val bottomNavView = findViewById<BottomNavigationView>(R.id.nav_view)
        val navController = findNavController(this, R.id.nav_host_fragment)
        // The bottom navigation's destinations are top level, so none shows an Up arrow in the action bar.
        val appBarConfiguration = AppBarConfiguration(setOf(R.id.overviewFragment, R.id.navigation_medications,
                R.id.navigation_profile, R.id.navigation_user_profile))
        setupActionBarWithNavController(navController, appBarConfiguration)
        bottomNavView.setupWithNavController(navController)
        // Runs SplashTosDismisser inside a MangoORM transaction when the user still reports that
        // the splash terms should show.
        if (MangoORM.getUser().shouldShowSplashTOS())
            MangoORM.transact(SplashTosDismisser.INSTANCE)

        // ACTIVITY_RECOGNITION is a runtime permission only from API 29 (Q), so older devices skip
        // the request. It is asked only for users with the Steps habit.
        if (MangoORM.getUser().hasHabit(HabitType.Steps)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestPermission(Manifest.permission.ACTIVITY_RECOGNITION, IgnoringPermissionListener.INSTANCE)
        }
        // Runs an all-documents query on the Couchbase database asynchronously and hands the
        // result to DatabaseMetricsListener.
        couchDB.let { db ->
            db.database.createAllDocumentsQuery().runAsync(DatabaseMetricsListener(db, true))
        }
        Util.isNetworkConnected()
        // A missing Django token takes precedence over a missing CBL token. A registered user gets
        // the login dialog on the UI thread after 1000 ms; an unregistered user gets a Couch
        // session started as a background task. LostDjangoToken is logged only when a token had
        // been synced before, so the event marks a token that was held and lost, not one never
        // received.
        if (Session.isMissingDjangoToken) {
            val user: User = MangoORM.getUser()
            if (Session.hasEverSyncedToken) {
                Event.log(Event.LostDjangoToken)
            }
            if (user.isRegistered()) {
                Util.scheduleOnUiThread(ShowLoginDialog(this), this, 1000)
            } else {
                Util.submitTask(InitCouchSession(this, user))
            }
        } else if (Session.isMissingCBLToken) {
            crashlytics.recordException(Exception("Missing CBL token"))
            val client = apiClient
            client.service.refreshToken(DeviceInfoHeaders(client.authorizationHeader))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .subscribe(CouchTokenRefreshCallback(this), CrashReportCallback(this))
        }
        couchUserProfileViewModel = getViewModel(CouchUserProfileViewModel::class.java).apply {
            ensureProfileExists()
        }
        val partnerViewModel = getViewModel(PartnerProgramViewModel::class.java)

        // programs keeps only the user's hub programs. For each one, the lambda also sets
        // selectedActivationCode to its code, fetches patient details and activates that code.
        // Example: A (hub, code X), B (not hub) and C (hub, code Y) give programs [A, C], two
        // activations, and selectedActivationCode ending as Y.
        hubViewModel = getViewModel(HubViewModel::class.java).apply {
            programs = MangoORM.getUser().getPrograms()
                    .mapNotNull { if (it.isHub) {
                        selectedActivationCode.setValue(it.activationCode)
                        fetchPatientDetails(null)
                        selectedActivationCode.value?.let { code ->
                            PartnerProgramManager.activateCode(
                                    apiClient,
                                    code,
                                    null
                            )
                        }
                        it
                    } else null }
        }
        if (MangoORM.getUser().hasHabit(HabitType.Steps)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestPermission(Manifest.permission.ACTIVITY_RECOGNITION, QuietPermissionListener.INSTANCE)
        }
        couchDB.let { db ->
            db.database.createAllDocumentsQuery().runAsync(DatabaseMetricsListener(db, true))
        }
        // This check runs only when Util.isNetworkConnected() is true. It uses the same branch
        // order and conditions as the check above, with ShowLoginDialogLater, InitCouchSessionAlt,
        // CouchTokenRefreshHandler and ReportError as the handlers.
        if (Util.isNetworkConnected()) {
            val user: User = MangoORM.getUser()
            if (Session.isMissingDjangoToken) {
                if (Session.hasEverSyncedToken) {
                    Event.log(Event.LostDjangoToken)
                }
                if (user.isRegistered()) {
                    Util.scheduleOnUiThread(ShowLoginDialogLater(this), this, 1000)
                } else {
                    Util.submitTask(InitCouchSessionAlt(this, user))
                }
            } else if (Session.isMissingCBLToken) {
                crashlytics.recordException(Exception("Missing CBL token"))
                val client = apiClient
                client.service.refreshToken(DeviceInfoHeaders(client.authorizationHeader))
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .subscribe(CouchTokenRefreshHandler(this), ReportError(this))
            }
        }

        // Starts activation of all programs and loads patient details, savings cards and program
        // details through apiClient. The savings cards feed the copay modal that onResume
        // observes.
        PartnerProgramManager.activateAllPrograms(apiClient)
        PartnerProgramManager.loadPatientDetails(apiClient)
        PartnerProgramManager.loadSavingsCards(apiClient)
        PartnerProgramManager.loadProgramDetails(apiClient)
        // The "action_add_med" extra opens the Medications tab and, by addMedicationRequested, the add
        // menu; navigateTo closes it.
        if (intent.getBooleanExtra("action_add_med", false)) {
            bottomNavView.selectedItemId = R.id.navigation_medications
            addMedicationRequested.set(true)
        }
    }

    /**
     * Inflates home_navigation, fixes its start destination to overviewFragment and installs it on
     * the controller. onResume calls this only while MangoApp.instance.initialized is true and
     * then clears that flag, so later resumes skip it until the flag is set again.
     */
    override fun initViews() {
        val navController = findNavController(this, R.id.nav_host_fragment)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController.navInflater.inflate(R.xml.home_navigation).also { navGraph ->
            navGraph.startDestination = R.id.overviewFragment
            navController.setGraph(navGraph, null)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (
            item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                // Up goes through onBackPressed, so it takes the same path as the system back
                // button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Home does not display such fragments itself. The fragment is parked in
     * MangoApp.instance.currentFragment, and NavHelperActivity takes and clears it in its
     * onCreate. anim is ignored here; NavHelperActivity always uses 3.
     */
    override fun setFragmentWithAnimation(fragment: Fragment, anim: Int) {
        MangoApp.instance.currentFragment = fragment
        startActivity(Intent(this@HomeActivity, NavHelperActivity::class.java))
    }

    /**
     * Here initLayout only moves the home graph up one level.
     */
    override fun initLayout() {
        findNavController(this, R.id.nav_host_fragment).navigateUp()
    }

    /**
     * Reading this property navigates up. The value is navigateUp's result, which is false when
     * there is nothing to go up to.
     */
    override val shouldShowToolbar: Boolean get() = findNavController(this, R.id.nav_host_fragment).navigateUp()

    /**
     * Returns true only when the reminder dialog is shown. A delay_reminder extra suppresses the
     * dialog for this pass. Otherwise the dialog is dismissed when no reminders are remindable and
     * no doses are missed, and shown in every other case. onResume schedules ClearDialogs after
     * 1000 ms whenever this returns false.
     */
    fun handleReminderIntent(): Boolean {
        val handledIntent: Boolean
        if (intent.getBooleanExtra("delay_reminder", false)) {
            handledIntent = false
            // Removing the extra means only the first resume after the delaying intent skips the
            // reminder.
            intent.removeExtra("delay_reminder")
        } else if (MangoORM.getUser().currentlyRemindableReminders.isEmpty() && !Session.hasMissedDoses()) {
            Util.runOnUiThread(DismissReminderDialog(this), this)
            handledIntent = false
        } else {
            Util.runOnUiThread(ShowReminderDialog(this), this)
            handledIntent = true
        }
        return handledIntent
    }

    override fun onDestroy() {
        ScheduledTasks.cancelTasks()
        super.onDestroy()
    }

    /**
     * Three steps end this method early: the splash redirect, the loginErrorDowngrade preference
     * (which opens SplashActivity and finishes), and a required upgrade (which shows a
     * non-cancellable dialog). Every step after the upgrade check, including the reminder dialog,
     * runs only when no upgrade is required.
     */
    override fun onResume() {
        super.onResume()
        if (redirectedToSplash) {
            return
        }
        Mango.appOpened()
        if (Mango.prefs.getBoolean("loginErrorDowngrade", false)) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
            return
        }
        crashlytics.log("3 $tag onResume")
        DialogManager.dismissAndShowNext()
        DialogManager.currentToast = null
        NotificationHelper.clearNotifications(this)
        // Notification channels exist only from Android O (API 26). Creating a channel whose id
        // already exists adds no second channel, so repeating this on every resume keeps a single
        // REMINDERS channel.
        if (Util.isApiAtLeast(Build.VERSION_CODES.O)) {
            val channel = NotificationChannel("REMINDERS",
                    "Reminders", NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            channel.setShowBadge(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            NotificationHelper.notificationManager
                    .createNotificationChannel(channel)
        }
        // setCancelable(false) leaves ForcedUpdateAction's OK button as the only way out of the
        // dialog.
        if (Session.requiresUpgrade) {
            SingleButtonDialog(this).apply {
                builder.setTitle(R.string.upgrade_required)
                builder.setMessage(R.string.must_upgrade)
                builder.setCancelable(false)
                setOkButton(ForcedUpdateAction(this@HomeActivity))
                show()
            }
            Event.log(Event.ForcedUpdateModalShown)
            return
        }
        // executePendingTransactions commits the dialog right away, and the flag is then cleared,
        // so the raffle dialog opens once for each time the flag is set.
        if (Session.shouldOpenRafflePlayFragment) {
            val raffleDialog = RafflePlayDialogFragment()
            raffleDialog.show(supportFragmentManager, raffleDialog.tag)
            supportFragmentManager.executePendingTransactions()
            Session.shouldOpenRafflePlayFragment = false
        }
        Util.submitTask(OnStartupTask(this))

        if (!handleReminderIntent()) {
            Util.scheduleOnUiThread(ClearDialogs(this), this, 1000)
        }
        if (MangoApp.instance.initialized) {
            initViews()
            MangoApp.instance.initialized = false
        }

        startStepsService()

        // The extra is removed before NuxActivity starts, so this intent does not open onboarding
        // again.
        if (intent.getBooleanExtra("open_nux", false)) {
            intent.removeExtra("open_nux")
            startActivity(Intent(this, NuxActivity::class.java))
            finish()
        }

        // savingsCards is observed only while the copay modal has not been shown, with the
        // observer bound to this activity's lifecycle.
        if (!Session.hasShownCopayModal) {
            PartnerProgramManager.savingsCards
                    .observe(this@HomeActivity, CopayModalObserver(this@HomeActivity))
        }
        // Both extras are removed after the analytics event, so a later resume with the same
        // intent does not show HubModal again.
        if (intent.getBooleanExtra("show_hub_modal", false)) {
            Analytics(Event.TcWelcomeModalAppeared)
                    .withHubActivationCode(intent.getStringExtra("hub_activation_code"))
                    .capture()
            intent.removeExtra("show_hub_modal")
            intent.removeExtra("hub_activation_code")
            HubModal(this@HomeActivity).show()
        }

        // Unlike the token refresh in onCreate, this request is observed on the main thread, so
        // RemoteAlertHandler and LogRemoteAlertError run there.
        apiClient.service.getRemoteAlert(Const.REMOTE_ALERT_URL)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RemoteAlertHandler(this), LogRemoteAlertError(this))
        EsiManager.handleESIData()
        // The dialog cannot be cancelled, so the user must choose between OK, which runs
        // RequestOverlayPermission, and Cancel, which runs NotificationBannerDismisser.
        if (Session.hasEnabledNotificationBanner && !Util.canDrawOverlays()) {
            val notificationDialog: TwoButtonDialog = TwoButtonDialog(this)
            notificationDialog.builder.setTitle(R.string.allow_notification_overlay_title)
            notificationDialog.builder.setMessage(R.string.allow_notification_overlay_msg)
            notificationDialog.builder.setCancelable(false)
            notificationDialog.setOkButton(RequestOverlayPermission(this@HomeActivity))
            notificationDialog.setCancelButton(NotificationBannerDismisser.INSTANCE)
            notificationDialog.show()
        }
        if (MangoORM.getUser().getPrograms().isNotEmpty()) {
            PartnerProgramManager.loadProgramMessages(apiClient)
            PartnerProgramManager.loadPartnerPrograms(apiClient)
        }
        // The contains check skips a Branch code the user already holds. Activation results come
        // back on the main thread to ActivationResponseHandler, and errors go to ReportCrash.
        if (BranchManager.isGuaranteedMatch
                && BranchManager.hasActivationCode
                && !MangoORM.getUser().getActivationCodes().contains(BranchManager.activationCode)) {
            apiClient.activateCode(BranchManager.activationCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ActivationResponseHandler(this), ReportCrash(this))
        }
        if (MangoORM.getUser().shouldShowSymptomDeepLink() && !MangoORM.getUser().hasRemindersToShow()) {
            SymptomIntroFragment().show(supportFragmentManager, "SymptomIntroFragment")
        }
    }

    fun hideLoadingIndicator() {
        loading.set(false)
    }

    /**
     * Navigates with args and no NavOptions. Navigation throws IllegalArgumentException for a
     * destination the graph cannot reach, and the catch below swallows it, so the add menu stays
     * closed either way.
     */
    fun navigateTo(@IdRes destination: Int, args: Bundle?) {
        val navController = findNavController(this, R.id.nav_host_fragment)
        // The add menu's buttons and overlay come here: each closes the menu.
        addMedicationRequested.set(false)
        try {
            navController.navigate(destination, args, null)
        } catch (e: Exception) {
            // navigation failures are ignored
        }
    }
    companion object {
        const val NO_FLAGS = 0
        const val DEFAULT_INDEX = 0
    }
}
