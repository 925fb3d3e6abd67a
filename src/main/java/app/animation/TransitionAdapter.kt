package app.animation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrizo.video_intro_maker.R

/**
 * The animation chips of one element. Removing or editing a chip through its dialog changes this
 * list and reports the whole list to the listener, which rebuilds the element's animation lists.
 */
class TransitionAdapter(
    private val fragmentManager: FragmentManager,
    private val listener: ItemsChangedListener
) : RecyclerView.Adapter<TransitionViewHolder>() {

    interface ItemsChangedListener {
        fun onItemsChanged(list: ArrayList<AnimTransition>)
    }

    private val items = ArrayList<AnimTransition>()

    /** Shows one more chip; the caller has already put its model into the element. */
    fun addItem(transition: AnimTransition) {
        items.add(transition)
        notifyItemInserted(items.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransitionViewHolder =
        TransitionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_transition, parent, false)
        )

    override fun onBindViewHolder(holder: TransitionViewHolder, position: Int) {
        val transition = items[position]
        holder.bind(transition, fragmentManager, object : TransitionViewHolder.ItemActionListener<AnimTransition> {
            override fun onRemove() {
                items.remove(transition)
                notifyDataSetChanged()
                listener.onItemsChanged(items)
            }

            override fun onEdit(item: AnimTransition) {
                val index = items.indexOf(transition)
                if (index >= 0) {
                    items[index] = item
                    notifyItemChanged(index)
                }
                listener.onItemsChanged(items)
            }
        })
    }

    override fun getItemCount(): Int = items.size
}
