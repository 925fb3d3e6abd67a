/*
 * Adds and removes template ids in a favourites list that is stored as a serialized string under
 * one preferences key. Each call loads the current list through FavouriteTemplates, changes it in
 * memory and writes the whole list back with an asynchronous apply.
 */
package app.render

import android.content.SharedPreferences
import app.favourites.FavouriteTemplates
import app.analytics.AnalyticsLogger
import com.jalrizo.video_intro_maker.model.TemplateModel

class FavouriteManager(private val preferences: SharedPreferences, private val messenger: Toaster) {
    fun addFavourite(template: TemplateModel) {
        val favList: ArrayList<Int> = FavouriteTemplates.loadFavourites(preferences)

        // If the id is already stored, only a message is shown and nothing is written, so this
        // path never adds a duplicate id.
        if (favList.contains(template.id)) {
            messenger.showMessage("Already Added!", 0)
        } else {
            favList.add(template.id)
            val edit = preferences.edit()
            edit.putString("FAVOURITE_TEMPLATES_STRING", AnalyticsLogger.serializeList(favList))
            edit.apply()
            messenger.showMessage("Added to Favourite", 0)
        }
    }

    /** Takes the template's id out of the stored favourites. */
    fun removeFavourite(template: TemplateModel) {
        val favList: ArrayList<Int> = FavouriteTemplates.loadFavourites(preferences)
        // This removes the first matching id. If the id is absent, the unchanged list is still
        // written back.
        favList.remove(template.id)
        preferences.edit()
            .putString("FAVOURITE_TEMPLATES_STRING", AnalyticsLogger.serializeList(favList))
            .apply()
    }
}
