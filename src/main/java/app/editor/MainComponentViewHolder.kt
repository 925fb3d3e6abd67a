package app.editor

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.TransitionDialog
import binding.RootBinding
import databinding.AppearEditBinding
import databinding.BitmapItemBinding
import databinding.TextItemBinding2

/**
 * Each holder builds its own TransitionDialog from the context of its item's root view.
 */
sealed class MainComponentViewHolder(binding: RootBinding, fragmentManager: FragmentManager) : RecyclerView.ViewHolder(binding.root){
    val helper = TransitionDialog(binding.root.context, fragmentManager)
    class ComponentListHolder(val binding: TextItemBinding2, val fragmentManager: FragmentManager) : MainComponentViewHolder(binding, fragmentManager){
        companion object{
            const val VIEW_TYPE = 0
        }
    }

    /**
     * Keeps its typed binding so callbacks can update item views, such as the colour preview in
     * LineColorCallback.
     */
    class ElementListHolder(val binding: AppearEditBinding, val fragmentManager: FragmentManager) : MainComponentViewHolder(binding, fragmentManager){
        companion object{
            const val VIEW_TYPE = 0
        }

    }

    class MenuHolder(val binding: BitmapItemBinding, val fragmentManager: FragmentManager) : MainComponentViewHolder(binding, fragmentManager){

    }
}
