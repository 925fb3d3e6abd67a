/*
 * Shows a bottom sheet that edits a MoveModel in place: start and end times, an x and y position,
 * and a power factor. onCreateView builds the MoveEditBinding by hand from the inflated layout,
 * failing fast if any expected child view is missing. onViewCreated fills the widgets from the
 * model before attaching any listener, so the initial values are not written back. The listeners
 * then write each change straight into the same model object. Input that fails to parse or break
 * the end-after-start rule is reported with a toast, and the model keeps its earlier value. Delete
 * and done are each wired to a MoveClickListener built with this fragment.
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
import app.databinding.MoveEditBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.animmodel.MoveModel

/**
 * Because edits go into the passed model immediately, the caller's MoveModel changes as the user
 * types, whether or not Done is pressed.
 */
class MoveEditDialog(
    var model: MoveModel,
    val listener: MoveEditCallback
) : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and read by onViewCreated and all listeners, so no listener may fire
     * before the view has been created.
     */
    lateinit var binding: MoveEditBinding
    // The framework recreates the sheet after rotation or process death without the host's model
    // and listener, so the stand-ins below serve only until onCreate closes it.
    constructor() : this(MoveModel(), object : MoveEditCallback {
        override fun onDelete() {}
        override fun onSave(model: MoveModel) {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog exists, for the bottom sheet theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Recreated by the framework: the host that opened the sheet no longer holds its model.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No parent is passed and nothing is attached, because the fragment adds the returned root
        // to its container itself.
        val rootView = inflater.inflate(R.layout.dialog_edit_move, null, false)
        val btDelete = requireChildView<Button>(rootView, R.id.bt_delete)
        val etEnd = requireChildView<EditText>(rootView, R.id.et_end)
        val etStart = requireChildView<EditText>(rootView, R.id.et_start)
        val etX = requireChildView<EditText>(rootView, R.id.et_x)
        val etY = requireChildView<EditText>(rootView, R.id.et_y)
        val ibtDone = requireChildView<ImageButton>(rootView, R.id.ibt_done)
        val imageView21 = requireChildView<ImageView>(rootView, R.id.imageView21)
        val sbPower = requireChildView<SeekBar>(rootView, R.id.sb_power)
        val textView15 = requireChildView<TextView>(rootView, R.id.textView15)
        val textView16 = requireChildView<TextView>(rootView, R.id.textView16)
        val textView18 = requireChildView<TextView>(rootView, R.id.textView18)
        val textView24 = requireChildView<TextView>(rootView, R.id.textView24)
        val textView25 = requireChildView<TextView>(rootView, R.id.textView25)
        val textView27 = requireChildView<TextView>(rootView, R.id.textView27)
        val textView28 = requireChildView<TextView>(rootView, R.id.textView28)
        val textView31 = requireChildView<TextView>(rootView, R.id.textView31)
        val textView32 = requireChildView<TextView>(rootView, R.id.textView32)
        val textView33 = requireChildView<TextView>(rootView, R.id.textView33)
        val textView34 = requireChildView<TextView>(rootView, R.id.textView34)
        // The layout root must be a CardView, or this cast throws ClassCastException.
        binding = MoveEditBinding(
            rootView as CardView, btDelete, etEnd, etStart, etX, etY, ibtDone, imageView21,
            sbPower, textView15, textView16, textView18, textView24, textView25, textView27,
            textView28, textView31, textView32, textView33, textView34
        )
        return binding.root
    }

    // Looks up a required child view, failing like generated view bindings do
    private fun <T : View> requireChildView(rootView: View, id: Int): T =
        ViewBindings.findChildViewById<T>(rootView, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id)
            )

    override fun onStart() {
        super.onStart()
        // The safe calls skip both steps when there is no dialog or window. Otherwise the screen
        // behind stays undimmed and the window background is transparent.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model keeps times at 1,000,000 units per shown unit; an endTime of 4000000 is
        // displayed as "4.0".
        binding.etStart.setText((model.startTime / 1000_000f).toString())
        binding.etEnd.setText((model.endTime / 1000_000f).toString())
        // x and y are shown as plain integers, and their watchers below parse them back with
        // toInt.
        binding.etX.setText(model.x.toString())
        binding.etY.setText(model.y.toString())
        // Progress 0..10 maps to 0.0..1.0, each step above 10 adds 1.0
        if (model.powerFactor > 1.0f)
            // A powerFactor of 2.0 maps to progress 11, and 1.0 maps to 10 through the else
            // branch. Fractions above 1 are truncated, so 2.9 also lands on 11.
            binding.sbPower.progress = model.powerFactor.toInt() + 9
        else
            binding.sbPower.progress = (model.powerFactor * 10f).toInt()

        binding.sbPower.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, value: Int, fromUser: Boolean) {
                // Progress 11 gives 2.0, progress 10 gives 1.0 in either branch, and progress 4
                // gives 0.4.
                model.powerFactor =
                    if (value >= 10)
                        value - 9f
                    else value / 10f
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}
            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })
        // Delete gets code 0 and Done gets code 1 at the end of this method, so one listener type
        // can tell the two buttons apart.
        binding.btDelete.setOnClickListener(MoveClickListener(this,0))

        binding.etX.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                try {
                    // Text such as "12.5", "-", or an empty field throws NumberFormatException.
                    // The toast reports it and x keeps its last valid value.
                    val value = p0.toString().toInt()
                    model.x = value
                }catch (e:Exception){
                    e.printStackTrace()
                    Toast.makeText(
                        binding.root.context,
                        e.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        })
        binding.etY.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                try {
                    // Follows the same rule as x: only whole numbers that fit an Int update y, and
                    // anything else leaves y unchanged.
                    val value = p0.toString().toInt()
                    model.y = value
                }catch (e:Exception){
                    e.printStackTrace()
                    Toast.makeText(
                        binding.root.context,
                        e.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        })
        binding.etStart.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                try{
                    // "0.75" is stored as 750000. An empty field throws, so clearing the text
                    // keeps the previous start. The new start is not checked against endTime.
                    model.startTime = (s.toString().toFloat() * 1_000_000).toLong()
                }catch (e: Exception){
                    e.printStackTrace()
                    Toast.makeText(
                        binding.root.context,
                        e.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        })
        binding.etEnd.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                try {
                    val newEnd = (s.toString().toFloat() * 1_000_000).toLong()

                    // An end equal to the start is allowed. The check compares with startTime as
                    // it is now, so later edits to the start are not rechecked here.
                    if(newEnd < model.startTime){
                        throw IllegalArgumentException("End time should be greater than start time")
                    }

                    model.endTime = newEnd
                }catch (e: Exception){
                    e.printStackTrace()
                    Toast.makeText(
                        binding.root.context,
                        e.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        })
        // Attached last, after all field watchers, so any input typed before Done has already been
        // written into the model.
        binding.ibtDone.setOnClickListener(MoveClickListener(this,1))
    }

    /**
     * No method of this interface is invoked inside this class. The host passes an implementation
     * through the constructor, and it stays reachable as listener.
     */
    interface MoveEditCallback {
        fun onDelete()
        fun onSave(model: MoveModel)
    }
}
