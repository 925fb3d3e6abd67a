/*
 * Groups the fragment and sheet injectors and the audio, background and foreground selection
 * callbacks with Hilt's fragment component and fragment entry point into one abstract type.
 */
package app.base;

import app.sheet.FragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import app.sheet.SheetInjector;

import app.editor.CustomFragmentInjector;

import app.editor.listeners.AllCatFragmentInjector;
import app.editor.listeners.AudioSelectionCallback;
import app.editor.listeners.BackgroundSelectionCallback;
import app.editor.listeners.FavFragmentInjector;
import app.editor.listeners.ForegroundSelectionCallback;
import app.editor.listeners.SingleCatInjector;

/**
 * The class has no body, so one concrete subclass implements every abstract method of these
 * interfaces and can be passed wherever any one of them is expected.
 */
public abstract class BaseView implements FragmentInjector, SheetInjector, CustomFragmentInjector,
        AllCatFragmentInjector , AudioSelectionCallback, BackgroundSelectionCallback, FavFragmentInjector,
        ForegroundSelectionCallback , SingleCatInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
        FragmentComponent {}
