/*
 * Defines the row holders for the main component list, one for each item layout: text, line and
 * bitmap. The sealed base limits holders to these three. Each holder builds its own
 * TransitionDialog from the row's context and the fragment manager, and keyframes are chosen
 * through that dialog.
 */
package app.editor

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.TransitionDialog
import androidx.viewbinding.ViewBinding as RootBinding
import app.databinding.ItemLineCustomBinding
import app.databinding.ItemBitmapCustomBinding
import app.databinding.ItemTextCustomBinding

sealed class MainComponentViewHolder(binding: RootBinding, fragmentManager: FragmentManager) : RecyclerView.ViewHolder(binding.root){
    /**
     * It is created once per holder, so a recycled row keeps and reuses the same dialog.
     */
    @JvmField val helper = TransitionDialog(binding.root.context, fragmentManager)
    class ComponentListHolder(@JvmField val binding: ItemTextCustomBinding, @JvmField val fragmentManager: FragmentManager) : MainComponentViewHolder(binding, fragmentManager){
        companion object{
            const val VIEW_TYPE = 0
        }
    }

    class ElementListHolder(@JvmField val binding: ItemLineCustomBinding, @JvmField val fragmentManager: FragmentManager) : MainComponentViewHolder(binding, fragmentManager){
        companion object{
            const val VIEW_TYPE = 0
        }

    }

    class MenuHolder(@JvmField val binding: ItemBitmapCustomBinding, @JvmField val fragmentManager: FragmentManager) : MainComponentViewHolder(binding, fragmentManager){

    }
}
