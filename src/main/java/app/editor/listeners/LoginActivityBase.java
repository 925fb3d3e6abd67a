package app.editor.listeners;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import component.GeneratedComponent;

import viewmodel.HiltViewModelFactories;

public abstract class LoginActivityBase extends BaseActivity implements GeneratedComponent {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public LoginActivityBase() {
        componentLock = new Object();
        injected = false;
        // Registered in the constructor so injection happens when the context first becomes
        // available, ahead of subclass onCreate code.
        addOnContextAvailableListener(new LoginActivityInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The recheck under the lock, with the volatile field, means only one manager is
                // ever created.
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
