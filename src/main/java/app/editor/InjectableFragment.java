package app.editor;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalrizo.video_intro_maker.generator.CustomFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableFragment extends Fragment implements wa.b_2 {
	public ContextWrapper componentContext;

	public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

	public boolean injected;

	// The lock to synchronize on while setting up the component manager.
	public final Object componentLock = new Object();
	public boolean injectionDone = false;

	public InjectableFragment() {

	}

	// Lazily creates the component manager (double-checked) and returns its component.
	@Override
	public final Object e() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.f_2(this);
				}
			}
		}
		return componentManager.e();
	}

	@Override
	public android.content.Context getContext() {
		if (super.getContext() == null && !injected) {
			return null;
		}
		initComponentContext();
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ua.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
		return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(superInflater, this));
	}

	public final void initComponentContext() {
		if (componentContext == null) {
			android.content.Context context = super.getContext();
			componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
			injected = sa.a_2.a(super.getContext());
		}
	}

	public void inject() {
		if (!injectionDone) {
			injectionDone = true;
			((CustomFragmentInjector) e()).injectFragment((CustomFragment) this);
		}
	}

	public InjectableFragment(int layoutId) {
		super(layoutId);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = componentContext;
		r8.a_2.d(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initComponentContext();
		inject();
	}
}
