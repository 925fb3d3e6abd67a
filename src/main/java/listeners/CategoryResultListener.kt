package listeners

import app.analytics.AnalyticsLogger
import app.repository.TemplateIdsToken
import app.repository.TemplateRepository
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.jalrizo.video_intro_maker.model.DataAsString

/**
 * Receives a category's document of categorywise_list, whose data is the JSON list of the
 * category's template ids, and has the repository load those templates under the category's name.
 */
class CategoryResultListener(
    private val repo: TemplateRepository,
    private val category: String
) : OnSuccessListener<DocumentSnapshot> {
    override fun onSuccess(snapshot: DocumentSnapshot) {
        val ids: ArrayList<String> = try {
            val data = snapshot.toObject(DataAsString::class.java) ?: return
            repo.gson.fromJson(data.data, TemplateIdsToken().type)
        } catch (e: Exception) {
            AnalyticsLogger.reportError("Could not read the templates of $category", e)
            return
        }
        repo.loadTemplates(category, ids)
    }
}
