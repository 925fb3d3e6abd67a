package app.editor

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.TransitionDialog
import androidx.viewbinding.ViewBinding as RootBinding
import app.databinding.ItemLineCustomBinding as AppearEditBinding
import app.databinding.ItemBitmapCustomBinding as BitmapItemBinding
import app.databinding.ItemTextCustomBinding as TextItemBinding2

/**
 * Each holder builds its own TransitionDialog from the context of its item's root view.
 */
sealed class MainComponentViewHolder(binding: RootBinding, fragmentManager: FragmentManager) : RecyclerView.ViewHolder(binding.root){
    @JvmField val helper = TransitionDialog(binding.root.context, fragmentManager)
    class ComponentListHolder(@JvmField val binding: TextItemBinding2, @JvmField val fragmentManager: FragmentManager) : MainComponentViewHolder(binding, fragmentManager){
        companion object{
            const val VIEW_TYPE = 0
        }
    }

    /**
     * Keeps its typed binding so callbacks can update item views, such as the colour preview in
     * LineColorCallback.
     */
    class ElementListHolder(@JvmField val binding: AppearEditBinding, @JvmField val fragmentManager: FragmentManager) : MainComponentViewHolder(binding, fragmentManager){
        companion object{
            const val VIEW_TYPE = 0
        }

    }

    class MenuHolder(@JvmField val binding: BitmapItemBinding, @JvmField val fragmentManager: FragmentManager) : MainComponentViewHolder(binding, fragmentManager){

    }
}
