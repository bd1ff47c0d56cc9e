/*
 * Implements AppComponent. The constructor wires a chain of memoized providers from four modules,
 * and getters and inject methods then read from those providers. On the persistence side, the app
 * instance feeds the Couchbase Lite Manager, and the Manager plus a Tendon feed CouchDB. The
 * Serializer feeds SQLiteDB, and both feed Basket. On the network side, the SSLSocketFactory feeds
 * OkHttpClient, and that client plus the Jackson ObjectMapper feed Retrofit, which feeds the API
 * client. Nothing is built until the first get() on a provider. After that, each getter returns,
 * and each inject method assigns, the cached instance.
 */
package com.lorvarex.components;

import com.couchbase.lite.Manager;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorvarex.MangoApp;
import com.lorvarex.components.modules.ApiModule;
import com.lorvarex.components.modules.ApiModule_ProvideApiClientFactory;
import com.lorvarex.components.modules.ApiModule_ProvideOkHttpClientFactory;
import com.lorvarex.components.modules.ApiModule_ProvideRetrofitFactory;
import com.lorvarex.components.modules.ApiModule_ProvideSSLSocketFactoryFactory;
import com.lorvarex.components.modules.AppModule;
import com.lorvarex.components.modules.AppModule_ProvidesAppFactory;
import com.lorvarex.components.modules.PersistenceModule;
import com.lorvarex.components.modules.PersistenceModule_ProvidesBasketFactory;
import com.lorvarex.components.modules.PersistenceModule_ProvidesCBLManagerFactory;
import com.lorvarex.components.modules.PersistenceModule_ProvidesCouchDBFactory;
import com.lorvarex.components.modules.PersistenceModule_ProvidesSQLiteDBFactory;
import com.lorvarex.components.modules.PersistenceModule_ProvidesTendonFactory;
import com.lorvarex.components.modules.SerializationModule;
import com.lorvarex.components.modules.SerializationModule_GetJacksonObjectMapperFactory;
import com.lorvarex.components.modules.SerializationModule_ProvidesSerializerFactory;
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
import com.lorvarex.util.Tendon;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerAppComponent implements AppComponent {
    /**
     * One Serializer is shared by SQLiteDB, Basket, CouchDB injection and several UI targets,
     * because all of them read this same provider.
     */
    public Provider<Serializer> serializerProvider;

    public Provider<MangoApp> appProvider;

    /**
     * The Couchbase Lite Manager is built from the app instance, so the first CouchDB request also
     * forces appProvider.
     */
    public Provider<Manager> cblManagerProvider;

    /**
     * Needs only the module. Its only consumer is couchDbProvider.
     */
    public Provider<Tendon> tendonProvider;

    public Provider<CouchDB> couchDbProvider;

    public Provider<SQLiteDB> sqliteDbProvider;

    public Provider<Basket> basketProvider;

    /**
     * This Jackson mapper is separate from Serializer and is read only by retrofitProvider, so
     * changing it affects HTTP bodies but not local storage.
     */
    public Provider<ObjectMapper> objectMapperProvider;

    public Provider<SSLSocketFactory> sslSocketFactoryProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<Retrofit> retrofitProvider;

    public Provider<MangoApiClient> apiClientProvider;

    /**
     * The assignment order matters. Each factory receives the current value of the provider fields
     * passed to it, so a provider must be assigned before any factory that takes it. For example,
     * cblManagerProvider needs appProvider already set, and moving the couchDbProvider assignment
     * above it would hand the factory a null provider.
     */
    public DaggerAppComponent(AppModule appModule, SerializationModule serializationModule,
            PersistenceModule persistenceModule, ApiModule apiModule) {
        // Every provider is wrapped in DoubleCheck so each binding is created once (singleton scope).
        this.serializerProvider = DoubleCheck.provider(
                new SerializationModule_ProvidesSerializerFactory(serializationModule));

        // Only the Couchbase Lite Manager factory reads this provider.
        this.appProvider = DoubleCheck.provider(new AppModule_ProvidesAppFactory(appModule));

        this.cblManagerProvider =
                DoubleCheck.provider(new PersistenceModule_ProvidesCBLManagerFactory(
                        persistenceModule, appProvider));

        this.tendonProvider = DoubleCheck.provider(new PersistenceModule_ProvidesTendonFactory(persistenceModule));

        // The first get() resolves the Manager, which resolves the app, and then the Tendon. Later
        // calls return the same CouchDB without touching either.
        this.couchDbProvider =
                DoubleCheck.provider(new PersistenceModule_ProvidesCouchDBFactory(
                        persistenceModule, cblManagerProvider, tendonProvider));

        this.sqliteDbProvider =
                DoubleCheck.provider(new PersistenceModule_ProvidesSQLiteDBFactory(
                        persistenceModule, serializerProvider));

        // Both arguments are memoized, so the Basket's SQLiteDB is the very instance getSqliteDb
        // returns. Its Serializer is likewise the one every other consumer holds.
        this.basketProvider =
                DoubleCheck.provider(new PersistenceModule_ProvidesBasketFactory(
                        persistenceModule, sqliteDbProvider, serializerProvider));

        this.objectMapperProvider =
                DoubleCheck.provider(new SerializationModule_GetJacksonObjectMapperFactory(serializationModule));

        this.sslSocketFactoryProvider =
                DoubleCheck.provider(new ApiModule_ProvideSSLSocketFactoryFactory(apiModule));

        this.okHttpClientProvider =
                DoubleCheck.provider(new ApiModule_ProvideOkHttpClientFactory(apiModule, sslSocketFactoryProvider));

        // Retrofit combines the Jackson mapper with the OkHttpClient. For example, the first
        // getApiClient() builds, in dependency order, the SSLSocketFactory, the OkHttpClient, the
        // ObjectMapper, Retrofit and then the client. A second call builds nothing.
        this.retrofitProvider =
                DoubleCheck.provider(new ApiModule_ProvideRetrofitFactory(
                        apiModule, objectMapperProvider, okHttpClientProvider));

        this.apiClientProvider =
                DoubleCheck.provider(new ApiModule_ProvideApiClientFactory(apiModule, retrofitProvider));
    }

    @Override
    public void inject(LegacyCardListFragment legacyCardListFragment) {
    }

    @Override
    public Basket getBasket() {
        // The first call here also builds the Serializer and SQLiteDB if no earlier call has.
        return basketProvider.get();
    }

    @Override
    public void inject(StepsManager stepsManager) {
    }

    @Override
    public void inject(TodayFragment todayFragment) {
        // Every target that takes apiClient receives this same instance, so any client state is
        // shared across screens.
        todayFragment.apiClient = apiClientProvider.get();
    }

    @Override
    public void inject(LoginFragment loginFragment) {
    }

    @Override
    public void inject(
            OnboardingSlidersFragment onboardingSlidersFragment) {
        onboardingSlidersFragment.apiClient = apiClientProvider.get();
    }

    @Override
    public void inject(CheckInFormFragment checkInFormFragment) {
        checkInFormFragment.serializer = serializerProvider.get();
    }

    @Override
    public void inject(InboxProductFragment inboxProductFragment) {
        inboxProductFragment.apiClient = apiClientProvider.get();
    }

    @Override
    public void inject(InboxOTCDetailFragment inboxOTCDetailFragment) {
    }

    @Override
    public void inject(GiftListFragment giftListFragment) {
        giftListFragment.apiClient = apiClientProvider.get();
    }

    @Override
    public void inject(ActivationFragment activationFragment) {
        activationFragment.apiClient = apiClientProvider.get();
    }

    @Override
    public void inject(RegisterFragment registerFragment) {
        registerFragment.apiClient = apiClientProvider.get();
        // This is the first of several targets that take both API and CouchDB. Whichever target is
        // injected first pays the cost of building both chains.
        registerFragment.couchDB = couchDbProvider.get();
    }

    @Override
    public void inject(BaseMangoActivity baseMangoActivity) {
        // The same two fields as inject(BaseActivity), filled separately for the BaseMangoActivity
        // type.
        baseMangoActivity.couchDB = couchDbProvider.get();
        baseMangoActivity.apiClient = apiClientProvider.get();
    }

    @Override
    public void inject(UpdateEmailFragment updateEmailFragment) {
        updateEmailFragment.apiClient = apiClientProvider.get();
    }

    @Override
    public Serializer getSerializer() {
        return serializerProvider.get();
    }

    @Override
    public void inject(LoginDialogFragment loginDialogFragment) {
        loginDialogFragment.apiClient = apiClientProvider.get();
        loginDialogFragment.couchDb = couchDbProvider.get();
    }

    @Override
    public SQLiteDB getSqliteDb() {
        return sqliteDbProvider.get();
    }

    @Override
    public void inject(PasswordResetFragment passwordResetFragment) {
        passwordResetFragment.apiClient = apiClientProvider.get();
    }

    @Override
    public void inject(HabitFormFragment habitFormFragment) {
        habitFormFragment.serializer = serializerProvider.get();
    }

    @Override
    public CouchDB getCouchDb() {
        return couchDbProvider.get();
    }

    @Override
    public void inject(ProductDetailFragment productDetailFragment) {
        productDetailFragment.apiClient = apiClientProvider.get();
    }

    @Override
    public void inject(CouchDB couchDB) {
        // This can be called on any CouchDB object, not only the scoped one, and it always assigns
        // the shared Serializer.
        couchDB.serializer = serializerProvider.get();
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        // SplashActivity receives all four of the API client, CouchDB, SQLiteDB and Serializer, so
        // injecting it forces both the persistence and network chains to be built.
        splashActivity.apiClient = apiClientProvider.get();
        splashActivity.couchDb = couchDbProvider.get();
        splashActivity.sqliteDb = sqliteDbProvider.get();
        splashActivity.serializer = serializerProvider.get();
    }

    @Override
    public MangoApiClient getApiClient() {
        return apiClientProvider.get();
    }

    @Override
    public void inject(SupportIssueDetailFragment supportIssueDetailFragment) {
        supportIssueDetailFragment.apiClient = apiClientProvider.get();
    }

    @Override
    public void inject(PointsFragment pointsFragment) {
        pointsFragment.apiClient = apiClientProvider.get();
    }

    @Override
    public void inject(MedFormFragment medFormFragment) {
        medFormFragment.apiClient = apiClientProvider.get();
        // The CouchDB instance is resolved but not stored on the fragment.
        couchDbProvider.get();
        // The Serializer here is the same instance that HabitFormFragment and CheckInFormFragment
        // receive.
        medFormFragment.serializer = serializerProvider.get();
    }

    @Override
    public void inject(
            CreateSupportIssueFragment createSupportIssueFragment) {
        createSupportIssueFragment.apiClient = apiClientProvider.get();
    }

    @Override
    public void inject(
            SplashTermsActivationView splashTermsActivationView) {
        splashTermsActivationView.apiClient = apiClientProvider.get();
        // The CouchDB instance is resolved but not stored on the view.
        couchDbProvider.get();
    }

    @Override
    public void inject(BaseActivity baseActivity) {
        // This gives the same instances that BaseMangoActivity gets, so both activity families
        // share one CouchDB and one API client.
        baseActivity.couchDB = couchDbProvider.get();
        baseActivity.apiClient = apiClientProvider.get();
    }

    @Override
    public void inject(DevelopmentFragment developmentFragment) {
        developmentFragment.couchDB = couchDbProvider.get();
        developmentFragment.serializer = serializerProvider.get();
        // The API client is resolved but not stored on the fragment.
        apiClientProvider.get();
    }

    @Override
    public void inject(AlarmService alarmService) {
        alarmService.apiClient = apiClientProvider.get();
        alarmService.couchDb = couchDbProvider.get();
    }

    @Override
    public void inject(SupportListFragment supportListFragment) {
        supportListFragment.apiClient = apiClientProvider.get();
    }

    @Override
    public void inject(
            PrePopVallaNexFragment prePopVallaNexFragment) {
        prePopVallaNexFragment.apiClient = apiClientProvider.get();
    }

    @Override
    public void inject(MigrationActivity migrationActivity) {
        // The target field is named database but receives the scoped SQLiteDB, the one getSqliteDb
        // and Basket use.
        migrationActivity.database = sqliteDbProvider.get();
    }

    @Override
    public void inject(TaskService taskService) {
        // This gets both local stores and no API client, so injecting it never builds the network
        // chain.
        taskService.couchDb = couchDbProvider.get();
        taskService.sqliteDb = sqliteDbProvider.get();
    }

    @Override
    public void inject(FeaturedCardView featuredCardView) {
        featuredCardView.apiClient = apiClientProvider.get();
    }

    @Override
    public void inject(WinCardView winCardView) {
        winCardView.apiClient = apiClientProvider.get();
    }

    /**
     * Its public fields mirror the four module arguments of the DaggerAppComponent constructor.
     */
    public static final class Builder {
        public AppModule appModule;

        public SerializationModule serializationModule;

        public ApiModule apiModule;

        public PersistenceModule persistenceModule;

        public Builder() {
        }
    }
}
