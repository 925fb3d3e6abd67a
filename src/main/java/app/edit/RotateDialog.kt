/*
 * Shows a bottom sheet for editing a RotationModel: start and end times, a whole-number angle and
 * a power factor set with a seek bar. onCreateView inflates the layout and assembles the binding
 * by hand. onViewCreated then fills every field from the model and only afterwards attaches the
 * listeners, so the initial values are not parsed back in. Each accepted edit is written straight
 * into the model instance that was passed in; bad input leaves the previous value and shows a
 * toast. The Delete and Done buttons only forward to the RotateListener.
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
import com.jalrizo.video_intro_maker.model.animmodel.RotationModel
import databinding.DialogEditRotateBinding

/**
 * The model is held by reference, so the host sees every accepted edit even if Done is never
 * pressed. With a null listener, both buttons do nothing.
 */
class RotateDialog(r: RotationModel, val listener: RotateListener?) : BottomSheetDialogFragment() {
    var rotation: RotationModel = r

    // The framework recreates the sheet after rotation or process death without the host's model
    // and listener, so the stand-ins below serve only until onCreate closes it.
    constructor() : this(RotationModel(), null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Recreated by the framework: the host that opened the sheet no longer holds its model.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Assigned in onCreateView and read by onViewCreated and the watchers; any read before
     * onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogEditRotateBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the returned view is the layout's own root; the cast below
        // needs that root to be a CardView, or a ClassCastException is thrown.
        val view = inflater.inflate(R.layout.dialog_edit_rotate, null, false)

        // Looks up a child view of the inflated layout, failing with the view's resource name if it is absent
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Labels the code never touches are looked up too, because the binding constructor takes
        // every view.
        val btDelete = findRequiredView<Button>(R.id.bt_delete)
        val etAngle = findRequiredView<EditText>(R.id.et_angle)
        val etEnd = findRequiredView<EditText>(R.id.et_end)
        val etStart = findRequiredView<EditText>(R.id.et_start)
        val ibtDone = findRequiredView<ImageButton>(R.id.ibt_done)
        val imageView21 = findRequiredView<ImageView>(R.id.imageView21)
        val sbPower = findRequiredView<SeekBar>(R.id.sb_power)
        val textView15 = findRequiredView<TextView>(R.id.textView15)
        val textView23 = findRequiredView<TextView>(R.id.textView23)
        val textView24 = findRequiredView<TextView>(R.id.textView24)
        val textView25 = findRequiredView<TextView>(R.id.textView25)
        val textView27 = findRequiredView<TextView>(R.id.textView27)
        val textView28 = findRequiredView<TextView>(R.id.textView28)
        val textView39 = findRequiredView<TextView>(R.id.textView39)
        val textView40 = findRequiredView<TextView>(R.id.textView40)
        val textView41 = findRequiredView<TextView>(R.id.textView41)
        // Arguments are positional and must follow the binding constructor's parameter order;
        // swapping two views of the same type would still compile but bind the wrong widget.
        binding = DialogEditRotateBinding(
            view as CardView,
            btDelete, etAngle, etEnd, etStart, ibtDone,
            imageView21, sbPower, textView15, textView23, textView24, textView25,
            textView27, textView28, textView39, textView40, textView41
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Drops the dimming behind the sheet and clears the window background, so only the card
        // itself is drawn over the screen.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Times are held at 1,000,000 times the shown value, so a stored 2500000 appears as 2.5;
        // the watchers below multiply back.
        binding.etStart.setText((rotation.startTime / 1000000f).toString())
        binding.etEnd.setText((rotation.endTime / 1000000f).toString())
        binding.etAngle.setText(rotation.angle.toString())
        // The stored factor is drawn on the bar in two ranges. Values up to 1 are shown in tenths
        // (0.5 shows as 5), and larger values as whole units plus 9 (3 shows as 12). This runs
        // before the listener is attached, so it does not write back into the model.
        if (rotation.powerFactor > 1) {
            // The fraction is cut off: 2.7 is drawn as 11, which the listener would turn back into
            // 2.0 if the bar later fires.
            binding.sbPower.progress = rotation.powerFactor.toInt() + 9
        } else {
            binding.sbPower.progress = (rotation.powerFactor * 10).toInt()
        }
        binding.sbPower.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // This runs for every progress change, whether from the user or from code, because
            // fromUser is not checked. For example, 12 stores 3.0, 5 stores 0.5, and 10 stores
            // 1.0, where the two ranges meet.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Below 10 the bar steps in tenths, from 10 on in whole units
                if (progress >= 10) {
                    rotation.powerFactor = (progress - 9).toFloat()
                } else {
                    rotation.powerFactor = progress / 10f
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        // Only forwards to the listener; the sheet does not close itself, and the model keeps its
        // edits.
        binding.btDelete.setOnClickListener {
            listener?.onDelete()
        }
        binding.etAngle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                try {
                    // The text must parse as a whole number, so 45.5 or an empty field throws. The
                    // model then keeps its last accepted angle, and the toast shows the parser's
                    // message.
                    rotation.angle = p0.toString().toInt()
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
                    // Scaled by 1,000,000 and truncated, so 1.25 becomes 1250000. The start is not
                    // compared with the end here; only edits to the end field check the order.
                    rotation.startTime = (p0.toString().toFloat() * 1000000).toLong()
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
                    val endT = (p0.toString().toFloat() * 1000000).toLong()
                    // Compared with the start already in the model: an end equal to the start
                    // passes, while a smaller one is rejected with this message and the old end
                    // stays.
                    if (endT < rotation.startTime) {
                        throw IllegalArgumentException("End time should be greater than start time")
                    }
                    rotation.endTime = endT
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(binding.root.context, e.message.toString(), Toast.LENGTH_SHORT)
                        .show()
                }

            }

        })
        // Passes the same instance the sheet has been editing, so it already holds every accepted
        // change; a field left invalid contributes its previous value.
        binding.ibtDone.setOnClickListener {
            listener?.onApply(rotation)
        }
    }

    /**
     * Implemented by the host; both callbacks are reached only through the two buttons above.
     */
    interface RotateListener {
        fun onDelete()
        fun onApply(rotation: RotationModel)
    }
}
