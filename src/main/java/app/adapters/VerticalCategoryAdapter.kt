/*
 * Shows a vertical list of categories, each row holding a title and its own horizontal
 * RecyclerView of templates. The AdRecyclerAdapter base mixes native ad rows in with these
 * category rows. Content count, view type and binding come from verticalModels through the
 * getContent and onBindContent hooks. Ad rows come from onCreateAdViewHolder. Because this adapter
 * is the listener of every nested adapter, template and favourite taps, along with category taps,
 * all reach one VerticalCategoryActionListener.
 */
package app.adapters

import ads.AdRecyclerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.PremiumRepo
import app.repository.UserRepo
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.selecterdatamodel.VerticalModel
import utils.TitleFormatter

class VerticalCategoryAdapter(var context: Context, private val userControlRepo: UserRepo, private val premiumControlRepo: PremiumRepo, viewType: Int) : AdRecyclerAdapter<RecyclerView.ViewHolder>(viewType),
    AllCategoryHorizontalAdapter.OnTemplateActionListener {
    /**
     * Content positions index this list directly, so its size is the content item count.
     */
    @JvmField var verticalModels: ArrayList<VerticalModel> = ArrayList()
    /**
     * This is the only content view type reported. onCreateContentViewHolder ignores viewType and
     * always builds a category holder.
     */
    val itemViewType = 1
    @JvmField var listener: VerticalCategoryActionListener? = null
    /**
     * Handed by reference to each nested adapter built in onBindContentViewHolder. Assigning a new
     * list reaches only rows bound afterwards.
     */
    var favouriteIds: ArrayList<Int> = ArrayList()

    /**
     * Reached from nested adapters and forwarded to the outer listener. The tap is dropped if no
     * listener is set.
     */
    override fun onTemplateClick(template: TemplateModel) {
        listener?.onTemplateClick(template)
    }

    override fun onFavouriteClick(template: TemplateModel) {
        listener?.onFavouriteClick(template)
    }

    override fun getContentItemCount(): Int {
        return verticalModels.size
    }

    override fun getContentItemViewType(position: Int): Int {
        return itemViewType
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every content row is created as a VerticalCategoryViewHolder.
        val categoryViewHolder = holder as VerticalCategoryViewHolder

        val catagoryModel = verticalModels[position]
        val categoryName = catagoryModel.categoryName
        val templateModels = catagoryModel.arrayList

        categoryViewHolder.categoryNameText.text = TitleFormatter.formatTitle(categoryName)
        // A fresh nested adapter and layout manager are created on every bind, so a recycled row
        // never keeps another category's templates.
        val allCategoryHorizontalAdapter =
            AllCategoryHorizontalAdapter(context, templateModels, this, favouriteIds, premiumControlRepo, userControlRepo)

        categoryViewHolder.horizontalRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        categoryViewHolder.horizontalRecyclerView.adapter = allCategoryHorizontalAdapter

        // The expand text and the arrow both report the same category name.
        categoryViewHolder.expandButton.setOnClickListener { listener?.onCategoryClick(categoryName) }
        categoryViewHolder.rightArrow.setOnClickListener { listener?.onCategoryClick(categoryName) }
    }

    override fun onContentViewRecycled(holder: RecyclerView.ViewHolder) {

    }

    /**
     * Ad rows use the native ad layout inside a holder that binds no fields.
     */
    override fun onCreateAdViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_native_ad, parent, false)
        return NativeAdViewHolder(view)
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return VerticalCategoryViewHolder(inflater.inflate(R.layout.item_vertical, parent, false))
    }

    inner class VerticalCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val horizontalRecyclerView: RecyclerView = itemView.findViewById(R.id.rv_horizontal)

        val categoryNameText: TextView = itemView.findViewById(R.id.tv_catagory_name)
        val expandButton: TextView = itemView.findViewById(R.id.bt_expand_catagory)
        val rightArrow: ImageView = itemView.findViewById(R.id.iv_right_arrow)
    }

    /**
     * Receives template and favourite taps forwarded from nested rows, plus taps on a category's
     * expand controls.
     */
    interface VerticalCategoryActionListener {
        fun onTemplateClick(template: TemplateModel)
        fun onFavouriteClick(template: TemplateModel)
        fun onCategoryClick(categoryName: String)
    }
    inner class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
