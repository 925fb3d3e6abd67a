/*
 * Gson type token carrying the ArrayList<String> generic type for deserialization.
 */
package app.repository

import com.google.gson.reflect.TypeToken

class TemplateListToken : TypeToken<ArrayList<String>>()
