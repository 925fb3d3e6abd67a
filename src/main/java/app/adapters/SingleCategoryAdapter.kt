/*
 * Shows one category's templates, each row with a preview, its background type, a favourite star
 * and a premium lock icon, inside an AdRecyclerAdapter given the viewType argument. Rows come from
 * templateCats by position. A template without a usable stored preview URI gets one from the
 * adapter's own TemplatePreviewGenerator, and the callback draws it only if the holder still
 * carries that template's id. The star image is chosen from favouriteIds on each bind. Row clicks
 * go to an ItemClickListener and star clicks to an ActionClickListener that also receives the
 * holder.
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

class SingleCategoryAdapter(val context: Context, private val clientApp: UserRepo, private val templateApp: PremiumRepo, viewType: Int,) :
    AdRecyclerAdapter<RecyclerView.ViewHolder>(viewType) {
    private val TYPE_TEMPLATE: Int = 1

    init {
        // Runs before the property initialisers below, so it comes before the
        // TemplatePreviewGenerator is constructed.
        AppSetup.setup()
    }

    var templateCats = ArrayList<TemplateModel>()
    @JvmField var listener: SingleCategoryListener? = null
    /**
     * Ids of the templates currently marked favourite; contains checks the whole list on every
     * bind.
     */
    @JvmField var favouriteIds = ArrayList<Int>()


    /**
     * Created from context once per adapter and shared by every row's preview request.
     */
    private val repository: TemplatePreviewGenerator = TemplatePreviewGenerator(context)

    override fun getContentItemCount(): Int {
        return templateCats.size
    }

    override fun getContentItemViewType(position: Int): Int {
        return TYPE_TEMPLATE
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val templateViewHolder = holder as SingleCategoryViewHolder

        val item = templateCats[position]
        templateViewHolder.templateId = item.id

        // Seven characters or fewer, an empty string included, count as no stored preview and send
        // the template to generation.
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

        (templateViewHolder.backgroundTypeText.setText(item.background.type))


        // Both branches set an image, so a recycled holder never keeps the previous row's star.
        // Example: with favouriteIds [3, 8], item.id 8 gives star_on and item.id 5 gives star_off.
        if (favouriteIds.contains(item.id)) {
            templateViewHolder.favouriteIcon.setImageResource(R.drawable.star_on)
        } else {
            templateViewHolder.favouriteIcon.setImageResource(R.drawable.star_off)
        }

        templateViewHolder.itemView.setOnClickListener(ItemClickListener(this, item))

        // The holder is passed along with the template, unlike the row's click listener.
        templateViewHolder.favouriteIcon.setOnClickListener(
            ActionClickListener(templateViewHolder, this, item))

        // VISIBLE only for a premium template shown to a user without premium; every other case
        // uses INVISIBLE, which keeps the icon's space.
        templateViewHolder.premiumLockIcon.visibility =
            if (clientApp.hasPremium() || !templateApp.isPremium(item.id)) View.INVISIBLE else View.VISIBLE
    }


    override fun onCreateAdViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(group!!.context).inflate(R.layout.item_native_ad, group, false)
        return SingleCategoryNativeAdViewHolder(view)
    }


    override fun onCreateContentViewHolder(group: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context)
            .inflate(R.layout.single_catagory_item, group, false)
        return SingleCategoryViewHolder(view)
    }

    override fun onBindAdViewHolder(holder: RecyclerView.ViewHolder?) {  }

    inner class SingleCategoryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val previewImage: ImageView = itemView.findViewById(R.id.iv_template_preview)
        val backgroundTypeText: TextView = itemView.findViewById(R.id.tv_template_background_type)
        @JvmField val favouriteIcon: ImageView = itemView.findViewById(R.id.iv_make_favourite)!!
        val premiumLockIcon:ImageView=itemView.findViewById(R.id.iv_premium_lock)
        /** The id of the template this holder was last bound to. */
        var templateId = 0
    }

    inner class SingleCategoryNativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface SingleCategoryListener {
        fun onTemplateClick(template: TemplateModel)
        fun onFavouriteClick(template: TemplateModel)
    }
}
