package app.repository

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.jalrizo.video_intro_maker.model.TemplateModel
import kotlin.jvm.internal.Ref

/**
 * One template of an album read from Firestore: it is kept in prefs under its id and added to the
 * album's list; once every id has been handled the repository's listener gets the list.
 */
class TemplateSuccessListener(
    private val repo: TemplateRepository,
    private val id: String,
    private val count: Ref.IntRef,
    private val ids: ArrayList<String>,
    private val album: String,
    private val templateList: ArrayList<TemplateModel>
) : OnSuccessListener<DocumentSnapshot> {
    override fun onSuccess(document: DocumentSnapshot) {
        val template = document.toObject(TemplateModel::class.java)
        if (template != null) {
            repo.prefs.edit().putString(id, repo.gson.toJson(template)).apply()
            templateList.add(template)
        }
        count.element++
        if (count.element == ids.size) {
            repo.listener?.onTemplatesLoaded(album, templateList)
        }
    }
}
