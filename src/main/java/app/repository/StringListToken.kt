/*
 * Gson type token for ArrayList<String>, visible only within this file.
 */
package app.repository

import com.google.gson.reflect.TypeToken

private class StringListToken: TypeToken<ArrayList<String>>()
