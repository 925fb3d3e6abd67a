/*
 * Gson type token that carries the type ArrayList<String> at runtime.
 */
package app.repository

import com.google.gson.reflect.TypeToken

class TemplateIdsToken: TypeToken<ArrayList<String>> ()
