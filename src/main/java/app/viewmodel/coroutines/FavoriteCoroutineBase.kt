/*
 * Declares an empty class whose behavior all comes from its superclass.
 */
package app.viewmodel.coroutines

class FavoriteCoroutineBase : r9.a_2()
