/*
 * Creates the single AppComponentImpl lazily through ApplicationComponentManager and, in onCreate,
 * stores the context and runs application injection before the platform onCreate.
 */
package app.base;

import android.app.Application;

import app.context.AppContextHolder;
import com.jalrizo.video_intro_maker.CustomApp;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 - Base Application class that sets up Hilt-based dependency injection.
 */
public abstract class HiltBaseApplication extends Application
        implements GeneratedComponentManager<Object> {

    /**
     * ApplicationComponentManager calls this supplier on the first generatedComponent() call and
     * returns that same component afterwards.
     */
    public final ApplicationComponentManager hiltManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return new AppComponentImpl(new ApplicationContextModule(HiltBaseApplication.this));
                }

            });

    @Override
    public final Object generatedComponent() {
        return hiltManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The context is stored before injection and before super.onCreate(); the cast to
        // CustomApp throws ClassCastException for a subclass that is not CustomApp.
        AppContextHolder.INSTANCE.setContext(this);
        ((AppInjector) hiltManager.generatedComponent()).inject((CustomApp) this);
        super.onCreate();
    }
}
