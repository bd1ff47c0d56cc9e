/*
 * Hosts the home screen: a navigation drawer and a single container, fl_homescreen, whose fragment
 * is swapped by page name through goToPage(String, Bundle, boolean), plus an action-bar inbox icon
 * and a queue of fancy toasts. On a fresh start for a user who is not linked, not activated, has
 * no activation code and is not in debug mode, a SplashController covers the screen and the drawer
 * stays locked. Fragments and dialogs call back through the listener interfaces. Results from
 * settings-related child activities raise launchSettingsPending, which onPostResume consumes. Each
 * time the window regains focus, homeScreenWakeUp refreshes the splash, the inbox badge, the user
 * state, the support check and the data sync. Queued toasts are served after certain activity
 * results or when the reminder check finds nothing due.
 */
package com.lorvarex.mango;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvarex.activities.MangoActivity;
import com.lorvarex.adapters.DrawerAdapter;
import com.lorvarex.alarms.NotifUtility;
import com.lorvarex.analytics.AnalyticsTracker;
import com.lorvarex.api.callbacks.ResponseCallback;
import com.lorvarex.base.tasks.AsyncTaskCompat;
import com.lorvarex.base.tasks.AsyncTaskWithResult;
import com.lorvarex.fancytoast.FancyToast;
import com.lorvarex.fancytoast.FancyToastAction;
import com.lorvarex.fancytoast.FancyToastListener;
import com.lorvarex.managers.ActivationState;
import com.lorvarex.managers.AlertLoader;
import com.lorvarex.managers.AlertTask;
import com.lorvarex.managers.ApiCallback;
import com.lorvarex.managers.BitmapCache;
import com.lorvarex.managers.DataSync;
import com.lorvarex.managers.FancyToastQueue;
import com.lorvarex.managers.MemoryCache;
import com.lorvarex.managers.PointStore;
import com.lorvarex.managers.UserAccountPrefs;
import com.lorvarex.managers.UserDataUpdater;
import com.lorvarex.managers.UserSupportService;
import com.lorvarex.mango.fragments.ContactUsFragment;
import com.lorvarex.mango.fragments.DrawerNavigationListener;
import com.lorvarex.mango.fragments.FeaturedDetailFragment;
import com.lorvarex.mango.fragments.FragmentNavigator;
import com.lorvarex.mango.fragments.HelpFragment;
import com.lorvarex.mango.fragments.HistoryFragment;
import com.lorvarex.mango.fragments.HomeScreenCallbacks;
import com.lorvarex.mango.fragments.HomeScreenCardFragment;
import com.lorvarex.mango.fragments.InboxFragment;
import com.lorvarex.mango.fragments.MedListFragment;
import com.lorvarex.mango.fragments.MedicationList;
import com.lorvarex.mango.fragments.PageNavigationListener;
import com.lorvarex.mango.fragments.PointsFragment;
import com.lorvarex.mango.fragments.ScheduleFragment;
import com.lorvarex.mango.fragments.SettingsFragment;
import com.lorvarex.models.FancyToastItem;
import com.lorvarex.models.sync.ModelType;
import com.lorvarex.types.CachedCounts;
import com.lorvarex.types.toast.ToastTypes;
import com.lorvarex.utils.DateFormatter;
import com.lorvarex.utils.TimeUtils;
import com.lorvarex.widgets.LogoutConfirmationDialog;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.c.a.h;
import org.c.a.o;

/**
 * Every drawer tap, landing-page extra, activity result and fragment request ends in
 * goToPage(String, Bundle, boolean), which is the only place that maps a page name to a fragment.
 */
