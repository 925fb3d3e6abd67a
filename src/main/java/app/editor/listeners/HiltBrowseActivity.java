/*
 * Base activity that gives browse screens a lazily made activity component. The constructor
 * registers a BrowseContextListener so injection runs once the context is available, and the view
 * model factory is wrapped so injected view models can be created.
 */
package app.editor.listeners;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBrowseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public HiltBrowseActivity() {
      addOnContextAvailableListener(new BrowseContextListener(this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking on the volatile field makes concurrent first calls create only one
      // manager.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
