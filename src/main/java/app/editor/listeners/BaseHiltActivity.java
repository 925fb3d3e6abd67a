/*
 * Supplies subclasses with a lazily built Hilt activity component and a Hilt-aware ViewModel
 * factory. The constructor registers an injection listener that runs once the activity's context
 * is available.
 */
package app.editor.listeners;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base activity that holds the Hilt component manager.
 */
public abstract class BaseHiltActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that a thread skipping the lock still sees a fully built manager rather than a
   * partly constructed one.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public BaseHiltActivity() {
    this.addOnContextAvailableListener(new SplashScreenInjectListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Create the component manager once, with double-checked locking
    if(this.componentManager==null) {
      synchronized(componentLock) {
        // The second null check stops two threads that both passed the outer check from building
        // two managers.
        if(componentManager == null) componentManager = new ActivityComponentManager(this);
      }
    }
    return this.componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback that the Hilt factory wraps.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
