/*
 * Base for ProcessingActivity that lazily creates a Hilt activity component. Its constructor
 * registers a ProcessingActivityInjectListener, which hands this activity to the component once
 * the context is available during onCreate. ViewModels from the default factory are routed through
 * Hilt's activity factory.
 */
package app.editor.listeners;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ProcessingActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the manager built inside the synchronized block in generatedComponent is seen
     * only once it is complete.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Checked and set by ProcessingActivityInjectListener to limit the component call to one.
     */
    public boolean injected;

    public ProcessingActivityBase() {
        componentLock = new Object();
        injected = false;
        // Registered in the constructor, ahead of onCreate, which triggers context-available
        // callbacks.
        addOnContextAvailableListener(new ProcessingActivityInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
