/*
 * Joins AppInjector with Hilt entry points for the fragment context fix and for building
 * activity-retained components.
 */
package app.base;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Subclasses must implement inject(CustomApp) and any other inherited abstract methods.
 */
public abstract class BaseWorker implements AppInjector , FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
