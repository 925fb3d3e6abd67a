/*
 * Shows the foreground components of a TemplateModel as one flat list, with all text entries
 * first, then all lines, then all bitmaps. getItemViewType turns a list position into a layout id
 * by subtracting the sizes of the earlier groups. onCreateViewHolder inflates that layout and
 * builds its binding by hand. onBindViewHolder repeats the same subtraction to find the element,
 * then wires each button to a listener that holds the element model and an edit helper made from
 * this adapter and the element's index. Every callback reads the shared templateModel, so its
 * three lists must keep the sizes the adapter last reported until setTemplateModel or a notify
 * call rebinds the rows.
 */
package app.editor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.ActionClickListener
import app.adapters.ItemClickListener
import app.animation.AnimTransition
import app.animation.TransitionAdapter
import app.databinding.ItemBitmapCustomBinding
import app.databinding.ItemLineCustomBinding
import app.databinding.ItemTextCustomBinding
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.TemplateModel

/*
    Adapter for the foreground RecyclerView, sets data and the items' listeners like onclick listeners etc.
 */

class ForegroundAdapter(private val fragmentManager: FragmentManager, val listener: ForegroundListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as an empty model and is read on every count, type and bind call; because it is
     * internal it can also be reassigned directly, which skips the notifyDataSetChanged that
     * setTemplateModel performs.
     */
    internal var templateModel: TemplateModel = TemplateModel()

    /**
     * Layout ids double as view types, so onCreateViewHolder can match them directly. Example with
     * 2 texts, 1 line and 3 bitmaps: positions 0 and 1 are text; position 2 gives 2-2=0<1, so it
     * is a line; position 3 gives 3-2=1, not <1, then 3-2-1=0<3, so it is a bitmap; position 6
     * ends at 6-2-1=3, not <3, and throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position < templateModel.foreground.textList.size -> {
                com.jalrizo.video_intro_maker.R.layout.item_text_custom
            }
            // Reached only when position is at least the text count, so the difference is never
            // negative here.
            position - templateModel.foreground.textList.size < templateModel.foreground.lineList.size -> {
                com.jalrizo.video_intro_maker.R.layout.item_line_custom
            }
            position - templateModel.foreground.textList.size - templateModel.foreground.lineList.size
                    < templateModel.foreground.bitmapList.size -> {
                R.layout.item_bitmap_custom
            }
            else -> throw IllegalArgumentException("Invalid recyclerview position")
        }
    }

    /**
     * The holder class chosen for each layout must match the branches of onBindViewHolder, which
     * dispatches on the holder's class rather than on viewType: ComponentListHolder for text,
     * ElementListHolder for line and MenuHolder for bitmap. A layout id not listed here throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            com.jalrizo.video_intro_maker.R.layout.item_text_custom -> {
                // attachToRoot is false because RecyclerView adds the row itself; the parent only
                // supplies layout params.
                val view = LayoutInflater.from(parent.context).inflate(
                    com.jalrizo.video_intro_maker.R.layout.item_text_custom, parent, false
                )
                val btDelete: Button = requireChildView(view, R.id.bt_delete)
                val btLocate: Button = requireChildView(view, R.id.bt_locate)
                val clExpanded: ConstraintLayout = requireChildView(view, R.id.cl_expanded)
                val etComponentText: EditText = requireChildView(view, R.id.et_component_text)
                val ibAddTransition: ImageButton = requireChildView(view, R.id.ib_add_transition)
                val ibComponentColor: ImageButton = requireChildView(view, R.id.ib_component_color)
                val ibEditComponent: ImageButton = requireChildView(view, R.id.ib_edit_component)
                val ibFont: ImageButton = requireChildView(view, R.id.ib_font)
                val ibInitialPosition: ImageButton = requireChildView(view, R.id.ib_initial_position)
                val ibRotatePosition: ImageButton = requireChildView(view, R.id.ib_rotate_position)
                val ibStartTime: ImageButton = requireChildView(view, R.id.ib_start_time)
                val imageView15: ImageView = requireChildView(view, R.id.imageView15)
                val imageView22: ImageView = requireChildView(view, R.id.imageView22)
                val rvTransition: RecyclerView = requireChildView(view, R.id.rv_transition)
                val textView20: TextView = requireChildView(view, R.id.textView20)
                // Arguments are positional, so they must follow the binding constructor's
                // parameter order; swapping two views of the same type, such as two ImageButtons,
                // still compiles but wires the wrong widgets. The root cast throws
                // ClassCastException if the layout's root is not a CardView.
                val binding = ItemTextCustomBinding(
                    view as CardView, btDelete, btLocate, clExpanded, etComponentText, ibAddTransition,
                    ibComponentColor, ibEditComponent, ibFont, ibInitialPosition, ibRotatePosition, ibStartTime,
                    imageView15, imageView22, rvTransition, textView20
                )
                MainComponentViewHolder.ComponentListHolder(binding, fragmentManager)
            }
            com.jalrizo.video_intro_maker.R.layout.item_line_custom -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    com.jalrizo.video_intro_maker.R.layout.item_line_custom, parent, false
                )
                val btDelete: Button = requireChildView(view, R.id.bt_delete)
                val btLocate: Button = requireChildView(view, R.id.bt_locate)
                val clExpanded: ConstraintLayout = requireChildView(view, R.id.cl_expanded)
                val ibAddTransition: ImageButton = requireChildView(view, R.id.ib_add_transition)
                val ibComponentColor: ImageButton = requireChildView(view, R.id.ib_component_color)
                val ibEditComponent: ImageButton = requireChildView(view, R.id.ib_edit_component)
                val ibInitialPosition: ImageButton = requireChildView(view, R.id.ib_initial_position)
                val ibLineStroke: ImageButton = requireChildView(view, R.id.ib_line_stroke)
                val ibRotatePosition: ImageButton = requireChildView(view, R.id.ib_rotate_position)
                val ibStartTime: ImageButton = requireChildView(view, R.id.ib_start_time)
                val imageView15: ImageView = requireChildView(view, R.id.imageView15)
                val imageView23: ImageView = requireChildView(view, R.id.imageView23)
                val ivColor: ImageView = requireChildView(view, R.id.iv_color)
                val rvTransition: RecyclerView = requireChildView(view, R.id.rv_transition)
                val textView20: TextView = requireChildView(view, R.id.textView20)
                val tvItemNameComponent: TextView = requireChildView(view, R.id.tv_item_name_component)
                val binding = ItemLineCustomBinding(
                    view as CardView, btDelete, btLocate, clExpanded, ibAddTransition, ibComponentColor,
                    ibEditComponent, ibInitialPosition, ibLineStroke, ibRotatePosition, ibStartTime,
                    imageView15, imageView23, ivColor, rvTransition, textView20, tvItemNameComponent
                )
                MainComponentViewHolder.ElementListHolder(binding, fragmentManager)
            }
            R.layout.item_bitmap_custom -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_bitmap_custom, parent, false
                )
                val btDelete: Button = requireChildView(view, R.id.bt_delete)
                val clExpanded: ConstraintLayout = requireChildView(view, R.id.cl_expanded)
                val ibAddTransition: ImageButton = requireChildView(view, R.id.ib_add_transition)
                val ibEditComponent: ImageButton = requireChildView(view, R.id.ib_edit_component)
                val ibInitialPosition: ImageButton = requireChildView(view, R.id.ib_initial_position)
                val ibRotatePosition: ImageButton = requireChildView(view, R.id.ib_rotate_position)
                val ibtChangeLogo: ImageButton = requireChildView(view, R.id.ibt_change_logo)
                val imageView15: ImageView = requireChildView(view, R.id.imageView15)
                val imageView24: ImageView = requireChildView(view, R.id.imageView24)
                val ivBitmap: ImageView = requireChildView(view, R.id.iv_bitmap)
                val rvTransition: RecyclerView = requireChildView(view, R.id.rv_transition)
                val textView20: TextView = requireChildView(view, R.id.textView20)
                val tvItemNameComponent: TextView = requireChildView(view, R.id.tv_item_name_component)
                val binding = ItemBitmapCustomBinding(
                    view as CardView, btDelete, clExpanded, ibAddTransition, ibEditComponent,
                    ibInitialPosition, ibRotatePosition, ibtChangeLogo, imageView15, imageView24,
                    ivBitmap, rvTransition, textView20, tvItemNameComponent
                )
                MainComponentViewHolder.MenuHolder(binding, fragmentManager)
            }
            else -> throw IllegalArgumentException("Invalid ViewType Provided")
        }
    }

    // Finds a required child of an inflated item layout, failing when it is missing
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> requireChildView(view: View, id: Int): T {
        // A missing id gives null and the elvis throws with the resource name. The cast to T is
        // erased, so a child of the wrong type fails with ClassCastException at the caller's typed
        // assignment, not here.
        return ViewBindings.findChildViewById(view, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Each bind creates fresh listeners and a fresh nested TransitionAdapter, replacing whatever a
     * recycled row held before. Text watchers are the exception, since they add up instead of
     * replacing each other.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //There are three types of components = TextModel, LineModel, BitmapModel, The position integer received above indicates
        // relative position of these components, thus it is easier to separate them using position only.
        val baseViewHolder = holder as MainComponentViewHolder
        when (baseViewHolder) {
            is MainComponentViewHolder.ComponentListHolder -> {
                // Text entries come first, so the position is the text index unchanged.
                val textModel = templateModel.foreground.textList[position]
                // The helper captures the index at bind time; after elements are inserted or
                // removed, the rows must be rebound so the captured index still points at the
                // right element.
                val elementAdapter = TextEdit(this, position)

                // A rebound row still carries the watcher of the text it showed before.
                (baseViewHolder.binding.etComponentText.tag as? TextContentWatcher)
                    ?.let(baseViewHolder.binding.etComponentText::removeTextChangedListener)
                // The text is set after the old watcher is removed and before the new one is
                // added, so this programmatic change reaches neither watcher and is not written
                // back into a model.
                baseViewHolder.binding.etComponentText.setText(textModel.text)
                baseViewHolder.binding.etComponentText.setTextColor(textModel.color)
                // TextClickListener tells the row's buttons apart only by the integer passed with
                // it: 0 here, then 1 to 4 for font, initial position, rotation and start time.
                baseViewHolder.binding.ibEditComponent.setOnClickListener(
                    TextClickListener(
                        baseViewHolder, 0
                    )
                )
                // The watcher is also stored in the EditText's tag, which is how the next bind of
                // this row finds it and removes it.
                baseViewHolder.binding.etComponentText.addTextChangedListener(
                    TextContentWatcher(textModel, elementAdapter).also { baseViewHolder.binding.etComponentText.tag = it }
                )
                baseViewHolder.binding.ibComponentColor.setOnClickListener(
                    ActionClickListener(
                        baseViewHolder, textModel, elementAdapter
                    )
                )
                // The same DismissClickListener class is used for all three kinds; the second
                // argument is 2 for text, 1 for lines and 0 for bitmaps.
                baseViewHolder.binding.btDelete.setOnClickListener(
                    DismissClickListener(
                        elementAdapter, 2
                    )
                )
                baseViewHolder.binding.btLocate.setOnClickListener(
                    ItemClickListener(
                        textModel, elementAdapter
                    )
                )
                baseViewHolder.binding.ibFont.setOnClickListener(TextClickListener(baseViewHolder, 1))
                baseViewHolder.binding.ibInitialPosition.setOnClickListener(TextClickListener(baseViewHolder, 2))
                baseViewHolder.binding.ibRotatePosition.setOnClickListener(TextClickListener(baseViewHolder, 3))
                baseViewHolder.binding.ibStartTime.setOnClickListener(TextClickListener(baseViewHolder, 4))

                // Replacing the nested adapter on every bind keeps transitions from a previously
                // shown element out of this row's list.
                val animAdapter =
                    TransitionAdapter(baseViewHolder.fragmentManager, TextAnimationListener(textModel, elementAdapter))
                baseViewHolder.binding.rvTransition.adapter = animAdapter

                // The five loops append in a fixed order, so the nested list shows alpha, appear,
                // move, rotation and plain transitions grouped by kind in that order.
                for (transitionModel in textModel.alphaList) {
                    animAdapter.addItem(AnimTransition.AlphaTransition(transitionModel))
                }
                for (transitionModel in textModel.appearList) {
                    animAdapter.addItem(AnimTransition.AppearTransition(transitionModel))
                }
                for (transitionModel in textModel.moveList) {
                    animAdapter.addItem(AnimTransition.MoveTransition(transitionModel))
                }
                for (transitionModel in textModel.rotationList) {
                    animAdapter.addItem(AnimTransition.RotationTransition(transitionModel))
                }
                for (transitionModel in textModel.transitionList) {
                    animAdapter.addItem(AnimTransition.PlainTransition(transitionModel))
                }

                // Set after the nested adapter is filled, and given this bind's animAdapter, so it
                // refers to the transition list this row currently shows.
                baseViewHolder.binding.ibAddTransition.setOnClickListener(
                    TransitionAddClickListener(
                        baseViewHolder, animAdapter, textModel, elementAdapter
                    )
                )
            }
            is MainComponentViewHolder.ElementListHolder -> {
                // Line index is position minus the text count; with 2 texts, position 2 maps to
                // lineList[0].
                val lineModel = templateModel.foreground.lineList[position - templateModel.foreground.textList.size]
                val elementAdapter = LineEdit(this, position - templateModel.foreground.textList.size)

                // Line rows have no editable text, so there is no watcher to clear before
                // rebinding.
                baseViewHolder.binding.ivColor.setBackgroundColor(lineModel.color)
                baseViewHolder.binding.ibEditComponent.setOnClickListener(
                    LineHolderClickListener(
                        baseViewHolder, 0
                    )
                )
                baseViewHolder.binding.ibComponentColor.setOnClickListener(
                    LineClickListener(
                        baseViewHolder, lineModel, elementAdapter
                    )
                )
                baseViewHolder.binding.btDelete.setOnClickListener(
                    DismissClickListener(
                        elementAdapter, 1
                    )
                )
                baseViewHolder.binding.btLocate.setOnClickListener(
                    ItemClickListener(
                        lineModel, elementAdapter
                    )
                )
                // Line rows reuse codes 1 to 3 for initial position, rotation and start time, so
                // the same integer means different buttons in LineHolderClickListener and
                // TextClickListener.
                baseViewHolder.binding.ibInitialPosition.setOnClickListener(LineHolderClickListener(baseViewHolder, 1))
                baseViewHolder.binding.ibRotatePosition.setOnClickListener(LineHolderClickListener(baseViewHolder, 2))
                baseViewHolder.binding.ibStartTime.setOnClickListener(LineHolderClickListener(baseViewHolder, 3))
                // LineClickListener receives the model before the holder here, the reverse of the
                // color button's call.
                baseViewHolder.binding.ibLineStroke.setOnClickListener(
                    LineClickListener(
                        lineModel, baseViewHolder, elementAdapter
                    )
                )

                val animAdapter =
                    TransitionAdapter(baseViewHolder.fragmentManager, LineAnimationListener(lineModel, elementAdapter))
                baseViewHolder.binding.rvTransition.adapter = animAdapter

                for (transitionModel in lineModel.alphaList) {
                    animAdapter.addItem(AnimTransition.AlphaTransition(transitionModel))
                }
                for (transitionModel in lineModel.appearList) {
                    animAdapter.addItem(AnimTransition.AppearTransition(transitionModel))
                }
                for (transitionModel in lineModel.moveList) {
                    animAdapter.addItem(AnimTransition.MoveTransition(transitionModel))
                }
                for (transitionModel in lineModel.rotationList) {
                    animAdapter.addItem(AnimTransition.RotationTransition(transitionModel))
                }
                for (transitionModel in lineModel.transitionList) {
                    animAdapter.addItem(AnimTransition.PlainTransition(transitionModel))
                }

                baseViewHolder.binding.ibAddTransition.setOnClickListener(
                    TransitionAddClickListener(
                        baseViewHolder, animAdapter, lineModel, elementAdapter
                    )
                )
            }
            is MainComponentViewHolder.MenuHolder -> {
                // Bitmap index is position minus both earlier counts; with 2 texts and 1 line,
                // position 4 maps to bitmapList[1].
                val bitmapModel =
                    templateModel.foreground.bitmapList[position - templateModel.foreground.textList.size -
                            templateModel.foreground.lineList.size]
                val elementAdapter = BitmapEdit(
                    this,
                    position - templateModel.foreground.textList.size -
                            templateModel.foreground.lineList.size
                )

                // Glide loads the uri asynchronously into ivBitmap; a new into call on the same
                // view replaces the earlier request, so a recycled row does not end up showing the
                // previous bitmap.
                Glide.with(baseViewHolder.binding.root.context).load(bitmapModel.uri)
                    .into(baseViewHolder.binding.ivBitmap)

                // The safe cast means that changing the logo works only when the listener is a
                // MainComponentFragment; with any other listener the click does nothing.
                baseViewHolder.binding.ibtChangeLogo.setOnClickListener {
                    (listener as? MainComponentFragment)?.changeLogo(elementAdapter)
                }

                // Bitmap rows use codes 0 to 2 only, and have no locate, color, font or start-time
                // handlers.
                baseViewHolder.binding.ibEditComponent.setOnClickListener(
                    BitmapClickListener(
                        baseViewHolder, 0
                    )
                )
                baseViewHolder.binding.btDelete.setOnClickListener(
                    DismissClickListener(
                        elementAdapter, 0
                    )
                )
                baseViewHolder.binding.ibInitialPosition.setOnClickListener(
                    BitmapClickListener(
                        baseViewHolder, 1
                    )
                )
                baseViewHolder.binding.ibRotatePosition.setOnClickListener(
                    BitmapClickListener(
                        baseViewHolder, 2
                    )
                )

                // Bitmap rows use BitmapAnimationsCallback where text and line rows use their own
                // animation listener classes; it is built from the same pair of model and edit
                // helper.
                val animAdapter = TransitionAdapter(baseViewHolder.fragmentManager,
                        BitmapAnimationsCallback(
                                bitmapModel,
                                elementAdapter
                        ))
                baseViewHolder.binding.rvTransition.adapter = animAdapter

                for (transitionModel in bitmapModel.alphaList) {
                    animAdapter.addItem(AnimTransition.AlphaTransition(transitionModel))
                }
                for (transitionModel in bitmapModel.appearList) {
                    animAdapter.addItem(AnimTransition.AppearTransition(transitionModel))
                }
                for (transitionModel in bitmapModel.moveList) {
                    animAdapter.addItem(AnimTransition.MoveTransition(transitionModel))
                }
                for (transitionModel in bitmapModel.rotationList) {
                    animAdapter.addItem(AnimTransition.RotationTransition(transitionModel))
                }
                for (transitionModel in bitmapModel.transitionList) {
                    animAdapter.addItem(AnimTransition.PlainTransition(transitionModel))
                }

                baseViewHolder.binding.ibAddTransition.setOnClickListener(
                    TransitionAddClickListener(
                        baseViewHolder, animAdapter, bitmapModel, elementAdapter
                    )
                )
            }
        }
    }

    /**
     * This count must equal the sum of the group sizes that getItemViewType checks; if it is
     * larger, the last positions reach the throwing else branch. An empty model gives zero rows.
     */
    override fun getItemCount(): Int {
        return templateModel.foreground.textList.size + templateModel.foreground.lineList.size +
                templateModel.foreground.bitmapList.size
    }

    /**
     * Swaps the whole model and rebinds every visible row, since no finer-grained change
     * notification is sent.
     */
    fun setTemplateModel(templateModel: TemplateModel) {
        this.templateModel = templateModel
        notifyDataSetChanged()
    }

}
