/*
 * Builds a list of TemplateModel objects for an album from template ids. Each model comes from a
 * JSON string in SharedPreferences when present; otherwise the document is requested from the
 * Firestore "templates" collection, always from the server. Firestore results go to
 * TemplateSuccessListener and TemplateFailureListener together with the shared counter, id list
 * and result list. loadTemplates itself notifies the listener once the counter reaches the number
 * of ids.
 */
package app.repository

import android.content.SharedPreferences
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.jalrizo.video_intro_maker.model.TemplateModel
import kotlin.jvm.internal.Ref

class TemplateRepository (val prefs: SharedPreferences) {

    val firestore: FirebaseFirestore = Firebase.firestore;
    val source = Source.SERVER;
    val gson = Gson();
    /**
     * Left null, loadTemplates sends no notification.
     */
    var listener: TemplatesLoadedListener? = null;

    interface TemplatesLoadedListener {
        fun onTemplatesLoaded(albumName: String, templates: ArrayList<TemplateModel>);
    }

    fun loadTemplates(
        album: String,
        ids: ArrayList<String>
    ) {
        // Shared with the Firestore listeners to know when every template has been handled.
        val count = Ref.IntRef();
        val templateList: ArrayList<TemplateModel> = ArrayList();

        for (id in ids) {
            // Each id is used directly as the preference key whose string is parsed as
            // TemplateModel JSON.
            val tempStr = prefs.getString(id, null);
            if (tempStr == null) {
                firestore.collection("templates").document(id)
                    .get(source)
                    .addOnSuccessListener(
                        TemplateSuccessListener(
                            this,
                            id,
                            count,
                            ids,
                            album,
                            templateList
                        )
                    )
                    .addOnFailureListener(
                        TemplateFailureListener(
                            count,
                            ids,
                            this,
                            album,
                            templateList
                        )
                    )
            } else {
                try {
                    val templateModel = gson.fromJson(tempStr, TemplateModel::class.java);
                    if (templateModel != null) templateList.add(templateModel);
                } catch (e: Exception) {
                    e.printStackTrace();
                }
                // Counted even when parsing fails or yields null, so a bad stored entry does not
                // hold back completion; with an empty ids list the loop never runs and no
                // notification is sent.
                count.element++
                if (count.element == ids.size) {
                    listener?.onTemplatesLoaded(album, templateList);
                }
            }
        }
    }
}
