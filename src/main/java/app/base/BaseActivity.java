package app.base;

import app.editor.listeners.BrowseCallback;
import app.editor.listeners.ProcessingRequestCallback;
import app.editor.listeners.ProgressCallback;
import app.editor.listeners.SplashScreenInjector;
import dagger.hilt.android.internal.managers.f_2;

/**
 * This class declares no members, so every concrete activity must implement all of these callback
 * and injector interfaces.
 */
public abstract class BaseActivity implements BrowseCallback, app.editor.listeners.EditorInjector, ProgressCallback, ProcessingRequestCallback,
        SplashScreenInjector, ua.a_2.a_3, f_2.a_2, wa.a_2 {}
