/*
 * Shows each entry of colorPairs as a gradient picture drawn by
 * CardTransitions.createGradientBitmap, and gives each row a ListItemClickListener built with this
 * adapter and the row's position.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.pritanex.CardTransitions
import com.jalrizo.video_intro_maker.R

class GradientAdapter(
    @JvmField val colorPairs: ArrayList<String>,
    @JvmField val listener: GradientSelectListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface GradientSelectListener {
        fun onGradientSelected(colors: String?)
    }


    override fun getItemCount(): Int {
        return colorPairs.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gradientViewHolder = holder as GradientViewHolder
        // Each entry holds two 9-character colour codes: start colour, then end colour
        val startColor = colorPairs[position].substring(0, 9)
        // Characters past the 18th are ignored; an entry shorter than 18 characters throws from
        // substring, and a part that Color.parseColor does not accept throws too. Example:
        // "#FF112233#FF445566" gives start "#FF112233" and end "#FF445566".
        val endColor = colorPairs[position].substring(9, 18)
        gradientViewHolder.gradientImage.setImageBitmap(
            CardTransitions.createGradientBitmap(
                Math.max(400, gradientViewHolder.gradientImage.width),
                Math.max(100, gradientViewHolder.gradientImage.height),
                Color.parseColor(startColor),
                Color.parseColor(endColor)
            )
        )
        gradientViewHolder.itemView.setOnClickListener(ListItemClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gradient,
            parent, false)
        return GradientViewHolder(view)
    }

    inner class GradientViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val gradientImage: ImageView = itemView.findViewById(R.id.iv_item_gradient)
    }
}