public class HomeScreenActivity
        extends MangoActivity
        implements PageNavigationListener,
                   SettingsFragment.SettingsFragmentListener,
                   DrawerNavigationListener,
                   MedicationList.MedicationListener, HomeScreenCallbacks, FragmentSwitchListener,
                   SplashController.SplashListener, ToastTypes.ToastListener
{
    /**
     * Intent extra key read in onCreate. Its value must equal one of the page name strings
     * goToPage compares against; any other value is ignored, and the home page stays up.
     */
    public static final String HOME_SCREEN_LANDING_PAGE = "HomeScreenLandingPage";

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerAdapter mDrawerAdapter;
    /**
     * True while the splash covers the screen. dispatchKeyEvent reads it to swallow the menu key,
     * and setSplashScreenVisible lets the splash flow clear it.
     */
    private boolean isSplashScreenVisible;
    /**
     * Set by onActivityResult for settings-related request codes and cleared in onPostResume.
     * Deferring the work there keeps the settings fragment replacement out of onActivityResult,
     * which runs before the activity is resumed.
     */
    private boolean launchSettingsPending;
    /**
     * Non-null only when onCreate chose to show the splash, and reset to null by
     * onTermsDialogDismissed. homeScreenWakeUp checks it for null before re-showing.
     */
    private SplashController splashController;
    private TextView tvDrawerUserId;
    /**
     * Reassigned each time launchHomeScreenCardFragment builds a new card fragment. onBackPressed
     * dereferences it without a null check, so it relies on onCreate loading the home page before
     * any back press.
     */
    HomeScreenCardFragment homeScreenFragment;

    /**
     * The fragment that asked for the up arrow through setHomeAsUp. While it is non-null, a
     * toolbar navigation click pops the back stack. changeHomeMenu clears it once the fragment is
     * no longer added.
     */
    private Fragment innerScreenFragment = null;

    private MenuItem inboxMenuItem;
    /**
     * Drawable last placed on the inbox icon. Together with lastInboxCount it lets
     * populateInboxMenuItem skip rebuilding the badge when the cached count has not changed.
     */
    private Drawable lastInboxImage;
    /**
     * Count that lastInboxImage was drawn for. It starts at 0 with lastInboxImage null, so the
     * first populate always goes through the background task.
     */
    private int lastInboxCount;
    /**
     * Starts at INBOX_UNREAD_COUNT_UNKNOWN (-1). An inbox tap before any count is known therefore
     * reports "-1" to analytics.
     */
    private int inboxUnreadCount = INBOX_UNREAD_COUNT_UNKNOWN;
    /**
     * Key under which BitmapCache.loadDrawable stores the badge bubble bitmap; the envelope uses
     * the next key.
     */
    private static final String ACTIONBAR_INBOX_BUBBLE_CACHE_KEY = "com.lorvarex.R.drawable.actionbar_inbox_bubble";
    private static final String ACTIONBAR_INBOX_ENVELOPE_CACHE_KEY = "com.lorvarex.R.drawable.actionbar_inbox_envelope";
    private static final int INBOX_UNREAD_COUNT_UNKNOWN = -1;

    /**
     * Sets the same preference that isUserLoggedIn and launchSettings read. commit() writes
     * synchronously, so a read right after this returns sees true.
     */
    public static void confirmLinkedUserAccount(Context context)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("userHasLinkedAccount", true);
        editor.commit();
    }

    /**
     * The logout result may arrive off the main thread. onLogoutComplete touches views and
     * fragments, so it is posted to the UI thread.
     */
    @Override
    public void onLogoutSuccess(Intent logoutCompleted)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                onLogoutComplete();
            }
        });
    }

    @Override
    public void onDeleteMyData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If this activity window is in focus
                if (HomeScreenActivity.this.hasWindowFocus()) {
                    SettingsFragment settings = (SettingsFragment)getSupportFragmentManager().findFragmentByTag(getString(R.string.action_settings));
                    if (settings != null) {
                        settings.enableUiInteraction();
                    }

                    // After data deletion the user is taken back to the home card page.
                    goToPage(getString(R.string.page_home));
                }
            }
        });
    }

    @Override
    public void onLaunchLogin() {
        // Request code 2643 is one of the codes onActivityResult maps to launchSettingsPending, so
        // settings are refreshed when login returns.
        Intent launchLogin = new Intent(getApplicationContext(), LoginActivity.class);
        startActivityForResult(launchLogin, 2643);
    }

    /**
     * Disables the settings UI while logout runs. onLogoutComplete or onLogoutFailure re-enable
     * it.
     */
    @Override
    public void onConfirmLogout() {
        SettingsFragment settings = (SettingsFragment)getSupportFragmentManager().findFragmentByTag(getString(R.string.action_settings));
        if (settings != null) {
            settings.disableUiInteraction();
        }
    }

    @Override
    public void onShowLogoutConfirmation(LogoutConfirmationDialog dialog) {
        // The dialog goes through the framework fragment manager. Pages use the support manager,
        // so the findFragmentByTag lookups in this class never see it.
        dialog.show(getFragmentManager(), dialog.getDialogTag());
    }

    @Override
    public void onLogoutFailure(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Re-enables the settings UI that onConfirmLogout disabled, so the user can retry
                // after the failure toast.
                SettingsFragment settings = (SettingsFragment)getSupportFragmentManager().findFragmentByTag(getString(R.string.action_settings));
                if (settings != null) {
                    settings.enableUiInteraction();
                }

                Toast.makeText(getApplicationContext(), getString(R.string.txt_error_generic_logout_failure), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLaunchRegister() {
        Intent launchRegister = new Intent(getApplicationContext(), RegistrationActivity.class);
        // Request code 2642 also sets launchSettingsPending on return.
        startActivityForResult(launchRegister, 2642);
    }

    @Override
    public void onTapEmailAddress(String userAccountId, String emailAddress, String phoneNumber) {
        Intent editEmail = new Intent(getApplicationContext(), EditPreferenceActivity.class);
        editEmail.putExtra("preferenceType", EditPreferenceActivity.PreferenceType.EMAIL);
        editEmail.putExtra("userAccountId", userAccountId);
        editEmail.putExtra("emailAddress", emailAddress);
        // A null phone number is sent as "" so the edit screen always receives a string extra.
        editEmail.putExtra("phoneNumber", phoneNumber == null ? "" : phoneNumber);
        startActivityForResult(editEmail, 6545);
    }

    /**
     * Launches the same edit screen as onTapEmailAddress but in PHONE mode, with request code
     * 2054, which also triggers the settings refresh on return.
     */
    public void onTapPhoneNumber(String userAccountId, String emailAddress, String phoneNumber) {
        Intent editPhoneNumber = new Intent(getApplicationContext(), EditPreferenceActivity.class);
        editPhoneNumber.putExtra("preferenceType", EditPreferenceActivity.PreferenceType.PHONE);
        editPhoneNumber.putExtra("userAccountId", userAccountId);
        editPhoneNumber.putExtra("emailAddress", emailAddress);
        editPhoneNumber.putExtra("phoneNumber", phoneNumber == null ? "" : phoneNumber);
        startActivityForResult(editPhoneNumber, 2054);
    }

    @Override
    public void onTapPassword() {
        Intent resetPassword = new Intent(getApplicationContext(), PasswordResetActivity.class);
        // Request code 2055 is handled in onActivityResult like the other settings codes.
        startActivityForResult(resetPassword, 2055);
    }

    @Override
    public void onTapActivationCode(String activationCode) {
        Intent editActivationCode = new Intent(getApplicationContext(), EditPreferenceActivity.class);
        editActivationCode.putExtra("preferenceType", EditPreferenceActivity.PreferenceType.ACTIVATION_CODE);
        editActivationCode.putExtra("activationCode", activationCode);
        // Request code 8834 also marks settings for refresh on return.
        startActivityForResult(editActivationCode, 8834);
    }

    public void onLoginComplete() {
    }

    /**
     * Refreshes the drawer header for the logged-out state. If the settings page is present, its
     * UI is re-enabled and its account fields are reloaded in place; otherwise the settings page
     * is opened fresh.
     */
    public void onLogoutComplete() {
        updateDrawerHeaderText();
        SettingsFragment settings = (SettingsFragment)getSupportFragmentManager().findFragmentByTag(getString(R.string.action_settings));
        if (settings != null) {
            settings.enableUiInteraction();
            settings.updateAccountInfo(UserAccountPrefs.getEmailAddress(), UserAccountPrefs.getPhoneNumber(), UserAccountPrefs.getActivationCode(), isUserLoggedIn());
        } else {
            launchSettings();
        }
    }

    @Override
    public void onAcceptTerms() {
        // Both splash callbacks forward to the controller, which is non-null only while the splash
        // flow created in onCreate is active.
        splashController.acceptTerms();
    }

    @Override
    public void onCompleteActivation() {
        splashController.completeActivation();
    }

    /**
     * Turning off the drawer indicator makes the toolbar show the arrow_left indicator set in
     * onCreate. Navigation clicks then reach handleHamburgerClick instead of opening the drawer.
     */
    @Override
    public void setHomeAsUp(Fragment fragment) {
        this.innerScreenFragment = fragment;
        mDrawerToggle.setDrawerIndicatorEnabled(false);
    }

    /**
     * Reuses the back-press chain, so an open drawer or an inner card screen is closed before the
     * fragment back stack is popped.
     */
    public void popStackAndRestoreHome() {
        onBackPressed();
    }

    /**
     * Handles back in a fixed order: close the drawer, else close an inner screen of the home
     * cards, else default back, which pops the fragment back stack or finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else if (homeScreenFragment.isInnerScreenShowing()) {
            homeScreenFragment.closeInnerScreen();
        } else {
            super.onBackPressed();
            // Runs after the default back so that a fragment popped by it is already detached when
            // isAdded is checked.
            changeHomeMenu();
        }
    }

    /**
     * A popped fragment reports isAdded false, which restores the hamburger and forgets the
     * fragment. If the fragment is still added, the up arrow stays.
     */
    private void changeHomeMenu() {
        // in this case fragment is popped
        if (innerScreenFragment != null && !innerScreenFragment.isAdded()) {
            mDrawerToggle.setDrawerIndicatorEnabled(true);
            innerScreenFragment = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so later getIntent calls see it. In this class getIntent is read
        // only in onCreate, so a landing-page extra on a new intent does not navigate here.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset on each creation so a flag from an earlier instance state does not open settings.
        launchSettingsPending = false;

        // Use the behavior that is specific to this Activity subclass after reminder checks.
        setReminderCheckDelegate(reminderCheckDelegate);

        setContentView(R.layout.activity_home_screen);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if ( toolbar != null ) {
            setSupportActionBar(toolbar);
        }
        // The action bar stays hidden, and the drawer locked closed (next lines), until
        // showActionBar runs. That happens immediately unless the splash is shown.
        getSupportActionBar().hide();

        mDrawerLayout = (DrawerLayout) findViewById(R.id.nav_drawer);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerList = (ListView) findViewById(R.id.lv_drawer);

        // Both description resources are app_name. The toggle is registered as the drawer listener
        // so the indicator animates with the drawer.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                                                 toolbar, R.string.app_name, R.string.app_name);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setHomeAsUpIndicator(R.drawable.arrow_left);
        // The header must be added before setAdapter below, because older ListView versions reject
        // addHeaderView once an adapter is set.
        createDrawerHeader();
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // ActionBarDrawerToggle calls this listener only while the drawer indicator is disabled,
        // that is, while setHomeAsUp has put the up arrow in place.
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleHamburgerClick();
            }
        });
        mDrawerToggle.syncState();

        mDrawerList.setOnItemClickListener(
                new ListView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int pos, long itemId) {
                        // Position 0 is the header view added by createDrawerHeader, so taps on it
                        // are ignored.
                        if (pos > 0) {
                            String pageName = (String)mDrawerAdapter.getItem(pos);
                            mDrawerLayout.closeDrawer(mDrawerList);
                            // track is true only here, so drawer taps are the only navigation
                            // recorded as DRAWER_*_TAPPED events.
                            goToPage(pageName, null, true);
                        }
                    }
                }
        );

        mDrawerAdapter = new DrawerAdapter(this);
        mDrawerList.setAdapter(mDrawerAdapter);

        // The splash shows only on a fresh start (no saved state) and only when every listed
        // condition holds; a restored activity never shows it.
        if (savedInstanceState == null && !isUserLoggedIn() &&
                !ActivationState.getInstance().isActivated() && UserAccountPrefs.getActivationCode() == null &&
                !MangoApplication.getInstance().isDebugMode()) {

            isSplashScreenVisible = true;
            // The add-medication FAB is hidden while the splash is up and shown otherwise.
            setAddMedFABVisible(false);
            findViewById(R.id.fl_splash).setVisibility(View.VISIBLE);

            splashController =  new SplashController(this, (FrameLayout)findViewById(R.id.fl_homescreen), this);
            splashController.show();
        } else {
            showActionBar();
            setAddMedFABVisible(true);
            isSplashScreenVisible = false;
        }

        // Home is always loaded first, which sets homeScreenFragment before onBackPressed can use
        // it. A landing page then replaces home through replaceFragment.
        goToPage(getString(R.string.page_home));

        Intent startIntent = getIntent();
        if (startIntent != null && startIntent.hasExtra(HOME_SCREEN_LANDING_PAGE)) {
            goToPage(startIntent.getStringExtra(HOME_SCREEN_LANDING_PAGE));
        }
    }

    /**
     * Called by fragments with their page name. Sets the title through getPageTitle and highlights
     * the matching drawer row.
     */
    @Override
    public void registerPage(String title) {
        setTitle(getPageTitle(title));

        mDrawerAdapter.setSelectedItem(mDrawerAdapter.getPageIndex(title));
        mDrawerAdapter.notifyDataSetChanged();
    }

    public void showActionBar() {
        // Unlocking pairs with the LOCK_MODE_LOCKED_CLOSED set in onCreate; until this runs the
        // drawer cannot be swiped open.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        getSupportActionBar().show();
    }

    @Override
    public void setAddMedFABVisible(boolean visible) {
        View addMedFAB = findViewById(R.id.fab_addmed);
        if (addMedFAB == null) {
            Log.w("HomeScreenActivity", "How can addmed FAB be null here??");
        } else if (visible) {
            addMedFAB.setVisibility(View.VISIBLE);
        } else {
            addMedFAB.setVisibility(View.GONE);
        }
    }

    @Override
    public void goToPage(String title) {
        // Both public overloads pass track false, so programmatic navigation is never logged as a
        // drawer tap.
        goToPage(title, null);
    }

    @Override
    public void goToPage(String title, Bundle args) {
        goToPage(title, args, false);
    }

    /**
     * Compares title against localized page-name strings in order. An unmatched title does
     * nothing. Featured detail throws unless args is supplied. Add-med and contact-us are never
     * tracked, even when track is true.
     */
    private void goToPage(String title, Bundle args, boolean track) {
        if (title.equals(getString(R.string.page_home))) {
            launchHomeScreenCardFragment();
            if (track) {
                MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.DRAWER_HOME_TAPPED);
            }
        } else if (title.equals(getString(R.string.page_schedule))) {
            launchSchedule();
            if (track) {
                MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.DRAWER_SCHEDULE_TAPPED);
            }
        } else if (title.equals(getString(R.string.page_inbox))) {
            launchInbox();
            if (track) {
                MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.DRAWER_INBOX_TAPPED);
            }
        } else if (title.equals(getString(R.string.page_history))) {
            launchHistory();
            if (track) {
                MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.DRAWER_HISTORY_TAPPED);
            }
        } else if (title.equals(getString(R.string.page_my_meds_list))) {
            launchMedList();
            if (track) {
                MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.DRAWER_MY_MEDS_TAPPED);
            }
        } else if (title.equals(getString(R.string.page_points))) {
            launchPoints();
            if (track) {
                MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.DRAWER_POINTS_TAPPED);
            }
        } else if (title.equals(getString(R.string.action_settings))) {
            launchSettings();
            if (track) {
                MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.DRAWER_SETTINGS_TAPPED);
            }
        } else if (title.equals(getString(R.string.page_featured_detail))) {
            if (args == null) {
                // Featured detail is the only page that reads args; the other branches ignore it.
                throw new IllegalArgumentException("To launch featured detail page, you need to supply a bundle.");
            }
            launchFeaturedDetail(args);
        } else if (title.equals(getString(R.string.page_add_med))) {
            // Add-med is an activity, not a fragment, so launchAddMed gets null and does not log a
            // FAB tap.
            launchAddMed(null);
        } else if (title.equals(getString(R.string.page_help))) {
            launchHelp();
            if (track) {
                MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.DRAWER_HELP_TAPPED);
            }
        } else if (title.equals(getString(R.string.page_contact_us))) {
            launchContactUs();
        }
    }

    /**
     * Maps page names to display titles. Names with no branch, such as contact-us and add-med,
     * yield "", which registerPage then sets as the title.
     */
    public String getPageTitle(String pageName) {
        if (pageName.equals(getString(R.string.page_home))) {
            return getString(R.string.title_activity_home);
        } else if (pageName.equals(getString(R.string.page_schedule))) {
            return getString(R.string.title_activity_schedule);
        } else if (pageName.equals(getString(R.string.page_inbox))) {
            return getString(R.string.title_activity_inbox);
        } else if (pageName.equals(getString(R.string.page_history))) {
            return getString(R.string.title_activity_point_history);
        } else if (pageName.equals(getString(R.string.page_my_meds_list))) {
            return getString(R.string.title_my_meds_list);
        } else if (pageName.equals(getString(R.string.page_points))) {
            return getString(R.string.title_activity_points);
        } else if (pageName.equals(getString(R.string.page_featured_detail))) {
            return getString(R.string.title_featured_gift_detail);
        } else if (pageName.equals(getString(R.string.action_settings))) {
            return getString(R.string.action_settings);
        } else if (pageName.equals(getString(R.string.page_help))) {
            return getString(R.string.page_help);
        } else {
            return "";
        }
    }




    @Override
    protected void onDestroy() {
        // Removes any fancy toast, which is attached to this activity's fl_homescreen, before the
        // activity goes away.
        FancyToast.dismissToast();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Banner and drawer notifications are cleared on every resume, and the header reflects any
        // login change made in another activity.
        NotifUtility.closeBannerNotifications(this);
        NotifUtility.deleteNotificationFromDrawer(HomeScreenActivity.this);
        updateDrawerHeaderText();
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        // Refresh the home screen whenever it regains focus.
        if (hasFocus) {
            homeScreenWakeUp();
        }
    }
    /**
     * Runs on every focus gain, including after a dialog closes, so each step below repeats that
     * often.
     */
    private void homeScreenWakeUp() {

        // Re-shows the splash until onTermsDialogDismissed clears the controller; debug mode
        // suppresses it.
        if (splashController != null && !MangoApplication.getInstance().isDebugMode()) {
            splashController.show();
        }

        // Refresh the inbox icon once the menu exists.
        if (inboxMenuItem != null) {
            // inboxMenuItem is null until onCreateOptionsMenu has run, so the first focus may skip
            // the badge refresh.
            populateInboxMenuItem(this, inboxMenuItem);
        }

        // Update the user state
        UserDataUpdater userUpdater = new UserDataUpdater();
        userUpdater.update(this, ActivationState.getInstance().getUserState(this), new ResponseCallback(this)
        {
            @Override
            public void onSuccess(Boolean response) {
                // If we did update the User State, then sync and save that data.
                if (response) {
                    // Read on the main thread and captured as final for use in the background
                    // task.
                    final ModelType modelType = getModelType();
                    new AsyncTaskCompat<Void, Void, Void>() {
                        @Override
                        protected Void executeInBackground(Void... voids) {
                            // The load and save run off the main thread, and only when the update
                            // reported true.
                            DataSync.save(DataSync.load(modelType));
                            return null;
                        }
                    }.execute();
                }
            }
            @Override
            public void onFailure(Throwable error, String content) {
            }


        });


        UserSupportService support = new UserSupportService();

        support.checkSupport(HomeScreenActivity.this, new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                if(response != null && response) {
                    // Only queues the toast here; it is shown on a later processAllFancyToastItems
                    // pass.
                    FancyToastQueue.add(FancyToastQueue.get("UserSupportToast"));
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // A failed support check is only logged; nothing is queued.
                Log.e("UserSupportService", content, error);
            }
        });

        MangoApplication.getInstance().getDataManager().sync();
    }





    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Consumes the flag raised in onActivityResult. An existing settings page is refreshed in
        // place; otherwise settings are opened.
        if (launchSettingsPending) {
            SettingsFragment settings = (SettingsFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.action_settings));

            if (settings != null) {
                settings.updateAccountInfo(UserAccountPrefs.getEmailAddress(), UserAccountPrefs.getPhoneNumber(), UserAccountPrefs.getActivationCode(), isUserLoggedIn());
            } else {
                launchSettings();
            }

            // Cleared after handling so the next resume does not repeat it.
            launchSettingsPending = false;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the indicator with the drawer state restored during creation.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle adjust its indicator to the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear();
        // Clearing first prevents duplicate items when the menu is rebuilt. inboxMenuItem is
        // reassigned from the new menu each time.
        getMenuInflater().inflate(R.menu.home_screen, menu);

        inboxMenuItem = menu.findItem(R.id.action_inbox);
        // The item uses a custom action view, whose clicks do not reach onOptionsItemSelected, so
        // the listener is attached to its layout directly.
        inboxMenuItem.getActionView().findViewById(R.id.rl_actionbar_inbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Reports inboxUnreadCount as it stands, which is -1 if no count has been loaded
                // yet.
                MangoApplication.getInstance().getAnalytics().track(
                        AnalyticsTracker.AnalyticsEvent.ACTIONBAR_INBOX_TAPPED,
                        new AnalyticsTracker.AnalyticsEventData(AnalyticsTracker.AnalyticsParam.ACTIONBAR_INBOX_COUNT,
                                Integer.toString(inboxUnreadCount)));
                launchInbox();
            }
        });

        populateInboxMenuItem(this, inboxMenuItem);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the key-up of the menu key is consumed while the splash is visible; its key-down
        // and all other keys pass through.
        if (isSplashScreenVisible && event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
            // Menu key has no effect while we have the term splash screen up
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    public void handleHamburgerClick() {
        // Does nothing when no inner fragment holds the up arrow. In that state the toggle's own
        // drawer handling applies.
        if (innerScreenFragment != null) {
            popStackAndRestoreHome();
        }
    }

    /**
     * Fast path: if MemoryCache holds an "Inbox" count equal to lastInboxCount and an image
     * exists, that image is reused. Otherwise a background task builds the icon. For example, with
     * 3 cached and 3 last drawn the old drawable is reused; when the cache says 4 the badge is
     * rebuilt.
     */
    private void populateInboxMenuItem(final Context context, final MenuItem inboxMenuItem) {
        final ImageView inboxEnvelope = (ImageView) inboxMenuItem.getActionView().findViewById(R.id.iv_actionbar_inbox_envelope);

        // Avoid showing icon loading if the drawable is already there.
        MemoryCache memoryCache = MemoryCache.getInstance();
        final CachedCounts.InboxCount inboxCount = (CachedCounts.InboxCount) memoryCache.get("Inbox");
        if (inboxCount != null) {
            // inboxUnreadCount takes the cached count even when the fast path misses and the badge
            // is rebuilt.
            inboxUnreadCount = inboxCount.count;
            if (lastInboxCount == inboxUnreadCount && lastInboxImage != null) {
                inboxEnvelope.setImageDrawable(lastInboxImage);
                return;
            }
        }

        new AsyncTaskWithResult<Void, Void, InboxIconState>() {
            @Override
            protected InboxIconState executeInBackground(Void...voids) {
                MemoryCache memoryCache = MemoryCache.getInstance();
                // The cache is read again in the background because the value may have changed. On
                // a miss the count comes from AlertLoader and is stored, so the next call can take
                // the fast path.
                final CachedCounts.InboxCount inboxCount = (CachedCounts.InboxCount) memoryCache.get("Inbox");
                final int unreadCount;
                if (inboxCount != null) {
                    unreadCount = inboxCount.count;
                } else {
                    unreadCount = new AlertLoader(context).countUnread();
                    memoryCache.put("Inbox", new CachedCounts.InboxCount(unreadCount));
                }
                final InboxIconState iconState;

                // This event fires on every rebuild, not on each populate call, because the fast
                // path returns before this point.
                MangoApplication.getInstance().getAnalytics().track(
                        AnalyticsTracker.AnalyticsEvent.ACTIONBAR_INBOX_POPULATED,
                        new AnalyticsTracker.AnalyticsEventData(AnalyticsTracker.AnalyticsParam.ACTIONBAR_INBOX_COUNT, Integer.toString(unreadCount)));

                BitmapCache bitmapCache = BitmapCache.getInstance(context);

                final BitmapDrawable envelopeImage = bitmapCache.loadDrawable(context, R.drawable.actionbar_inbox_envelope, ACTIONBAR_INBOX_ENVELOPE_CACHE_KEY);

                // Zero or negative counts show the plain envelope with no bubble.
                if(unreadCount > 0) {
                    BitmapDrawable bubbleImage = bitmapCache.loadDrawable(context, R.drawable.actionbar_inbox_bubble, ACTIONBAR_INBOX_BUBBLE_CACHE_KEY);

                    Drawable marker = createMarkerIcon(bubbleImage, ((Integer)unreadCount).toString(),
                            bubbleImage.getIntrinsicWidth(), bubbleImage.getIntrinsicHeight());

                    LayerDrawable layers = new LayerDrawable(new Drawable[]{envelopeImage, marker});
                    // Insets layer 1 by half the width on the right and 34% of the height at the
                    // bottom. For an 80x60 icon that gives right 40 and bottom 20 (int of 20.4),
                    // so the bubble occupies the top-left 40x40.
                    layers.setLayerInset(1, 0, 0, (int)(layers.getIntrinsicWidth()*0.5), (int)(layers.getIntrinsicHeight()*0.34));
                    iconState = new InboxIconState(unreadCount ,layers);
                } else {
                    iconState = new InboxIconState(unreadCount,envelopeImage);
                }

                return iconState;
            }

            @Override
            protected void onPostExecute(InboxIconState iconState) {
                updateIcon(iconState);
            }

            // Runs on the UI thread after the task finishes. It records the count and drawable so
            // the fast path can match them next time.
            protected void updateIcon( InboxIconState iconState) {
                inboxEnvelope.setImageDrawable(iconState.icon);
                inboxUnreadCount = iconState.unreadCount;
                lastInboxCount = iconState.unreadCount;
                lastInboxImage = iconState.icon;
            }

        }.execute();
    }

    /**
     * Renders the count onto a bitmap the size of the bubble and returns the bubble layered under
     * that bitmap. The text is centered horizontally on the x position chosen below, with its
     * baseline at 74% of the height.
     */
    private Drawable createMarkerIcon(Drawable bubble, String label, int width, int height) {

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        Resources r = getResources();

        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textPaint.setColor(getResources().getColor(android.R.color.white));

        bubble.draw(canvas);

        // Font size and x position depend on the digit count. With 1 digit the text is 48dp at 49%
        // of the width; with 2 digits ("12", say) it is 48dp at 48%; with 3 or more it is 40dp at
        // 46%.
        if (label.length() == 1) {
            int fontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, r.getDisplayMetrics());
            textPaint.setTextSize(fontSize);
            canvas.drawText(label, width*0.49f, height*0.74f, textPaint);
        }
        else if (label.length() == 2) {
            int fontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, r.getDisplayMetrics());
            textPaint.setTextSize(fontSize);
            canvas.drawText(label, width*0.48f, height*0.74f, textPaint);
        }
        else {
            // Smaller font size for three or more digits
            int fontSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, r.getDisplayMetrics());
            textPaint.setTextSize(fontSize);
            canvas.drawText(label, width*0.46f, height*0.74f, textPaint);
        }

        BitmapDrawable bubbleWithLabel = new BitmapDrawable(bitmap);
        // Returns the bubble and the labeled bitmap as two layers of one drawable, which
        // populateInboxMenuItem then insets over the envelope.
        LayerDrawable marker = new LayerDrawable(new Drawable[] {bubble, bubbleWithLabel});

        return marker;
    }

    private void launchHomeScreenCardFragment() {
        String tag = getString(R.string.page_home);
        // Skips the rebuild when the home tag is already showing, so homeScreenFragment keeps its
        // current instance.
        if (!FragmentNavigator.isShowing(getSupportFragmentManager(), tag)) {
            homeScreenFragment = new HomeScreenCardFragment();
            homeScreenFragment.setCallbacks(this);
            // Home becomes the root: every back-stack entry is popped before the replace.
            clearFragmentBackstack();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.fade_in, R.anim.no_anim_out);
            ft.replace(R.id.fl_homescreen, homeScreenFragment, tag);
            ft.commit();
            // Runs the transaction now, so earlier fragments are detached before changeHomeMenu
            // checks innerScreenFragment.isAdded.
            fm.executePendingTransactions();
            changeHomeMenu();
        }
    }

    private void clearFragmentBackstack() {
        FragmentManager fm = getSupportFragmentManager();
        // The static flag is raised only for the duration of the synchronous pop below.
        // POP_BACK_STACK_INCLUSIVE with a null name removes every entry.
        FragmentNavigator.clearingBackStack = true;
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentNavigator.clearingBackStack = false;
    }

    private void launchSchedule() {
        String tag = getString(R.string.page_schedule);
        replaceFragment(new ScheduleFragment(), tag);
    }

    public void launchAddMed(View fab) {
        // fab is non-null only when a view is passed; goToPage passes null, so page navigation is
        // not counted as a FAB tap.
        if (fab != null) {
            MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.FAB_ADDMED_TAPPED);
        }

        Intent intent = new Intent(this, AddMedActivity.class);
        // Request code 1852 falls to the default case in onActivityResult, so returning from
        // add-med triggers nothing here.
        startActivityForResult(intent, 1852);
    }

    private void launchHelp() {
        String tag = getString(R.string.page_help);
        replaceFragment(new HelpFragment(), tag);
    }

    private void launchContactUs() {
        String tag = getString(R.string.page_contact_us);
        replaceFragment(new ContactUsFragment(), tag);
    }

    public void launchFeaturedDetail(Bundle args) {
        String tag = getString(R.string.page_featured_detail);
        FeaturedDetailFragment fragment = new FeaturedDetailFragment();
        fragment.setArguments(args);
        // The bundle passed to goToPage becomes the fragment's arguments unchanged.
        replaceFragment(fragment, tag);
    }

    private void replaceFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        // Each non-home page goes through FragmentNavigator into fl_homescreen. changeHomeMenu
        // then checks whether an inner fragment was displaced.
        FragmentNavigator.replace(fm, R.id.fl_homescreen, fragment, tag);
        changeHomeMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // The six settings-related codes only set the pending flag, which onPostResume acts on.
        // 2311 and 7226 serve the toast queue, and 9342 opens help. Others, such as 1852 and 5239,
        // are ignored.
        switch (requestCode) {
            case 2054:
            case 2055:
            case 2642:
            case 2643:
            case 6545:
            case 8834:
                launchSettingsPending = true;
                break;
            case 2311:
            case 7226:
                processAllFancyToastItems();
                break;
            case 9342:
                goToPage(getString(R.string.page_help));
                break;
            default:
                break;
        }
    }

    private void launchMedList() {
        String tag = getString(R.string.page_my_meds_list);
        replaceFragment(new MedListFragment(), tag);
    }

    private void launchInbox() {
        String tag = getString(R.string.page_inbox);
        replaceFragment(new InboxFragment(), tag);
    }

    public void launchHistory() {
        String tag = getString(R.string.page_history);
        replaceFragment(new HistoryFragment(), tag);
    }

    public void launchPoints() {
        String tag = getString(R.string.page_points);
        replaceFragment(new PointsFragment(), tag);
    }

    /**
     * Builds a fresh settings page each time. Its arguments are loaded from preferences and
     * UserAccountPrefs, and userAccountId defaults to "".
     */
    public void launchSettings() {
        SettingsFragment settings = new SettingsFragment();

        Bundle args = new Bundle();
        SharedPreferences preferences;
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        args.putBoolean("userHasLinkedAccount",
                        preferences.getBoolean("userHasLinkedAccount", false));

        args.putString("emailAddress",
                       UserAccountPrefs.getEmailAddress());

        args.putString("phoneNumber",
                       UserAccountPrefs.getPhoneNumber());

        args.putString("userAccountId",
                       preferences.getString("userAccountId", ""));

        args.putString("activationCode",
                       UserAccountPrefs.getActivationCode());

        settings.setArguments(args);

        String tag = getString(R.string.action_settings);
        replaceFragment(settings, tag);
    }

    public void goToMyMed(String medId, String medName) {
        Intent intent = new Intent(this, MyMedicationActivity.class);
        intent.putExtra("medId", medId);
        intent.putExtra("medName", medName);

        // Request code 5239 has no case in onActivityResult.
        startActivityForResult(intent, 5239);
    }

    /**
     * Reads the whole queue off the main thread, then shows each item on the UI thread, one
     * serveFancyToast call per item in list order.
     */
    private void processAllFancyToastItems() {

        new AsyncTaskWithResult<Void, Void, List<FancyToastItem>>(){

            @Override
            protected List<FancyToastItem> executeInBackground(Void... voids) {
                return FancyToastQueue.getAll();

            }

            @Override
            protected void onPostExecute(List<FancyToastItem> fancyToastItems) {
                serveItems(fancyToastItems);
            }

            protected void serveItems( List<FancyToastItem> items )
            {
                for(final FancyToastItem item : items)
                {
                    serveFancyToast(item);
                }
            }
        }.execute();
    }
    /**
    *
    * Checks what fancy toast version this is and
    * finds and shows the corresponding fancy toast.
    */
    public void serveFancyToast(final FancyToastItem item) {
        // Some types are matched by equals and others by startsWith, so any type beginning with,
        // for example, "PerfectDayToast" takes that branch. Types with no branch show nothing.
        final String type = item.getType();

        // Dismissal removes this item by id in the background and marks its type PRESENTED.
        // setStatus runs on the thread that delivered the dismissal.
        FancyToastListener dismissListener = new FancyToastListener() {

            @Override
            public void onTapped() {
            }

            @Override
            public void onDismissed() {
                // Delete the item from the queue.
                final String itemId = item.getId();
                new AsyncTaskCompat<Void, Void, Void>() {
                    @Override
                    protected Void executeInBackground(Void... voids) {
                        try {
                            FancyToastQueue.remove(itemId);
                        } catch (NullPointerException e) {
                            // No-op
                        }

                        return null;
                    }
                }.execute();

                // Mark this toast type as presented.
                FancyToastQueue.setStatus(type, FancyToastQueue.ToastStatus.PRESENTED);
            }
        };

        if (type.equals("RunningStartToast")) {
            // Not in use right now.
        } else if (type.equals("FirstMedBonusToast")) {
            // The action passes a page name, here points; inbox and contact-us pages are used by
            // other branches.
            FancyToastAction action = new FancyToastAction(this, getString(R.string.page_points));
            showHomeScreenFancyToast(type, R.layout.crouton_firstmedbonus, action, dismissListener);
        } else if (type.equals("PerfectWeekToast")) {
            // Not in use right now.
        } else if (type.startsWith("PerfectDayToast")) {
            FancyToastAction action = new FancyToastAction(this, getString(R.string.page_points));
            // Built directly instead of through showHomeScreenFancyToast because the message must
            // be set before show.
            FancyToast toast = FancyToast.make(this, type, R.layout.crouton_perfectdaybonus, R.id.fl_homescreen,
                    5000, true).setAction(action).setListener(dismissListener);

            toast.setMessage(getPerfectDayMessage(item));
            toast.show();
        } else if (type.startsWith("InteractionToast")) {
            FancyToastAction action = new FancyToastAction(this, getString(R.string.page_inbox));
            showHomeScreenFancyToast(type, R.layout.crouton_interaction, action, dismissListener);
        } else if (type.startsWith("GiftArrived")) {
            FancyToastAction action = new FancyToastAction(this, getString(R.string.page_inbox));
            showHomeScreenFancyToast(type, R.layout.crouton_gift_arrived, action, dismissListener);
        } else if (type.startsWith("LevelUpToast")) {
            FancyToastAction action = new FancyToastAction(this, getString(R.string.page_points));

            // Only levels 2 through 8 have a layout. Any other level, such as 1 or 9, leaves
            // layout at 0, and nothing is shown.
            int layout = 0;
            switch(item.getLevel()) {
                case 2:
                    layout = R.layout.crouton_levelup_2;
                    break;
                case 3:
                    layout = R.layout.crouton_levelup_3;
                    break;
                case 4:
                    layout = R.layout.crouton_levelup_4;
                    break;
                case 5:
                    layout = R.layout.crouton_levelup_5;
                    break;
                case 6:
                    layout = R.layout.crouton_levelup_6;
                    break;
                case 7:
                    layout = R.layout.crouton_levelup_7;
                    break;
                case 8:
                    layout = R.layout.crouton_levelup_8;
                    break;
                default:
                    break;
            }
            if (layout != 0) {
                showHomeScreenFancyToast(type, layout, action, dismissListener);
            }
        } else if (type.equals("UserSupportToast")) {
            FancyToastAction action = new FancyToastAction(this, getString(R.string.page_contact_us));
            showHomeScreenFancyToast(type, R.layout.crouton_user_support, action, dismissListener);
        }
    }

    /**
     * A null date gives the generic message. Otherwise daysAgo selects the text: 1 gives
     * "yesterday", anything below 7 (including 0 and 2 to 6) gives the weekday, and 7 or more
     * gives the full date. For example, 3 gives the weekday and 10 gives the date.
     */
    private String getPerfectDayMessage(FancyToastItem item) {
        String message;

        if (item.getDate() == null) {
            message = getString(R.string.txt_crouton_perfectday_bonus);
        } else {
            // The stored date string is parsed with the default time zone, using PointStore's
            // current time.
            Date timestamp = TimeUtils.parse(item.getDate(), PointStore.getCurrentTime(), TimeZone.getDefault());
            Date now = new Date();

            o timestampOJT = o.a(timestamp);
            o nowOJT = o.a(now);

            // Whole days between the item's date and today.
            h difference = h.a(timestampOJT, nowOJT);

            int daysAgo = difference.c();

            if (daysAgo == 1) {
                message = getString(R.string.txt_crouton_perfectday_bonus_yesterday);
            } else if (daysAgo < 7) {
                message = getString(R.string.txt_crouton_perfectday_bonus_date, DateFormatter.formatWeekday(timestamp));
            } else {
                message = getString(R.string.txt_crouton_perfectday_bonus_date, DateFormatter.formatDate(timestamp));
            }
        }
        return message;
    }

    @Override
    public void onTermsDialogDismissed() {
        // Clearing the controller stops homeScreenWakeUp from re-showing the splash. The debug
        // flag also makes the splash condition in onCreate false from then on.
        splashController = null;
        MangoApplication.getInstance().setDebugMode(true);
    }

    @Override
    public void onMyMedClick(View v, String medId, String medName) {
        // Medication taps go straight to the detail activity with request code 5239.
        goToMyMed(medId, medName);
    }

    private boolean isUserLoggedIn(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext());

        // "Logged in" here means only the linked-account flag that confirmLinkedUserAccount sets;
        // it defaults to false.
        return preferences.getBoolean("userHasLinkedAccount",
                                      false);
    }

    public void setSplashScreenVisible(boolean isSplashScreenVisible) {
        this.isSplashScreenVisible = isSplashScreenVisible;
    }

    private void createDrawerHeader() {
        // Inflated against mDrawerList for layout parameters but not attached; addHeaderView at
        // the end attaches it.
        RelativeLayout drawerHeader = (RelativeLayout) getLayoutInflater().inflate(
                R.layout.nav_drawer_header, mDrawerList, false);
        tvDrawerUserId = (TextView)drawerHeader.findViewById(R.id.tv_username);
        // tvDrawerUserId is assigned just before this call, because updateDrawerHeaderText writes
        // into it.
        updateDrawerHeaderText();

        // On API 21 and later the inner frame gets a top margin equal to the status bar height, so
        // the header content starts below it.
        if (Build.VERSION.SDK_INT >= 21) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
            RelativeLayout innerFrame = (RelativeLayout)drawerHeader.findViewById(R.id.rl_inner_frame);
            innerFrame.setLayoutParams(layoutParams);
        }

        mDrawerList.addHeaderView(drawerHeader);
    }

    private void updateDrawerHeaderText() {

        new AsyncTaskWithResult<Void, Void, String>() {
            @Override
            protected String executeInBackground(Void... voids) {
                // Preferences are read in the background. A linked user sees their email; everyone
                // else sees the unregistered label.
                return isUserLoggedIn() ? UserAccountPrefs.getEmailAddress() : getString(R.string.txt_unregistered_user);
            }

            @Override
            protected void onPostExecute(String result) {
                showUserId(result);
            }

            protected void showUserId( String id )
            {
                // Runs on the UI thread; the field must already be set by createDrawerHeader.
                tvDrawerUserId.setText(id);
            }

        }.execute();
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status_bar_height dimension by name and returns 0 when the
        // resource id is absent.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Carries the count and the drawable built for it from the background task to the UI thread,
     * so both are recorded together.
     */
    private class InboxIconState {
        public final Drawable icon;
        public final int unreadCount;
        InboxIconState(int unreadCount, Drawable icon) {
            this.unreadCount = unreadCount;
            this.icon = icon;
        }
    }

    private void showHomeScreenFancyToast(String type, int layout, FancyToastAction action, FancyToastListener dismissListener) {
        // Shared by most toast branches, with the same container and arguments as the perfect-day
        // toast built inline.
        FancyToast.make(this, type, layout, R.id.fl_homescreen, 5000, true)
                .setAction(action).setListener(dismissListener).show();
    }

    /**
     * Delegate for using HomeScreenActivity-specific implementation of the usual
     * reminder-checking behavior.
     */
    private AlertTask.AlertTaskCallback reminderCheckDelegate = new AlertTask.AlertTaskCallback(){
        // The field initializer runs when the instance is constructed, before onCreate, so the
        // delegate is already non-null when onCreate passes it to setReminderCheckDelegate.
        @Override
        public void onReminderCheckComplete(boolean isReminderNow)
        {
            // Show the queued fancy toasts only when no reminder is due.
            if (!isReminderNow) {
                processAllFancyToastItems();
            }
        }
    };
}
