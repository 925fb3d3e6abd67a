package app.ads

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that puts a native ad row after every adInterval data rows, e.g. with 10: ten data rows,
 * an ad, ten data rows, an ad. Subclasses see data positions only.
 */
abstract class NativeAdRecyclerAdapter<VH : RecyclerView.ViewHolder>(private val adInterval: Int) :
    RecyclerView.Adapter<VH>() {

    abstract fun getDataItemCount(): Int

    abstract fun getDataItemViewType(position: Int): Int

    abstract fun onBindItemViewHolder(holder: VH, position: Int)

    abstract fun onCreateAdViewHolder(group: ViewGroup?): VH

    abstract fun onCreateItemViewHolder(group: ViewGroup, viewType: Int): VH

    abstract fun onBindAdViewHolder(holder: VH?)

    private fun isAd(position: Int) = (position + 1) % (adInterval + 1) == 0

    private fun dataPosition(position: Int) = position - position / (adInterval + 1)

    override fun getItemCount(): Int {
        val count = getDataItemCount()
        return count + count / adInterval
    }

    override fun getItemViewType(position: Int): Int {
        return if (isAd(position)) AD_VIEW_TYPE else getDataItemViewType(dataPosition(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return if (viewType == AD_VIEW_TYPE) onCreateAdViewHolder(parent)
        else onCreateItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (isAd(position)) onBindAdViewHolder(holder)
        else onBindItemViewHolder(holder, dataPosition(position))
    }

    companion object {
        const val AD_VIEW_TYPE = -1
    }
}
