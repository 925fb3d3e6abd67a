/*
 * Loads templates by id. Each one is served from a JSON copy in shared preferences when present;
 * otherwise it is fetched from the Firestore "templates" collection and cached. Results go to
 * listener, which must be set before loadTemplates is called because a null listener silently
 * drops them.
 */
package app.repository

import android.content.SharedPreferences
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.jalrizo.video_intro_maker.model.TemplateModel

class TemplateRepo(private val prefs: SharedPreferences) {
    var listener: TemplateListener? = null
    val firestore: FirebaseFirestore = Firebase.firestore
    /**
     * Source.SERVER bypasses Firestore's local cache, so a fetch fails while offline and reaches
     * onLoadFailed.
     */
    val source = Source.SERVER
    private val gson = Gson()

    fun loadTemplates(ids: ArrayList<String>) {
        ids.forEach { templateId ->
            val json = prefs.getString(templateId, null)
            if (json == null) {
                firestore.collection("templates")
                    .document(templateId)
                    .get(source)
                    .addOnSuccessListener { document ->
                        val template = document.toObject(TemplateModel::class.java)
                        // A missing document gives null here, which produces neither callback.
                        if (template != null) {
                            prefs.edit()
                                .putString(templateId, gson.toJson(template))
                                .apply()
                            listener?.onTemplateLoaded(template)
                        }
                    }
                    .addOnFailureListener {
                        listener?.onLoadFailed()
                    }
            } else {
                try {
                    val template = gson.fromJson(json, TemplateModel::class.java)
                    if (template != null) {
                        // Cached ids notify synchronously during the loop, ahead of any server
                        // result, so callbacks don't follow the order of ids.
                        listener?.onTemplateLoaded(template)
                    }
                } catch (e: Exception) {
                    // A corrupt cached entry is only printed; it is neither fetched again nor
                    // reported through onLoadFailed.
                    e.printStackTrace()
                }
            }
        }
    }

    interface TemplateListener {
        fun onTemplateLoaded(template: TemplateModel)
        fun onLoadFailed()
    }
}
