package ads

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that puts an ad row after every adInterval content rows, e.g. with 4: four content rows,
 * an ad, four content rows, an ad. Subclasses see content positions only. The category, single
 * category and favourites lists share it.
 */
abstract class AdRecyclerAdapter<VH : RecyclerView.ViewHolder>(private val adInterval: Int) :
    RecyclerView.Adapter<VH>() {

    abstract fun getContentItemCount(): Int

    abstract fun getContentItemViewType(position: Int): Int

    abstract fun onBindContentViewHolder(holder: VH, position: Int)

    open fun onContentViewRecycled(holder: VH) {}

    open fun onBindAdViewHolder(holder: VH?) {}

    abstract fun onCreateAdViewHolder(parent: ViewGroup): VH

    abstract fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): VH

    private fun isAd(position: Int) = (position + 1) % (adInterval + 1) == 0

    private fun contentPosition(position: Int) = position - position / (adInterval + 1)

    override fun getItemCount(): Int {
        val count = getContentItemCount()
        return count + count / adInterval
    }

    override fun getItemViewType(position: Int): Int {
        return if (isAd(position)) AD_VIEW_TYPE else getContentItemViewType(contentPosition(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return if (viewType == AD_VIEW_TYPE) onCreateAdViewHolder(parent)
        else onCreateContentViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (isAd(position)) onBindAdViewHolder(holder)
        else onBindContentViewHolder(holder, contentPosition(position))
    }

    override fun onViewRecycled(holder: VH) {
        if (holder.itemViewType != AD_VIEW_TYPE) onContentViewRecycled(holder)
    }

    companion object {
        const val AD_VIEW_TYPE = -1
    }
}
