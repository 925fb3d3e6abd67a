package app.base;

import android.app.Application;

import com.jalrizo.video_intro_maker.CustomApp;

/**
 - Base Application class that sets up Hilt-based dependency injection.
 */
public abstract class HiltBaseApplication extends Application
        implements wa.b_2 {

    public final dagger.hilt.android.internal.managers.d_2 hiltManager =
            new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {

            });

    @Override
    public final Object e() {
        return hiltManager.e();
    }

    @Override
    public void onCreate() {
        ((AppInjector) hiltManager.e()).inject((CustomApp) this);
        super.onCreate();
    }
}
