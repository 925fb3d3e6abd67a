/*
 * Base fragment that connects Hilt dependency injection to the fragment lifecycle. On attach it
 * wraps the host context in a Hilt context wrapper, then injects once through the fragment
 * component, which generatedComponent builds lazily under a lock. getContext and the layout
 * inflater both hand out wrapped contexts, so views and lookups made through them reach the
 * fragment's component. injectOnce casts this to AllCatFragment, so subclasses are expected to be
 * that type.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalrizo.video_intro_maker.screens.AllCatFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by generatedComponent with double-checked locking on componentLock; volatile so a
     * thread that skips the lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext keeps
     * returning the wrapper even after super.getContext() has become null.
     */
    public boolean injected;
    /**
     * Guards injectOnce so that repeated onAttach calls inject only on the first one.
     */
    public boolean injectionDone;

    public InjectableFragment() {
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    public InjectableFragment(int i) {
        super(i);
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, null is returned without building a wrapper.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Built only on the first call, from whatever base context is attached at that moment;
            // later attaches reuse it, which is why onAttach(Activity) checks that the activity
            // has not changed.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectOnce() {
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((AllCatFragmentInjector) generatedComponent()).injectAllCatFragment((AllCatFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = true;
        // Passes when no wrapper exists yet or when the wrapper's activity is the one now
        // attaching; attaching to a different activity fails the state check below with an
        // IllegalStateException.
        if (!(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity)) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
