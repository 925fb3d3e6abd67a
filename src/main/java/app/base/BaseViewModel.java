package app.base;

/**
 * Like every base class in this package, this also implements wa.a_2.
 */
public abstract class BaseViewModel implements ua.b_2.b_3, wa.a_2 {}
