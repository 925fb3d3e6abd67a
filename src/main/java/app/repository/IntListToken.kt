/*
 * Gson type token that carries the generic type ArrayList<Int> at runtime.
 */
package app.repository

import com.google.gson.reflect.TypeToken

class IntListToken: TypeToken<ArrayList<Int>>()
