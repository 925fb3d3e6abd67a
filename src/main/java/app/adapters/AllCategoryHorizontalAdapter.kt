/*
 * Binds TemplateModel entries into row items that show a preview, a background type label, a
 * favourite star and a premium lock. A stored preview URI is loaded directly with Glide. Otherwise
 * TemplatePreviewGenerator builds a preview in a main-dispatcher coroutine, and Glide loads it
 * only if the holder still belongs to that template. The star reads the shared favouriteIds list,
 * and the lock depends on both repositories. Item taps go to listener, while favourite taps are
 * delegated to ActionClickListener.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.TemplateModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.render.TemplatePreviewGenerator
import app.repository.PremiumRepo
import app.repository.UserRepo

class AllCategoryHorizontalAdapter(
    private val context: Context,
    private val templateList: ArrayList<TemplateModel>,
    @JvmField val listener: OnTemplateActionListener?,
    @JvmField val favouriteIds: ArrayList<Int>,
    private val premiumControlRepo: PremiumRepo,
    private val userControlRepo: UserRepo
) : RecyclerView.Adapter<AllCategoryHorizontalAdapter.TemplateViewHolder>() {

    /**
     * One generator per adapter, shared by every bind that falls back to generating a preview.
     */
    private val previewGenerator = TemplatePreviewGenerator(context)

    inner class TemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val previewImage: ImageView = itemView.findViewById(R.id.iv_template_preview)
        val backgroundTypeText: TextView = itemView.findViewById(R.id.tv_template_background_type)
        @JvmField val favouriteButton: ImageView = itemView.findViewById(R.id.iv_make_favourite)!!
        val premiumLock: ImageView = itemView.findViewById(R.id.iv_premium_lock)
        /** The id of the template this holder was last bound to. */
        var templateId = 0
    }


    override fun getItemCount(): Int {
        return templateList.size
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {

        val template = templateList[position]
        // Set before any asynchronous work starts, so the preview callback can tell whether this
        // holder was rebound to a different template.
        holder.templateId = template.id

        val path = template.previewImageUri;

        // A path of 8 or more characters loads directly. A path of 7 characters or fewer goes
        // through the generator instead.
        if (path.length>7){
            Glide.with(context).load(path).into(holder.previewImage)
        }else{
            // No stored preview: generate one and load it once it is ready
            CoroutineScope(Dispatchers.Main).launch {
                previewGenerator.generatePreview(template, object: TemplatePreviewGenerator.PreviewCallback {
                    override fun onPreviewReady(url: String) {
                        // A holder recycled for another template meanwhile keeps that template's picture.
                        if (holder.templateId != template.id) return
                        Glide.with(context)
                            .load(url)
                            .into(holder.previewImage)
                    }
                })
            }
        }

        holder.backgroundTypeText.text = template.background.type

        // The star state is read from favouriteIds on each bind. Changes to that list therefore
        // appear only when the item is bound again.
        holder.favouriteButton.setImageResource(
            if (favouriteIds.contains(template.id)) R.drawable.star_on else R.drawable.star_off
        )

        holder.itemView.setOnClickListener {
            listener?.onTemplateClick(template)
        }

        // Favourite taps are routed through ActionClickListener, which receives the holder, this
        // adapter and the bound template.
        holder.favouriteButton.setOnClickListener(ActionClickListener(holder, this, template))

        // The lock shows only when the user lacks premium and the template id is premium. For
        // example, a premium user never sees it. INVISIBLE keeps the icon's layout space.
        holder.premiumLock.visibility =
            if (!userControlRepo.hasPremium() && premiumControlRepo.isPremium(template.id)) View.VISIBLE
            else View.INVISIBLE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TemplateViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal, parent, false)
        return TemplateViewHolder(view)
    }

    /**
     * Callbacks for a tap on an item and on its favourite control; both pass the bound template.
     */
    interface OnTemplateActionListener {
        fun onTemplateClick(template: TemplateModel)
        fun onFavouriteClick(template: TemplateModel)
    }
}
