package app.base;

import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.c_2;

/**
 * There is no body here, so concrete fragments must implement every listed interface.
 */
public abstract class BaseFragment implements ra.a_2, a_2.a_3, c_2.c_3, wa.a_2 {}
