/*
 * Base fragment that performs Hilt field injection itself. On attach it wraps the host context in
 * a component context, builds the fragment component on first use, and asks that component to
 * inject the fragment as a CustomFragment. getContext and the layout inflater hand out the wrapped
 * context, so views and lookups made from this fragment go through the fragment's component. Both
 * onAttach overloads trigger injection, and the injectionDone flag limits it to a single run.
 */
package app.editor;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalrizo.video_intro_maker.generator.CustomFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
	/**
	 * Created on the first attach, or on the first getContext call after attach, and reused after
	 * that because initComponentContext only builds it while it is null.
	 */
	public ContextWrapper componentContext;

	public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

	/**
	 * Set from the Hilt get-context fix flag. When true, getContext keeps returning the wrapper
	 * even after the base context is gone.
	 */
	public boolean injected;

	// The lock to synchronize on while setting up the component manager.
	public final Object componentLock = new Object();
	/**
	 * Guards inject so the component injects this instance at most once.
	 */
	public boolean injectionDone = false;

	public InjectableFragment() {

	}

	// Lazily creates the component manager (double-checked) and returns its component.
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
	public android.content.Context getContext() {
		// Before attach, or after detach when the flag is false, the base context is null and null
		// is returned instead of a wrapper.
		if (super.getContext() == null && !injected) {
			return null;
		}
		initComponentContext();
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Wraps the default factory so view models requested from this fragment can be supplied
		// through Hilt.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(android.content.Context context) {
		super.onAttach(context);
		initComponentContext();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater superInflater = super.onGetLayoutInflater(bundle);
		// Wraps the inflater's context so views inflated for this fragment see the component
		// context.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superInflater, this));
	}

	public final void initComponentContext() {
		if (componentContext == null) {
			android.content.Context context = super.getContext();
			componentContext = FragmentComponentManager.createContextWrapper(context, this);
			injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public void inject() {
		// The cast requires the generated component to implement CustomFragmentInjector and this
		// instance to be a CustomFragment. Otherwise it throws ClassCastException.
		if (!injectionDone) {
			injectionDone = true;
			((CustomFragmentInjector) generatedComponent()).injectFragment((CustomFragment) this);
		}
	}

	public InjectableFragment(int layoutId) {
		super(layoutId);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = componentContext;
		// Refuses a second attach to a different activity than the one the existing wrapper was
		// built for, because the wrapper and component belong to that first activity.
		dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initComponentContext();
		inject();
	}
}
