package repository

import app.analytics.AnalyticsLogger
import app.repository.TemplateIdsToken
import app.repository.TemplateRepo
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.google.gson.Gson
import com.jalrizo.video_intro_maker.model.DataAsString

/**
 * Both outcomes of reading one category's document of categorywise_list: kind 0 takes the
 * document, whose data is the JSON list of template ids, and has the repository load those
 * templates; kind 1 takes the failure and reports it to the repository's listener.
 */
class TemplateQueryListener(
    private val repo: TemplateRepo,
    private val kind: Int
) : OnSuccessListener<DocumentSnapshot>, OnFailureListener {

    override fun onSuccess(snapshot: DocumentSnapshot) {
        val ids: ArrayList<String> = try {
            val data = snapshot.toObject(DataAsString::class.java) ?: return
            Gson().fromJson(data.data, TemplateIdsToken().type)
        } catch (e: Exception) {
            AnalyticsLogger.reportError("Could not read the category's template ids", e)
            repo.listener?.onLoadFailed()
            return
        }
        repo.loadTemplates(ids)
    }

    override fun onFailure(e: Exception) {
        AnalyticsLogger.reportError("Could not load the category", e)
        repo.listener?.onLoadFailed()
    }
}
