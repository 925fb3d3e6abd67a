/*
 * Lists purchasable packages from skuDetails, showing each one's price, a duration, an optional
 * free-trial text and its description. Durations and trial lengths are turned into words by
 * formatPeriod, and an empty subscription period shows "Life Time" instead. Row clicks get a
 * ListItemClickListener built with this adapter and the position.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.SkuDetails
import com.jalrizo.video_intro_maker.R

class ProPackageAdapter(@JvmField val listener: ProPackageSelectListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var skuDetails: ArrayList<SkuDetails> = ArrayList()
    override fun getItemCount(): Int {
        return skuDetails.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProPackageViewHolder
        viewHolder.priceText.text = skuDetails[position].price
        viewHolder.durationText.text = if (skuDetails[position].subscriptionPeriod
                .isEmpty()
        ) "Life Time" else formatPeriod(skuDetails[position].subscriptionPeriod)
        // An empty trial period sets an empty string instead of leaving the view alone, so a
        // recycled holder does not keep another package's trial text.
        viewHolder.freeTrialText.text = if (skuDetails[position].freeTrialPeriod
                .length > 0
        ) "Free trial : " + formatPeriod(skuDetails[position].freeTrialPeriod) else ""
        viewHolder.detailsText.text = skuDetails[position].description
        viewHolder.itemView.setOnClickListener(ListItemClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_pro_package, parent, false)
        return ProPackageViewHolder(view)
    }

    // Turns an ISO-8601 period such as "P1M" into readable text such as "1 Month"
    fun formatPeriod(period: String): String {
        // Each inserted word starts with a letter whose replacement has already run, and replace
        // is case-sensitive, so the lowercase "y" in " Day" is never turned into " Year"; "P7D"
        // becomes "7 Day" and "P1Y" becomes "1 Year".
        return period.replace("P", "")
            .replace("D", " Day")
            .replace("W", " Week")
            .replace("M", " Month")
            .replace("Y", " Year")
    }

    /**
     * Reads and writes the same field as skuDetails; setting it swaps in the given list object.
     */
    var skuDetailsList: ArrayList<SkuDetails>
        get() = skuDetails
        set(skuDetails) {
            this.skuDetails = skuDetails
        }

    interface ProPackageSelectListener {
        fun onSkuSelected(sku: SkuDetails?)
    }

    inner class ProPackageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val priceText: TextView = itemView.findViewById(R.id.tv_price)
        val durationText: TextView = itemView.findViewById(R.id.tv_duration)
        val detailsText: TextView = itemView.findViewById(R.id.tv_details)
        val freeTrialText: TextView = itemView.findViewById(R.id.tv_free_trial)
    }
}
