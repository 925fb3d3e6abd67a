/*
 * Abstract, memberless base class whose type parameter S must extend f_2.
 */
package app.common

import l1.f_2

abstract class BoundedHolder<S : f_2>
