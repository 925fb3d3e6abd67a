/*
 * Base fragment that gives BackgroundFragment a Hilt component and runs its injection once. The
 * component manager is made lazily on first use. On attach the fragment wraps its context for the
 * component, then calls inject, which casts the component to BackgroundSelectionCallback and
 * passes the fragment. getContext and the layout inflater return that wrapped context, and the
 * view model factory is wrapped so injected view models can be built.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalrizo.video_intro_maker.screens.BackgroundFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBackgroundFragment extends Fragment implements GeneratedComponentManager<Object> {
   public ContextWrapper componentContext;
   public boolean injected;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injectionDone = false;

   public HiltBackgroundFragment() {
   }

   public HiltBackgroundFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking on the volatile field makes concurrent first calls share one
      // manager.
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
      // With no host context and injected false this returns null; once injected is true the
      // cached wrapper is returned even after the host context is gone.
      if (super.getContext() == null && !this.injected) {
         return null;
      }
      this.initContext();
      return this.componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated by this fragment get the component context rather than the plain host
      // context.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void initContext() {
      // Runs only while no wrapper exists, so later calls keep the first one; injected records
      // whether the getContext fix flag is disabled, which drives the null check in getContext.
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
         this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public void inject() {
      // Both onAttach overloads call this, so the flag limits injection to one call; the subclass
      // must be a BackgroundFragment for the cast.
      if (!this.injectionDone) {
         this.injectionDone = true;
         ((BackgroundSelectionCallback) this.generatedComponent()).onBackgroundSelected((BackgroundFragment) this);
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper context = this.componentContext;
      // A first attach passes because no wrapper exists yet; a later attach to a different
      // activity throws, since the cached wrapper still points at the old one.
      Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContext();
      this.inject();
   }
}
