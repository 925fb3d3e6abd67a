/*
 * Gathers the activity-level injector and callback interfaces, along with Hilt's activity
 * component and entry points, into one abstract type. A single implementation of this type can
 * then stand for all of them.
 */
package app.base;

import app.editor.listeners.BrowseCallback;
import app.editor.listeners.ProcessingRequestCallback;
import app.editor.listeners.LoginActivityInjector;
import app.editor.listeners.SplashScreenInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The class has no body, so a concrete subclass must supply every abstract method inherited from
 * these interfaces.
 */
public abstract class BaseActivity implements BrowseCallback, app.editor.listeners.EditorInjector, LoginActivityInjector, ProcessingRequestCallback,
        SplashScreenInjector, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent, ActivityComponent {}
