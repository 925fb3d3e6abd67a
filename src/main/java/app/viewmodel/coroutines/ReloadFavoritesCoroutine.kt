/*
 * Reloads favorite templates. For each favorite id, a JSON string is read from preferences under
 * the id as its key and parsed with Gson. Every template that parses is appended to the view
 * model's template list.
 */
package app.viewmodel.coroutines

import com.google.gson.Gson
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.viewmodels.FavFragmentViewModel

class ReloadFavoritesCoroutine(private val viewModel: FavFragmentViewModel) {

    suspend fun invokeSuspend() {
        val serializer = viewModel.repo.store
        val storedIds = viewModel.favoriteIds.value as ArrayList<Int>
        val templates = ArrayList<TemplateModel>()

        // Fetch templates from storage
        storedIds.forEach { id ->
            val key = "$id"
            var templateModel: TemplateModel? = null
            try {
                // A missing key yields a null string, which Gson turns into null, so that id is
                // skipped. A parse error is printed and the id is skipped as well.
                templateModel = Gson().fromJson(serializer.prefs.getString(key, null), TemplateModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (templateModel == null) return@forEach // Skip templates that could not be read
            templates.add(templateModel)
        }

        // Add templates to ViewModel
        for (i in templates) {
            // If the list has no value, nothing is added. Otherwise the same list is changed in
            // place and assigned back once for each template.
            val existingTemplates = viewModel.templates.value ?: continue
            existingTemplates.add(i)
            viewModel.templates.value = existingTemplates
        }
    }
}
