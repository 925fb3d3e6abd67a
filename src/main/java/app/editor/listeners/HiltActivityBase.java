package app.editor.listeners;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import component.GeneratedComponent;

import viewmodel.HiltViewModelFactories;

public abstract class HiltActivityBase extends BaseActivity implements GeneratedComponent {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltActivityBase() {
        // Registered in the constructor so it fires when the context first becomes available,
        // ahead of subclass onCreate code.
        addOnContextAvailableListener(new EditorContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second null check inside the lock, with the volatile field, means racing
                // threads still create only one manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
