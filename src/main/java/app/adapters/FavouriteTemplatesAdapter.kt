/*
 * Shows favourite templates, each row with a preview picture, its background type, a remove button
 * and a premium lock icon, inside an AdRecyclerAdapter that is given the viewType argument. Rows
 * are read by position from templateCategories. When a template has no usable stored preview URI,
 * TemplatePreviewGenerator makes one and Glide loads the returned path into the row, but only if
 * the holder's recorded id still matches. Clicks on the row and on the remove button each get a
 * TemplateOptionsListener built with this adapter, the template and a different number.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ads.AdRecyclerAdapter
import app.render.TemplatePreviewGenerator
import app.repository.PremiumRepo
import app.repository.UserRepo
import app.util.AppSetup
import com.bumptech.glide.Glide
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.TemplateModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavouriteTemplatesAdapter(val context: Context, private val repository: TemplatePreviewGenerator, private val clientApp: UserRepo, private val templateApp: PremiumRepo, viewType: Int,) :
    AdRecyclerAdapter<RecyclerView.ViewHolder>(viewType) {
    /**
     * This is the only content view type returned, and onCreateContentViewHolder ignores its
     * second argument and always builds a FavouriteTemplateViewHolder, so the cast in
     * onBindContentViewHolder relies on this.
     */
    private val TYPE_TEMPLATE: Int = 1

    /**
     * Kotlin runs this block before the property initialisers below it, so AppSetup.setup() is
     * called before templateCategories and listener get their values.
     */
    init {
        AppSetup.setup()
    }

    /**
     * Row count and row data both come from this list, so whatever replaces or changes it decides
     * what the next bind shows.
     */
    @JvmField var templateCategories = ArrayList<TemplateModel>()
    @JvmField var listener: FavouriteTemplateListener? = null

    override fun getContentItemCount(): Int {
        return templateCategories.size
    }

    override fun getContentItemViewType(position: Int): Int {
        return TYPE_TEMPLATE
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val templateViewHolder = holder as FavouriteTemplateViewHolder

        val item = templateCategories[position]
        // Set before any preview work starts, so a later bind of this holder to another template
        // overwrites it before the callback compares it.
        templateViewHolder.templateId = item.id

        // A stored URI of seven characters or fewer, an empty one included, counts as missing and
        // takes the generation branch; eight or more characters go straight to Glide.
        if (item.previewImageUri.length > 7) {
            Glide.with(context).load(item.previewImageUri).into(templateViewHolder.previewImage)
        } else {
            // No stored preview yet: generate one and show it once it is ready
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                repository.generatePreview(
                    item,
                    object : TemplatePreviewGenerator.PreviewCallback {
                        override fun onPreviewReady(path: String) {
                            // A holder recycled for another template meanwhile keeps that template's picture.
                            if (templateViewHolder.templateId != item.id) return
                            Glide.with(context).load(path).into(templateViewHolder.previewImage)
                        }

                    }
                )
            }
        }

        templateViewHolder.backgroundTypeText.setText(item.background.type)

        templateViewHolder.itemView.setOnClickListener(TemplateOptionsListener(this, item, 0))
        templateViewHolder.removeFavouriteButton.setOnClickListener(
            TemplateOptionsListener(this, item, 1))

        // The icon is VISIBLE only when hasPremium is false and isPremium is true; any other pair
        // gives INVISIBLE, which keeps the icon's space in the layout.
        templateViewHolder.premiumLockIcon.visibility =
            if (clientApp.hasPremium() || !templateApp.isPremium(item.id)) View.INVISIBLE else View.VISIBLE
    }


    override fun onCreateAdViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(group!!.context).inflate(R.layout.item_native_ad, group, false)
        return FavouriteNativeAdViewHolder(view)
    }


    override fun onCreateContentViewHolder(group: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.favourite_template_item,
            group, false)
        return FavouriteTemplateViewHolder(view)

    }

    /**
     * Ad rows get nothing bound here.
     */
    override fun onBindAdViewHolder(holder: RecyclerView.ViewHolder?) {  }

    inner class FavouriteTemplateViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val previewImage: ImageView = itemView.findViewById(R.id.iv_template_preview)
        val backgroundTypeText: TextView = itemView.findViewById(R.id.tv_template_background_type)
        val removeFavouriteButton: ImageView = itemView.findViewById(R.id.iv_remove_favourite)

        val premiumLockIcon:ImageView=itemView.findViewById(R.id.iv_premium_lock)
        /** The id of the template this holder was last bound to. */
        var templateId = 0
    }

    inner class FavouriteNativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface FavouriteTemplateListener {
        fun onTemplateClick(template: TemplateModel)
        fun onFavouriteToggle(template: TemplateModel)
    }

}
