package app.base;

/**
 * Like every base class in this package, this also implements GeneratedComponent.
 */
public abstract class BaseViewModel implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ViewModelComponent {}
