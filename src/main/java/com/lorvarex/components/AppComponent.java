/*
 * Defines the dependency graph's public surface. Getter methods hand out the shared Serializer,
 * SQLiteDB, CouchDB, Basket and MangoApiClient. The inject methods fill fields on fragments,
 * activities, services and views. The @Singleton scope ties scoped bindings to one instance per
 * component, so every getter and inject call on the same component shares those instances.
 * DaggerAppComponent implements this interface, and each target must be passed to the inject
 * overload for its own declared type.
 */
package com.lorvarex.components;

import com.lorvarex.features.home.ui.fragments.LegacyCardListFragment;
import com.lorvarex.features.home.ui.fragments.TodayFragment;
import com.lorvarex.features.vallanex.ui.fragments.PrePopVallaNexFragment;
import com.lorvarex.features.onboardingsliders.OnboardingSlidersFragment;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.nosql.Basket;
import com.lorvarex.nosql.couchbase.CouchDB;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.notifications.AlarmService;
import com.lorvarex.notifications.TaskService;
import com.lorvarex.serialization.Serializer;
import com.lorvarex.ui.activities.BaseActivity;
import com.lorvarex.ui.activities.BaseMangoActivity;
import com.lorvarex.ui.activities.MigrationActivity;
import com.lorvarex.ui.activities.SplashActivity;
import com.lorvarex.ui.fragments.ActivationFragment;
import com.lorvarex.ui.fragments.CreateSupportIssueFragment;
import com.lorvarex.ui.fragments.DevelopmentFragment;
import com.lorvarex.ui.fragments.GiftListFragment;
import com.lorvarex.ui.fragments.InboxOTCDetailFragment;
import com.lorvarex.ui.fragments.InboxProductFragment;
import com.lorvarex.ui.fragments.LoginFragment;
import com.lorvarex.ui.fragments.PasswordResetFragment;
import com.lorvarex.ui.fragments.PointsFragment;
import com.lorvarex.ui.fragments.ProductDetailFragment;
import com.lorvarex.ui.fragments.RegisterFragment;
import com.lorvarex.ui.fragments.SupportIssueDetailFragment;
import com.lorvarex.ui.fragments.SupportListFragment;
import com.lorvarex.ui.fragments.UpdateEmailFragment;
import com.lorvarex.ui.fragments.caregiver.CheckInFormFragment;
import com.lorvarex.ui.fragments.dialog.LoginDialogFragment;
import com.lorvarex.ui.fragments.habits.HabitFormFragment;
import com.lorvarex.ui.fragments.meds.MedFormFragment;
import com.lorvarex.ui.views.SplashTermsActivationView;
import com.lorvarex.ui.views.cards.FeaturedCardView;
import com.lorvarex.ui.views.cards.WinCardView;
import com.lorvarex.util.StepsManager;

import dagger.Component;

import javax.inject.Singleton;

@Component
@Singleton
public interface AppComponent {

    // Serialization
    Serializer getSerializer();
    void inject(StepsManager stepsManager);

    // Persistence
    SQLiteDB getSqliteDb();
    CouchDB getCouchDb();
    /**
     * CouchDB is both handed out by getCouchDb and injectable. This method fills in a CouchDB's
     * Serializer field; getCouchDb only returns the scoped instance.
     */
    void inject(CouchDB couchDB);
    Basket getBasket();

    // Api
    MangoApiClient getApiClient();

    // Fragments
    void inject(OnboardingSlidersFragment onboardingSlidersFragment);
    /**
     * Overloads are picked by static parameter type. A subclass passed here receives only the
     * fields reachable from the declared type, so each fragment class needs its own overload to
     * get its own fields.
     */
    void inject(TodayFragment todayFragment);
    void inject(HabitFormFragment habitFormFragment);
    void inject(MedFormFragment medFormFragment);
    void inject(RegisterFragment registerFragment);
    void inject(LoginFragment loginFragment);
    void inject(CheckInFormFragment checkInFormFragment);
    void inject(CreateSupportIssueFragment createSupportIssueFragment);
    void inject(ActivationFragment activationFragment);
    void inject(LegacyCardListFragment legacyCardListFragment);
    void inject(SupportListFragment supportListFragment);
    void inject(PointsFragment pointsFragment);
    void inject(InboxProductFragment inboxProductFragment);
    void inject(UpdateEmailFragment updateEmailFragment);
    void inject(InboxOTCDetailFragment inboxOTCDetailFragment);
    void inject(ProductDetailFragment productDetailFragment);
    void inject(PasswordResetFragment passwordResetFragment);
    void inject(GiftListFragment giftListFragment);
    void inject(SupportIssueDetailFragment issueDetailFragment);
    void inject(DevelopmentFragment developmentFragment);
    void inject(LoginDialogFragment loginDialogFragment);
    void inject(PrePopVallaNexFragment prePopVallaNexFragment);

    // Activities / Base Activities
    void inject(SplashActivity splashActivity);
    void inject(BaseActivity baseActivity);
    /**
     * This is separate from inject(BaseActivity), so an activity gets only the fields of whichever
     * base type it is injected as.
     */
    void inject(BaseMangoActivity baseMangoActivity);
    /**
     * MigrationActivity has its own overload because its implementation fills a SQLiteDB field
     * rather than the CouchDB and API fields the base activities get.
     */
    void inject(MigrationActivity migrationActivity);

    // Service
    void inject(AlarmService alarmService);
    /**
     * Services are injected like UI targets; their fields come from the same scoped instances as
     * the activities' fields.
     */
    void inject(TaskService taskService);

    // Views
    void inject(SplashTermsActivationView splashTermsActivationView);
    /**
     * Views that take fields need an overload of their own, just like fragments.
     */
    void inject(FeaturedCardView featuredCardView);
    void inject(WinCardView winCardView);
}
