package app.base;

import dagger.hilt.android.internal.managers.c_2;

/**
 * This is the only base class here implementing AppInjector, so subclasses must supply inject.
 */
public abstract class BaseWorker implements AppInjector , sa.a_2.a_3, c_2.a_2, wa.a_2 {
}
