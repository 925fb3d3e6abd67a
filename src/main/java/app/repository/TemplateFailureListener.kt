package app.repository

import com.google.android.gms.tasks.OnFailureListener
import com.jalrizo.video_intro_maker.model.TemplateModel
import kotlin.jvm.internal.Ref

/**
 * One template of an album that could not be read: it is left out, but still counted, so the
 * repository's listener gets the album's list once every id has been handled.
 */
class TemplateFailureListener(
    private val count: Ref.IntRef,
    private val ids: ArrayList<String>,
    private val repo: TemplateRepository,
    private val album: String,
    private val templateList: ArrayList<TemplateModel>
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        count.element++
        if (count.element == ids.size) {
            repo.listener?.onTemplatesLoaded(album, templateList)
        }
    }
}
