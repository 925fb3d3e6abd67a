/*
 * Builds and holds the app's object graph in nested scopes: one application component, a retained
 * component per activity, an activity component, and fragment and view-model components created by
 * builders that carry their parent components down. Each component fills its Provider fields once
 * in its initialize method, which its constructor calls. Each provider is a SwitchingProvider
 * whose integer id selects what get() constructs, and most are wrapped in Dagger's DoubleCheck so
 * the object is built on first get() and then reused for that component instance. Child scopes
 * reach application bindings through appComponent and activity bindings through activityImpl, so
 * UserRepo is shared app-wide while adapters and pickers are per activity or fragment. The inject
 * methods copy provider results into public fields of screens and sheets.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.adapters.FavouriteTemplatesAdapter;
import app.adapters.SingleCategoryAdapter;
import app.adapters.VerticalCategoryAdapter;

import app.render.ColorPicker;
import app.render.ContentResolverHolder;
import app.render.FavouriteManager;
import app.render.PreferencesInitializer;
import app.render.SubscriptionHandler;
import app.render.TemplatePreviewGenerator;
import app.render.TemplateUriResolver;
import app.render.Toaster;

import app.repository.BackgroundDownloadRepo;
import app.repository.PremiumRepo;
import app.repository.PrefsWrapper;
import app.repository.TemplateRepo;
import app.repository.TemplateRepository;
import app.repository.UserRepo;

import app.sheet.PreviewBottomSheet;
import app.sheet.PurchaseSheet;

import com.google.gson.Gson;

import com.jalrizo.video_intro_maker.CustomApp;
import com.jalrizo.video_intro_maker.generator.CustomFragment;
import com.jalrizo.video_intro_maker.model.AppUser;
import com.jalrizo.video_intro_maker.screens.AllCatFragment;
import com.jalrizo.video_intro_maker.screens.AudioFragment;
import com.jalrizo.video_intro_maker.screens.BackgroundFragment;
import com.jalrizo.video_intro_maker.screens.BrowseActivity;
import com.jalrizo.video_intro_maker.screens.EditorActivity;
import com.jalrizo.video_intro_maker.screens.FavFragment;
import com.jalrizo.video_intro_maker.screens.ForegroundFragment;
import com.jalrizo.video_intro_maker.screens.LoginActivity;
import com.jalrizo.video_intro_maker.screens.ProcessingActivity;
import com.jalrizo.video_intro_maker.screens.SingleCatFragment;
import com.jalrizo.video_intro_maker.screens.SplashScreenActivity;
import com.jalrizo.video_intro_maker.viewmodels.AllCatFragmentViewModel;
import com.jalrizo.video_intro_maker.viewmodels.EditorActivityViewModel;
import com.jalrizo.video_intro_maker.viewmodels.FavFragmentViewModel;
import com.jalrizo.video_intro_maker.viewmodels.ProcessingActivityViewModel;
import com.jalrizo.video_intro_maker.viewmodels.SingleCatFragmentViewModel;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import javax.inject.Provider;

public final class AppComponentImpl extends BaseWorker {
    /**
     * Passed to every application-level SwitchingProvider so that get() can read sibling Provider
     * fields when it runs, not when the provider is built.
     */
    public final AppComponentImpl self = this;

    /**
     * Source of the Context and Application for every provider case that needs one; child
     * components reach it through their appComponent field.
     */
    public final ApplicationContextModule applicationModule;

    /**
     * Each Provider field is assigned once in initialize, which the constructor calls, so all are
     * non-null once construction returns.
     */
    public Provider<SharedPreferences> sharedPreferencesProvider;

    public Provider<BackgroundDownloadRepo> backgroundDownloadRepoProvider;

    /**
     * Scoped like the rest, so LoginActivity and every other caller of userProvider get the same
     * AppUser from one application component.
     */
    public Provider<AppUser> userProvider;

    public Provider<Gson> gsonProvider;

    public Provider<PreferencesInitializer> preferencesInitializerProvider;

    public Provider<UserRepo> userControlRepoProvider;

    public Provider<Toaster> toasterProvider;

    /**
     * Scoped, so one Toast built on the application Context is handed to every ProcessingActivity
     * this component injects.
     */
    public Provider<Toast> toastProvider;

    /**
     * Holds the SubscriptionHandler binding (id 8); its first get() also creates UserRepo and
     * Toaster if they do not exist yet, because case 8 reads both providers.
     */
    public Provider<SubscriptionHandler> userControlRepoLaProvider;

    public Provider<PremiumRepo> premiumControlRepoProvider;

    public Provider<TemplateUriResolver> templateUriResolverProvider;

    public Provider<TemplateRepository> templateRepositoryProvider;

    public Provider<PrefsWrapper> prefsWrapperProvider;

    public Provider<TemplateRepo> templateRepoProvider;

    /**
     * The module is stored before initialize runs, but initialize only builds providers and never
     * calls get(), so nothing reads applicationModule until a caller asks for an object.
     */
    public AppComponentImpl(
            ApplicationContextModule applicationModuleParam) {

        this.applicationModule = applicationModuleParam;
        initialize(applicationModuleParam);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final ApplicationContextModule applicationModuleParam) {
        // Each binding is scoped: its provider is wrapped in DoubleCheck unless it already is one.
        Provider unscopedSharedPreferences = new SwitchingProvider<>(self, 0);
        // A freshly built SwitchingProvider is never a DoubleCheck, so the wrap branch is always
        // taken here and the binding is created at most once per AppComponentImpl, on its first
        // get().
        this.sharedPreferencesProvider = !(unscopedSharedPreferences instanceof DoubleCheck)
                ? DoubleCheck.provider(unscopedSharedPreferences) : unscopedSharedPreferences;
        Provider unscopedBackgroundDownloadRepo = new SwitchingProvider<>(self, 1);
        this.backgroundDownloadRepoProvider = !(unscopedBackgroundDownloadRepo instanceof DoubleCheck)
                ? DoubleCheck.provider(unscopedBackgroundDownloadRepo) : unscopedBackgroundDownloadRepo;
        Provider unscopedUser = new SwitchingProvider<>(self, 2);
        this.userProvider = !(unscopedUser instanceof DoubleCheck)
                ? DoubleCheck.provider(unscopedUser) : unscopedUser;
        Provider unscopedGson = new SwitchingProvider<>(self, 3);
        this.gsonProvider = !(unscopedGson instanceof DoubleCheck)
                ? DoubleCheck.provider(unscopedGson) : unscopedGson;
        // Providers reach each other only through these fields at get() time, so the assignment
        // order does not need to follow dependency order; each id must only match its case in
        // SwitchingProvider.get().
        Provider unscopedPreferencesInitializer = new SwitchingProvider<>(self, 4);
        this.preferencesInitializerProvider = !(unscopedPreferencesInitializer instanceof DoubleCheck)
                ? DoubleCheck.provider(unscopedPreferencesInitializer) : unscopedPreferencesInitializer;
        Provider unscopedUserControlRepo = new SwitchingProvider<>(self, 5);
        this.userControlRepoProvider = !(unscopedUserControlRepo instanceof DoubleCheck)
                ? DoubleCheck.provider(unscopedUserControlRepo) : unscopedUserControlRepo;
        Provider unscopedToaster = new SwitchingProvider<>(self, 6);
        this.toasterProvider = !(unscopedToaster instanceof DoubleCheck)
                ? DoubleCheck.provider(unscopedToaster) : unscopedToaster;
        Provider unscopedToast = new SwitchingProvider<>(self, 7);
        this.toastProvider = !(unscopedToast instanceof DoubleCheck)
                ? DoubleCheck.provider(unscopedToast) : unscopedToast;
        Provider unscopedSubscriptionHandler = new SwitchingProvider<>(self, 8);
        this.userControlRepoLaProvider = !(unscopedSubscriptionHandler instanceof DoubleCheck)
                ? DoubleCheck.provider(unscopedSubscriptionHandler) : unscopedSubscriptionHandler;
        Provider unscopedPremiumControlRepo = new SwitchingProvider<>(self, 9);
        this.premiumControlRepoProvider = !(unscopedPremiumControlRepo instanceof DoubleCheck)
                ? DoubleCheck.provider(unscopedPremiumControlRepo) : unscopedPremiumControlRepo;
        Provider unscopedTemplateUriResolver = new SwitchingProvider<>(self, 10);
        this.templateUriResolverProvider = !(unscopedTemplateUriResolver instanceof DoubleCheck)
                ? DoubleCheck.provider(unscopedTemplateUriResolver) : unscopedTemplateUriResolver;
        Provider unscopedTemplateRepository = new SwitchingProvider<>(self, 11);
        this.templateRepositoryProvider = !(unscopedTemplateRepository instanceof DoubleCheck)
                ? DoubleCheck.provider(unscopedTemplateRepository) : unscopedTemplateRepository;
        Provider unscopedPrefsWrapper = new SwitchingProvider<>(self, 12);
        this.prefsWrapperProvider = !(unscopedPrefsWrapper instanceof DoubleCheck)
                ? DoubleCheck.provider(unscopedPrefsWrapper) : unscopedPrefsWrapper;
        // Ids 11, 12 and 13 each build a different class, but all three receive the same scoped
        // SharedPreferences instance.
        Provider unscopedTemplateRepo = new SwitchingProvider<>(self, 13);
        this.templateRepoProvider = !(unscopedTemplateRepo instanceof DoubleCheck)
                ? DoubleCheck.provider(unscopedTemplateRepo) : unscopedTemplateRepo;

    }

    /**
     * Called from HiltBaseApplication.onCreate; the body assigns no fields on CustomApp.
     */
    @Override
    public void inject(CustomApp customApp) {
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // The double cast through the raw Set compiles whatever the declared element type of
        // the overridden method is. It is unchecked, so a wrong element type shows up only when an element is
        // read.
        return (Set<Boolean>) (Set) Collections.emptySet();
    }

    /**
     * Each call returns a new builder, and each build() on it creates a new ActivityRetainedImpl,
     * so nothing is cached at this level; the caller decides how long a retained component lives.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {

        return new ActivityRetainedBuilder(self);
    }

    /**
     * Carries the application component into each new retained component; it holds no other state.
     */
    public static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
        public final AppComponentImpl appComponent;

        public ActivityRetainedBuilder(AppComponentImpl appComponentParam) {
            this.appComponent = appComponentParam;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedImpl(appComponent);
        }
    }

    /**
     * Collects the Activity before build(); if activity(...) is never called, ActivityImpl stores
     * null and passes it to ColorPicker and FavouriteTemplatesAdapter.
     */
    public static final class ActivityBuilder implements ActivityComponentBuilder {
        public Activity activity;

        public final AppComponentImpl appComponent;

        public final ActivityRetainedImpl retainedImpl;

        public ActivityBuilder(AppComponentImpl appComponentParam,
                ActivityRetainedImpl retainedImplParam) {
            this.appComponent = appComponentParam;
            this.retainedImpl = retainedImplParam;
        }

        /**
         * Returns this for chaining; a second call replaces the stored Activity.
         */
        @Override
        public ActivityBuilder activity(Activity activityParam) {
            this.activity = activityParam;
            return this;
        }

        @Override
        public ActivityComponent build() {
            return new ActivityImpl(appComponent, retainedImpl, activity);
        }
    }

    /**
     * Created anew by ActivityImpl.getHiltInternalFactoryFactory(); each build() yields a new
     * ViewModelImpl that shares the given application and retained components.
     */
    public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        /**
         * The constructor leaves savedStateHandle null.
         */
        public SavedStateHandle savedStateHandle;

        public final AppComponentImpl appComponent;

        public final ActivityRetainedImpl retainedImpl;

        public ViewModelCBuilder(AppComponentImpl appComponentParam,
                ActivityRetainedImpl retainedImplParam) {
            this.appComponent = appComponentParam;
            this.retainedImpl = retainedImplParam;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = handle;
            return this;
        }

        /**
         * Passes the handle to ViewModelImpl as it stands, so it is null when
         * savedStateHandle(...) was not called first.
         */
        @Override
        public ViewModelComponent build() {
            return new ViewModelImpl(appComponent, retainedImpl, savedStateHandle);
        }
    }

    /**
     * Binds one fragment to the activity component that created this builder, so fragments of the
     * same activity share that ActivityImpl's scoped objects.
     */
    public static final class ViewWithFragmentBuilder implements FragmentComponentBuilder {
        public Fragment fragment;

        public final AppComponentImpl appComponent;

        public final ActivityRetainedImpl retainedImpl;

        public final ActivityImpl activityImpl;

        public ViewWithFragmentBuilder(AppComponentImpl appComponentParam,
                ActivityRetainedImpl retainedImplParam, ActivityImpl activityImplParam) {
            this.appComponent = appComponentParam;
            this.retainedImpl = retainedImplParam;
            this.activityImpl = activityImplParam;
        }

        /**
         * Returns this for chaining; a second call replaces the stored fragment.
         */
        @Override
        public ViewWithFragmentBuilder fragment(Fragment fragmentParam) {
            this.fragment = fragmentParam;
            return this;
        }

        @Override
        public FragmentComponent build() {
            return new FragmentImpl(appComponent, retainedImpl, activityImpl, fragment);
        }
    }

    /**
     * Fragment-level component: owns two adapter providers and borrows FavouriteManager,
     * ColorPicker and the favourites adapter from activityImpl, so fragments of one activity share
     * those while each FragmentImpl gets its own category adapters.
     */
    public static final class FragmentImpl extends BaseView {
        public final FragmentImpl selfRef = this;

        public final AppComponentImpl appComponent;

        public final ActivityRetainedImpl retainedImpl;

        public final ActivityImpl activityImpl;

        public Provider<VerticalCategoryAdapter> verticalCategoryAdapterProvider;

        public Provider<SingleCategoryAdapter> singleCategoryAdapterProvider;

        /**
         * The fragment is handed only to initialize; this class keeps no field for it.
         */
        public FragmentImpl(AppComponentImpl appComponentParam,
                ActivityRetainedImpl retainedImplParam, ActivityImpl activityImplParam,
                Fragment fragmentParam) {
            this.appComponent = appComponentParam;
            this.retainedImpl = retainedImplParam;
            this.activityImpl = activityImplParam;
            initialize(fragmentParam);

        }

        /**
         * Id 0 builds VerticalCategoryAdapter and id 1 SingleCategoryAdapter.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize(final Fragment fragmentParam) {
            // Both providers get the whole chain of parents, but their get() reads only selfRef
            // and reaches the rest through it.
            Provider unscopedVerticalCategoryAdapter = new SwitchingProvider<>(appComponent, retainedImpl,
                    activityImpl, selfRef, 0);
            this.verticalCategoryAdapterProvider = !(unscopedVerticalCategoryAdapter instanceof DoubleCheck)
                    ? DoubleCheck.provider(unscopedVerticalCategoryAdapter) : unscopedVerticalCategoryAdapter;
            Provider unscopedSingleCategoryAdapter = new SwitchingProvider<>(appComponent, retainedImpl,
                    activityImpl, selfRef, 1);
            this.singleCategoryAdapterProvider = !(unscopedSingleCategoryAdapter instanceof DoubleCheck)
                    ? DoubleCheck.provider(unscopedSingleCategoryAdapter) : unscopedSingleCategoryAdapter;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // A fragment returns whatever its hosting activity's getHiltInternalFactoryFactory() builds.
            return activityImpl.getHiltInternalFactoryFactory();
        }

        /**
         * Each public inject method delegates to a private helper that assigns fields and returns
         * the same instance; the return value is not used.
         */
        @Override
        public void injectSingleCat(SingleCatFragment singleCatFragment) {
            injectSingleCat2(singleCatFragment);
        }

        private SingleCatFragment injectSingleCat2(SingleCatFragment singleCatFragment) {
            // The adapter's first get() resolves UserRepo and PremiumRepo; the userControlRepo
            // line below then returns that same UserRepo from its DoubleCheck.
            singleCatFragment.sharedPref = appComponent.sharedPreferencesProvider.get();
            singleCatFragment.adapter = singleCategoryAdapterProvider.get();
            singleCatFragment.favouriteTemplateHandler = activityImpl.favouriteManagerProvider.get();
            singleCatFragment.userControlRepo = appComponent.userControlRepoProvider.get();
            return singleCatFragment;
        }

        @Override
        public void inject(PurchaseSheet purchaseSheet) {
            injectPurchaseSheet(purchaseSheet);
        }

        private PurchaseSheet injectPurchaseSheet(PurchaseSheet purchaseSheet) {
            // Building the SubscriptionHandler here also creates UserRepo and Toaster the first
            // time, through case 8 of the application SwitchingProvider.
            purchaseSheet.subscriptionHandler = appComponent.userControlRepoLaProvider.get();
            return purchaseSheet;
        }

        @Override
        public void inject(PreviewBottomSheet previewBottomSheet) {
            injectPreviewBottomSheet(previewBottomSheet);
        }

        private PreviewBottomSheet injectPreviewBottomSheet(PreviewBottomSheet previewBottomSheet) {
            // All values come from application-scoped providers, so every PreviewBottomSheet
            // shares the same repos, preferences and Gson.
            previewBottomSheet.backgroundDownloadRepo = appComponent.backgroundDownloadRepoProvider.get();
            // resolved without being injected
            appComponent.userProvider.get();
            previewBottomSheet.sharedPref = appComponent.sharedPreferencesProvider.get();
            previewBottomSheet.gson = appComponent.gsonProvider.get();
            previewBottomSheet.userControlRepo = appComponent.userControlRepoProvider.get();
            previewBottomSheet.premiumControlRepo = appComponent.premiumControlRepoProvider.get();
            return previewBottomSheet;
        }

        @Override
        public void injectAllCatFragment(AllCatFragment allCatFragment) {
            injectAllCatFragment2(allCatFragment);
        }

        private AllCatFragment injectAllCatFragment2(AllCatFragment allCatFragment) {
            // The adapter is per FragmentImpl while favouriteTemplateHandler is per ActivityImpl,
            // so AllCatFragment and SingleCatFragment in one activity share a FavouriteManager.
            allCatFragment.userControlRepo = appComponent.userControlRepoProvider.get();
            allCatFragment.adapterAllCategory = verticalCategoryAdapterProvider.get();
            allCatFragment.sharedPref = appComponent.sharedPreferencesProvider.get();
            allCatFragment.favouriteTemplateHandler = activityImpl.favouriteManagerProvider.get();
            return allCatFragment;
        }

        @Override
        public void injectFavFragment(FavFragment favFragment) {
            injectFavFragment2(favFragment);
        }

        private FavFragment injectFavFragment2(FavFragment favFragment) {
            // favouriteTemplatesAdapterProvider is ActivityImpl id 2, and building it first resolves
            // templateGeneratorProvider (id 3).
            favFragment.favouriteTemplatesAdapter = activityImpl.favouriteTemplatesAdapterProvider.get();
            // resolved without being injected
            appComponent.sharedPreferencesProvider.get();
            // Same FavouriteManager the category fragments of this activity receive.
            favFragment.favouriteManager = activityImpl.favouriteManagerProvider.get();
            favFragment.userControlRepo = appComponent.userControlRepoProvider.get();
            return favFragment;
        }

        @Override
        public void onAudioSelected(AudioFragment audioFragment) {
            onAudioSelected2(audioFragment);
        }

        private AudioFragment onAudioSelected2(AudioFragment audioFragment) {
            // AudioFragment receives only the application-wide UserRepo.
            audioFragment.userControlRepo = appComponent.userControlRepoProvider.get();
            return audioFragment;
        }

        @Override
        public void onBackgroundSelected(BackgroundFragment backgroundFragment) {
            onBackgroundSelected2(backgroundFragment);
        }

        private BackgroundFragment onBackgroundSelected2(BackgroundFragment backgroundFragment) {
            // Background and foreground fragments both take their picker from
            // colorPickerProvider (ActivityImpl id 1), which builds a ColorPicker.
            backgroundFragment.colorPicker = activityImpl.colorPickerProvider.get();
            backgroundFragment.userControlRepo = appComponent.userControlRepoProvider.get();
            return backgroundFragment;
        }

        @Override
        public void onForegroundSelected(ForegroundFragment foregroundFragment) {
            onForegroundSelected2(foregroundFragment);
        }

        private ForegroundFragment onForegroundSelected2(ForegroundFragment foregroundFragment) {
            // Shares the ColorPicker that a BackgroundFragment in the same activity gets, since
            // colorPickerProvider is scoped to ActivityImpl.
            foregroundFragment.colorPicker = activityImpl.colorPickerProvider.get();
            foregroundFragment.userControlRepo = appComponent.userControlRepoProvider.get();
            return foregroundFragment;
        }

        @Override
        public void injectFragment(CustomFragment customFragment) {
            injectFragment2(customFragment);
        }

        private CustomFragment injectFragment2(CustomFragment customFragment) {
            // contentProviderHelper receives the application-wide TemplateUriResolver (application
            // id 10).
            customFragment.contentProviderHelper = appComponent.templateUriResolverProvider.get();
            // resolved without being injected
            appComponent.gsonProvider.get();
            return customFragment;
        }

        /**
         * Only fragmentImpl is kept; application and activity bindings are reached through
         * fragmentImpl.appComponent at get() time.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final FragmentImpl fragmentImpl;

            public final int id;

            public SwitchingProvider(AppComponentImpl appComponentParam,
                    ActivityRetainedImpl retainedImplParam,
                    ActivityImpl activityImplParam,
                    FragmentImpl fragmentImplParam, int id) {
                this.fragmentImpl = fragmentImplParam;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Ids 0 and 1 match the two providers built in FragmentImpl.initialize; any other
                // id throws AssertionError carrying the id.
                switch (id) {
                    case 0: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(fragmentImpl.appComponent.applicationModule);
                        PremiumRepo premiumControlRepo =
                                fragmentImpl.appComponent.premiumControlRepoProvider.get();
                        UserRepo userControlRepo = fragmentImpl.appComponent.userControlRepoProvider.get();
                        // The last argument is fixed at first get(): a user whose hasPremium() is
                        // false gives 4, a premium user 1000. The provider is wrapped in
                        // DoubleCheck, so a later change in premium status leaves the value
                        // unchanged for this FragmentImpl.
                        return (T) new VerticalCategoryAdapter(context, userControlRepo,
                                premiumControlRepo, !userControlRepo.hasPremium() ? 4 : 1000);
                    }

                    case 1: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(fragmentImpl.appComponent.applicationModule);
                        UserRepo userControlRepo = fragmentImpl.appComponent.userControlRepoProvider.get();
                        PremiumRepo premiumControlRepo =
                                fragmentImpl.appComponent.premiumControlRepoProvider.get();
                        // Same rule with a different value for users without premium: hasPremium()
                        // false gives 10, true gives 1000, fixed once per FragmentImpl.
                        return (T) new SingleCategoryAdapter(context, userControlRepo,
                                premiumControlRepo, !userControlRepo.hasPremium() ? 10 : 1000);
                    }

                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Activity-level component: keeps the Activity for bindings that need it rather than the
     * application Context, and hands itself to ViewWithFragmentBuilder so fragment components
     * share its scoped objects.
     */
    public static final class ActivityImpl extends BaseActivity {
        public final ActivityImpl selfRef = this;

        public final AppComponentImpl appComponent;

        public final ActivityRetainedImpl retainedImpl;

        /**
         * ColorPicker and FavouriteTemplatesAdapter receive this Activity, while
         * TemplatePreviewGenerator gets the application Context instead.
         */
        public final Activity activity;

        public Provider<FavouriteManager> favouriteManagerProvider;

        public Provider<ColorPicker> colorPickerProvider;

        public Provider<TemplatePreviewGenerator> templateGeneratorProvider;

        public Provider<FavouriteTemplatesAdapter> favouriteTemplatesAdapterProvider;

        /**
         * Fields are assigned before initialize, whose providers read appComponent and activity
         * through selfRef when get() is called.
         */
        public ActivityImpl(AppComponentImpl appComponentParam,
                ActivityRetainedImpl retainedImplParam,
                Activity activityParam) {
            this.appComponent = appComponentParam;
            this.retainedImpl = retainedImplParam;
            this.activity = activityParam;
            initialize(activityParam);

        }

        /**
         * Ids are not in field order: templateGeneratorProvider uses id 3 and
         * favouriteTemplatesAdapterProvider uses id 2. Case 2 reads templateGeneratorProvider, which is
         * assigned before it in this method, and get() for either runs only after initialize
         * returns.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize(final Activity activityParam) {
            Provider unscopedFavouriteManager = new SwitchingProvider<>(appComponent, retainedImpl,
                    selfRef, 0);
            this.favouriteManagerProvider = !(unscopedFavouriteManager instanceof DoubleCheck)
                    ? DoubleCheck.provider(unscopedFavouriteManager) : unscopedFavouriteManager;
            Provider unscopedColorPicker = new SwitchingProvider<>(appComponent, retainedImpl,
                    selfRef, 1);
            this.colorPickerProvider = !(unscopedColorPicker instanceof DoubleCheck)
                    ? DoubleCheck.provider(unscopedColorPicker) : unscopedColorPicker;
            Provider unscopedTemplateGenerator = new SwitchingProvider<>(appComponent, retainedImpl,
                    selfRef, 3);
            this.templateGeneratorProvider = !(unscopedTemplateGenerator instanceof DoubleCheck)
                    ? DoubleCheck.provider(unscopedTemplateGenerator) : unscopedTemplateGenerator;
            Provider unscopedFavouriteTemplatesAdapter = new SwitchingProvider<>(appComponent, retainedImpl,
                    selfRef, 2);
            this.favouriteTemplatesAdapterProvider = !(unscopedFavouriteTemplatesAdapter instanceof DoubleCheck)
                    ? DoubleCheck.provider(unscopedFavouriteTemplatesAdapter) : unscopedFavouriteTemplatesAdapter;

        }

        /**
         * Builds a new key set and a new ViewModelCBuilder on every call; nothing is cached, so
         * the factories from two calls share only the application and retained components.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationModule);
            // Throws NullPointerException with this message if the module yields no Application.
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            // The leading 5 is the number of keys. Each key must match, character for character, a
            // key used in ViewModelImpl.getHiltViewModelMap().
            Set<String> viewModelKeys = new HashSet<>(Arrays.asList(
                    "com.jalrizo.video_intro_maker.viewmodels.AllCatFragmentViewModel",
                    "com.jalrizo.video_intro_maker.viewmodels.EditorActivityViewModel",
                    "com.jalrizo.video_intro_maker.viewmodels.FavFragmentViewModel",
                    "com.jalrizo.video_intro_maker.viewmodels.ProcessingActivityViewModel",
                    "com.jalrizo.video_intro_maker.viewmodels.SingleCatFragmentViewModel"));
            // Uses this activity's retainedImpl, so view models built through the factory hang off
            // the same retained component as the activity.
            ViewModelCBuilder viewModelBuilder = new ViewModelCBuilder(appComponent, retainedImpl);
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelKeys, viewModelBuilder);
        }

        /**
         * Gson and UserRepo are application-wide, so EditorActivity shares them with the view
         * models and other screens.
         */
        @Override
        public void injectEditor(EditorActivity editorActivity) {
            editorActivity.gson = appComponent.gsonProvider.get();
            // resolved without being injected
            appComponent.sharedPreferencesProvider.get();
            editorActivity.userControlRepo = appComponent.userControlRepoProvider.get();
        }

        @Override
        public void injectLoginActivity(LoginActivity loginActivity) {
            // The AppUser assigned here is the same object other screens resolve through
            // userProvider.
            loginActivity.user = appComponent.userProvider.get();
            loginActivity.toaster = appComponent.toasterProvider.get();
            loginActivity.userControlRepo = appComponent.userControlRepoProvider.get();
        }

        @Override
        public void onBrowseRequested(BrowseActivity browseActivity) {
            // Some of these get() calls assign nothing, but each still creates its scoped object
            // on the first call, so that creation happens here if nothing earlier asked for it.
            browseActivity.sharedPreferences = appComponent.sharedPreferencesProvider.get();
            // resolved without being injected
            appComponent.backgroundDownloadRepoProvider.get();
            appComponent.userProvider.get();
            browseActivity.gson = appComponent.gsonProvider.get();
            appComponent.preferencesInitializerProvider.get();
        }

        @Override
        public void onProcessingRequested(
                ProcessingActivity processingActivity) {
            // The Toast is a single scoped instance, so every ProcessingActivity receives the same
            // Toast object.
            processingActivity.gson = appComponent.gsonProvider.get();
            processingActivity.toast = appComponent.toastProvider.get();
            processingActivity.userControlRepo = appComponent.userControlRepoProvider.get();
        }

        @Override
        public void injectSplashScreen(
                SplashScreenActivity splashScreenActivity) {
            // resolved without being injected
            appComponent.userProvider.get();
            appComponent.toasterProvider.get();
            appComponent.sharedPreferencesProvider.get();
            appComponent.gsonProvider.get();
            // UserRepo is resolved before SubscriptionHandler, whose construction then reuses that
            // UserRepo and the Toaster created above.
            splashScreenActivity.userControlRepo = appComponent.userControlRepoProvider.get();
            splashScreenActivity.subscriptionHandler = appComponent.userControlRepoLaProvider.get();
            splashScreenActivity.premiumControlRepo = appComponent.premiumControlRepoProvider.get();
        }

        /**
         * Each call creates a new builder bound to this ActivityImpl; fragments built from it
         * share this activity's scoped providers.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new ViewWithFragmentBuilder(appComponent, retainedImpl, selfRef);
        }

        /**
         * Only activityImpl is kept; the application and retained arguments are reached through it
         * when needed.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final ActivityImpl activityImpl;

            public final int id;

            public SwitchingProvider(AppComponentImpl appComponentParam,
                    ActivityRetainedImpl retainedImplParam,
                    ActivityImpl activityImplParam, int id) {
                this.activityImpl = activityImplParam;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Ids 0 to 3 match initialize, where 3 is the preview generator and 2 the
                // favourites adapter; any other id throws AssertionError.
                switch (id) {
                    case 0:
                        // Built from application-wide SharedPreferences and Toaster but scoped per
                        // activity, so each activity gets its own FavouriteManager over the same
                        // preferences.
                        return (T) new FavouriteManager(activityImpl.appComponent.sharedPreferencesProvider.get(),
                                activityImpl.appComponent.toasterProvider.get());

                    case 1:
                        // Built on the Activity itself, not the application Context.
                        return (T) new ColorPicker(activityImpl.activity);

                    case 2: {
                        Activity activity = activityImpl.activity;
                        // Goes through the scoped templateGeneratorProvider, so the adapter and
                        // any other user of the generator in this activity share one
                        // TemplatePreviewGenerator.
                        TemplatePreviewGenerator templatePreviewGenerator =
                                activityImpl.templateGeneratorProvider.get();
                        UserRepo userControlRepo = activityImpl.appComponent.userControlRepoProvider.get();
                        PremiumRepo premiumControlRepo =
                                activityImpl.appComponent.premiumControlRepoProvider.get();
                        // The order of the ternary is reversed compared with the fragment adapters
                        // but the outcome is the same kind: hasPremium() true gives 1000, false
                        // gives 10, fixed at the first get() for this ActivityImpl.
                        return (T) new FavouriteTemplatesAdapter(activity,
                                templatePreviewGenerator,
                                userControlRepo,
                                premiumControlRepo,
                                userControlRepo.hasPremium() ? 1000 : 10);
                    }

                    case 3:
                        // Uses the application Context from the module rather than the Activity.
                        return (T) new TemplatePreviewGenerator(
                                ApplicationContextModule_ProvideContextFactory.provideContext(activityImpl.appComponent.applicationModule));

                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Holds a single provider. Its get() creates a new ActivityRetainedComponentManager.Lifecycle on every call.
     */
    public static final class ActivityRetainedImpl extends BaseFragment {
        /**
         * Passed to the provider and to ActivityBuilder so child components can reach this
         * retained component.
         */
        public final ActivityRetainedImpl selfRef = this;

        public final AppComponentImpl appComponent;

        /**
         * Raw type. getActivityRetainedLifecycle() casts the result to ActivityRetainedLifecycle, so a provider returning any other type fails
         * there with a ClassCastException.
         */
        public Provider retainedManagerProvider;

        /**
         * initialize runs in the constructor, so retainedManagerProvider is set before any caller
         * can reach getActivityRetainedLifecycle().
         */
        public ActivityRetainedImpl(AppComponentImpl appComponentParam) {
            this.appComponent = appComponentParam;
            initialize();
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize() {
            Provider unscopedRetainedManager = new RetainedManagerProvider<>(appComponent,
                    selfRef, 0);
            // The DoubleCheck wrapper calls the inner get() only once, so repeated
            // getActivityRetainedLifecycle() calls on one ActivityRetainedImpl return the same
            // Lifecycle object.
            this.retainedManagerProvider = !(unscopedRetainedManager instanceof DoubleCheck)
                    ? DoubleCheck.provider(unscopedRetainedManager) : unscopedRetainedManager;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each call creates a new ActivityBuilder; activity components built from one retained
            // component all share it.
            return new ActivityBuilder(appComponent, selfRef);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) retainedManagerProvider.get();
        }

        public static final class RetainedManagerProvider<T> implements Provider<T> {
            /**
             * All three constructor arguments are ignored; get() depends on nothing in the graph.
             */
            public RetainedManagerProvider(AppComponentImpl appComponentParam,
                    ActivityRetainedImpl retainedImplParam, int id) {
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }
        }
    }

    /**
     * View-model bindings. The five view-model providers are stored unwrapped, so each get() call
     * runs that view model's constructor. Only loaderProvider (id 4) goes through DoubleCheck.
     */
    public static final class ViewModelImpl extends BaseViewModel {
        public final ViewModelImpl selfRef = this;

        public final AppComponentImpl appComponent;

        public final ActivityRetainedImpl retainedImpl;

        public Provider<AllCatFragmentViewModel> allCatViewModelProvider;

        public Provider<EditorActivityViewModel> editorViewModelProvider;

        public Provider<FavFragmentViewModel> favViewModelProvider;

        public Provider<ContentResolverHolder> loaderProvider;

        public Provider<ProcessingActivityViewModel> processingViewModelProvider;

        public Provider<SingleCatFragmentViewModel> singleCatViewModelProvider;

        /**
         * Fields are assigned before initialize so the SwitchingProviders can read them through
         * selfRef when get() runs.
         */
        public ViewModelImpl(AppComponentImpl appComponentParam,
                ActivityRetainedImpl retainedImplParam, SavedStateHandle viewModelParam) {
            this.appComponent = appComponentParam;
            this.retainedImpl = retainedImplParam;
            initialize(viewModelParam);

        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize(final SavedStateHandle viewModelParam) {
            // Ids do not follow field order: 3 is the processing view model, 4 the loader and 5
            // the single-category view model. Each must match its case in SwitchingProvider.get(),
            // or the wrong class is built and the unchecked cast fails only where the result is
            // used.
            this.allCatViewModelProvider = new SwitchingProvider<>(appComponent, retainedImpl,
                    selfRef, 0);
            this.editorViewModelProvider = new SwitchingProvider<>(appComponent, retainedImpl,
                    selfRef, 1);
            this.favViewModelProvider = new SwitchingProvider<>(appComponent, retainedImpl,
                    selfRef, 2);
            Provider unscopedLoader = new SwitchingProvider<>(appComponent, retainedImpl, selfRef, 4);
            // Scoped to this ViewModelImpl, so every ProcessingActivityViewModel built through
            // this component shares one ContentResolverHolder.
            this.loaderProvider = !(unscopedLoader instanceof DoubleCheck)
                    ? DoubleCheck.provider(unscopedLoader) : unscopedLoader;
            this.processingViewModelProvider = new SwitchingProvider<>(appComponent, retainedImpl,
                    selfRef, 3);
            this.singleCatViewModelProvider = new SwitchingProvider<>(appComponent, retainedImpl,
                    selfRef, 5);
        }

        /**
         * Keys are fully qualified class names and must match the set in
         * ActivityImpl.getHiltInternalFactoryFactory(); the map is sized for those 5 entries.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Each value is a raw provider cast to Provider<ViewModel>; the cast is unchecked, so
            // a provider built with a mismatched id fails only where the result is used as the
            // key's class.
            MapBuilder<String, Provider<ViewModel>> map = MapBuilder.newMapBuilder(5);
            map.put("com.jalrizo.video_intro_maker.viewmodels.AllCatFragmentViewModel", (Provider) allCatViewModelProvider);
            map.put("com.jalrizo.video_intro_maker.viewmodels.EditorActivityViewModel", (Provider) editorViewModelProvider);
            map.put("com.jalrizo.video_intro_maker.viewmodels.FavFragmentViewModel", (Provider) favViewModelProvider);
            map.put("com.jalrizo.video_intro_maker.viewmodels.ProcessingActivityViewModel", (Provider) processingViewModelProvider);
            map.put("com.jalrizo.video_intro_maker.viewmodels.SingleCatFragmentViewModel", (Provider) singleCatViewModelProvider);
            return map.build();
        }

        /**
         * Keeps only viewModelImpl; application bindings are read through its appComponent on each
         * get().
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final ViewModelImpl viewModelImpl;

            public final int id;

            public SwitchingProvider(AppComponentImpl appComponentParam,
                    ActivityRetainedImpl retainedImplParam,
                    ViewModelImpl viewModelImplParam, int id) {
                this.viewModelImpl = viewModelImplParam;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Read on every get(), so all view models share the application-scoped repos,
                // preferences and Gson from this component.
                AppComponentImpl appComponent = viewModelImpl.appComponent;
                switch (id) {
                    case 0:
                        return (T) new AllCatFragmentViewModel(appComponent.sharedPreferencesProvider.get(),
                                appComponent.templateRepositoryProvider.get());

                    case 1:
                        return (T) new EditorActivityViewModel(appComponent.sharedPreferencesProvider.get(),
                                appComponent.templateUriResolverProvider.get(),
                                appComponent.gsonProvider.get());

                    case 2:
                        return (T) new FavFragmentViewModel(appComponent.sharedPreferencesProvider.get(),
                                appComponent.prefsWrapperProvider.get());

                    case 3: {
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationModule);
                        // Throws NullPointerException with this message when the module yields no
                        // Application, before any other dependency is resolved.
                        Objects.requireNonNull(application,
                                "Cannot return null from a non-@Nullable @Provides method");
                        // The loader comes from this ViewModelImpl's DoubleCheck, while UserRepo
                        // and Toaster come from the application component.
                        return (T) new ProcessingActivityViewModel(application,
                                viewModelImpl.loaderProvider.get(),
                                appComponent.userControlRepoProvider.get(),
                                appComponent.toasterProvider.get());
                    }

                    case 4:
                        // Built on the application Context, so the holder does not keep an
                        // Activity.
                        return (T) new ContentResolverHolder(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));

                    case 5:
                        return (T) new SingleCatFragmentViewModel(appComponent.sharedPreferencesProvider.get(),
                                appComponent.templateRepoProvider.get());

                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Application-level switch for ids 0 to 13, used only by AppComponentImpl.initialize, where
     * each result is cached by DoubleCheck.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponentImpl appComponent;

        public final int id;

        public SwitchingProvider(AppComponentImpl appComponentParam, int id) {
            this.appComponent = appComponentParam;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            switch (id) {
                case 0: {
                    // Every application binding that needs preferences reads this one
                    // SharedPreferences object, opened under the name MY_SHARED_PREF in
                    // MODE_PRIVATE, so values written through one repo are visible to the others.
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule);
                    SharedPreferences sharedPreferences =
                            context.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);
                    return (T) sharedPreferences;
                }

                case 1:
                    return (T) new BackgroundDownloadRepo(
                            ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));

                case 2:
                    // Built with no arguments and cached, so AppUser is one object per application
                    // component.
                    return (T) new AppUser();

                case 3:
                    return (T) new Gson();

                case 4:
                    return (T) new PreferencesInitializer(appComponent.sharedPreferencesProvider.get());

                case 5:
                    // UserRepo and PremiumRepo (case 9) receive the same scoped SharedPreferences
                    // and Gson.
                    return (T) new UserRepo(appComponent.sharedPreferencesProvider.get(),
                            appComponent.gsonProvider.get());

                case 6:
                    return (T) new Toaster(
                            ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));

                case 7:
                    // Built on the application Context and scoped, so one Toast object is reused
                    // everywhere it is injected.
                    return (T) new Toast(
                            ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));

                case 8:
                    // Reads the UserRepo and Toaster providers, so their objects are created here
                    // if this is the first request for them.
                    return (T) new SubscriptionHandler(
                            ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule),
                            appComponent.userControlRepoProvider.get(),
                            appComponent.toasterProvider.get());

                case 9:
                    return (T) new PremiumRepo(appComponent.sharedPreferencesProvider.get(),
                            appComponent.gsonProvider.get());

                case 10:
                    return (T) new TemplateUriResolver(
                            ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));

                case 11:
                    return (T) new TemplateRepository(appComponent.sharedPreferencesProvider.get());

                case 12:
                    return (T) new PrefsWrapper(appComponent.sharedPreferencesProvider.get());

                case 13:
                    return (T) new TemplateRepo(appComponent.sharedPreferencesProvider.get());

                default:
                    // Any id not in 0 to 13 throws AssertionError carrying the id.
                    throw new AssertionError(id);
            }
        }
    }
}
