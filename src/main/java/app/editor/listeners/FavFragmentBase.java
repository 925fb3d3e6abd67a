/*
 * Base for FavFragment that attaches a lazily built Hilt fragment component. On attach,
 * initContext wraps the host context once, and injectFragment casts the component to
 * FavFragmentInjector and hands it this fragment, at most once. getContext, the layout inflater
 * and the default ViewModel factory all go through that component-aware wrapper or Hilt's factory.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalrizo.video_intro_maker.screens.FavFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class FavFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to any thread that sees it as non-null.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Set in initContext from Hilt's FragmentGetContextFix flag; while true, getContext keeps
     * returning the wrapper after the base context is gone.
     */
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public FavFragmentBase() {
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, getContext returns null unless the flag says the old wrapper should stay
        // available.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // AndroidX's Fragment.onAttach(Context) forwards to this overload when the host is an
        // activity, so both overloads can run for one attach. The check throws if a wrapper
        // already exists for a different activity, and the null check in initContext plus the
        // injected flag turn the second pass into a no-op.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get the component-aware wrapper as their context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectFragment() {
        // The flag is set before the component call, so repeated onAttach calls inject only once.
        if (!injected) {
            injected = true;
            ((FavFragmentInjector) generatedComponent()).injectFavFragment((FavFragment) this);
        }
    }

    public FavFragmentBase(int i) {
        super(i);
    }
}
