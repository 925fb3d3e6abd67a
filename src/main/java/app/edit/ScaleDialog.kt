/*
 * Shows a bottom sheet for editing a TransitionModel: start and end times, float x and y values
 * and a power factor on a seek bar. onCreateView inflates the layout and builds the binding by
 * passing each looked-up view to its constructor. onViewCreated first copies the model into the
 * fields and the bar, then attaches the listeners, so those initial values are not written back.
 * Every accepted keystroke or bar move changes the passed-in model directly; unparsable text keeps
 * the old value and shows a toast. The Delete and Done buttons only call the ScaleListener.
 */
package app.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.animmodel.TransitionModel
import databinding.DialogEditScaleBinding

/**
 * A null listener is allowed; both buttons then do nothing, while field edits still reach the
 * model.
 */
class ScaleDialog(t: TransitionModel, val listener: ScaleListener?) : BottomSheetDialogFragment() {
    /**
     * Although the reference is a val, the model's fields are changed in place by every listener
     * below, and the host shares this same object.
     */
    val transition: TransitionModel = t

    // The framework recreates the sheet after rotation or process death without the host's model
    // and listener, so the stand-ins below serve only until onCreate closes it.
    constructor() : this(TransitionModel(), null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Recreated by the framework: the host that opened the sheet no longer holds its model.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Filled in onCreateView before onViewCreated reads it; earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogEditScaleBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No parent is given, so the root returned here is the layout's top view, which must be a
        // CardView for the cast below to succeed.
        val view = inflater.inflate(R.layout.dialog_edit_scale, null, false)

        // Looks up a child view of the inflated layout, failing with the view's resource name if it is absent
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // All views the binding constructor needs are fetched, unused labels included; any missing
        // one stops the sheet from being created.
        val btDelete = findRequiredView<Button>(R.id.bt_delete)
        val etEnd = findRequiredView<EditText>(R.id.et_end)
        val etStart = findRequiredView<EditText>(R.id.et_start)
        val etX = findRequiredView<EditText>(R.id.et_x)
        val etY = findRequiredView<EditText>(R.id.et_y)
        val ibtDone = findRequiredView<ImageButton>(R.id.ibt_done)
        val imageView21 = findRequiredView<ImageView>(R.id.imageView21)
        val sbPower = findRequiredView<SeekBar>(R.id.sb_power)
        val textView15 = findRequiredView<TextView>(R.id.textView15)
        val textView16 = findRequiredView<TextView>(R.id.textView16)
        val textView18 = findRequiredView<TextView>(R.id.textView18)
        val textView24 = findRequiredView<TextView>(R.id.textView24)
        val textView25 = findRequiredView<TextView>(R.id.textView25)
        val textView27 = findRequiredView<TextView>(R.id.textView27)
        val textView28 = findRequiredView<TextView>(R.id.textView28)
        val textView42 = findRequiredView<TextView>(R.id.textView42)
        val textView43 = findRequiredView<TextView>(R.id.textView43)
        val textView44 = findRequiredView<TextView>(R.id.textView44)
        val textView45 = findRequiredView<TextView>(R.id.textView45)
        // The order here must match the binding constructor exactly; etX and etY, or two
        // TextViews, swapped by mistake would still compile.
        binding = DialogEditScaleBinding(
            view as CardView,
            btDelete, etEnd, etStart, etX, etY,
            ibtDone, imageView21, sbPower, textView15, textView16,
            textView18, textView24, textView25, textView27, textView28,
            textView42, textView43, textView44, textView45
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Removes the dimmed backdrop and makes the window background transparent, leaving only
        // the card visible.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model keeps times at 1,000,000 times the shown number: 4000000 displays as 4.0.
        binding.etStart.setText((transition.startTime / 1000000f).toString())
        binding.etEnd.setText((transition.endTime / 1000000f).toString())
        // Shown with Kotlin's float text form, so 1 appears as 1.0; the watchers accept that form
        // back.
        binding.etX.setText(transition.x.toString())
        binding.etY.setText(transition.y.toString())
        // Same two-range drawing as the rotate editor: 0.3 shows as 3 and 4 shows as 13. It is set
        // before the listener exists, so the model is not touched.
        if (transition.powerFactor > 1) {
            // Whole part only: 1.5 lands on 10, which maps back to 1.0 if the bar fires later.
            binding.sbPower.progress = transition.powerFactor.toInt() + 9
        } else {
            binding.sbPower.progress = (transition.powerFactor * 10).toInt()
        }
        binding.sbPower.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Also fires for progress set in code, since fromUser is ignored. For example, 13
            // stores 4.0, 3 stores 0.3 and 0 stores 0.0.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Below 10 the bar steps in tenths, from 10 on in whole units
                if (progress >= 10) {
                    transition.powerFactor = (progress - 9).toFloat()
                } else {
                    transition.powerFactor = progress / 10f
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        // Only notifies the listener; the sheet stays open, and edits already made remain in the
        // model.
        binding.btDelete.setOnClickListener {
            listener?.onDelete()
        }
        binding.etX.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                try {
                    // Any text that parses as a float is taken as is, negatives included. Empty or
                    // other unparsable text keeps the old x and shows the parser's message.
                    transition.x = p0.toString().toFloat()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(binding.root.context, e.message.toString(), Toast.LENGTH_SHORT)
                        .show()
                }

            }

        })
        binding.etY.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                try {
                    // Same handling as x: each keystroke that leaves a parsable number replaces y
                    // immediately.
                    transition.y = p0.toString().toFloat()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(binding.root.context, e.message.toString(), Toast.LENGTH_SHORT)
                        .show()
                }

            }

        })
        binding.etStart.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                try {
                    // Multiplied by 1,000,000 and truncated: 0.75 stores 750000. The start is not
                    // checked against the end here.
                    transition.startTime = (p0.toString().toFloat() * 1000000).toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(binding.root.context, e.message.toString(), Toast.LENGTH_SHORT)
                        .show()
                }

            }

        })
        binding.etEnd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                try {
                    // Scaled like the start, so an end of 2 becomes 2000000 before the comparison.
                    val endT = (p0.toString().toFloat() * 1000000).toLong()
                    // Equal start and end pass. An end below the current start throws, the toast
                    // shows this message, and the previous end is kept.
                    if (endT < transition.startTime) {
                        throw IllegalArgumentException("End time should be greater than start time")
                    }
                    transition.endTime = endT
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(binding.root.context, e.message.toString(), Toast.LENGTH_SHORT)
                        .show()
                }

            }

        })
        // Sends the instance already edited in place; it holds every accepted change, and an
        // invalid field simply contributes its previous value.
        binding.ibtDone.setOnClickListener {
            listener?.onApply(transition)
        }
    }

    /**
     * Implemented by the host; onDelete and onApply are each called only from their button above.
     */
    interface ScaleListener {
        fun onDelete()
        fun onApply(transition: TransitionModel)
    }
}
