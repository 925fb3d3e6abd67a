/*
 * Shows a bottom sheet that edits an AppearModel in place: start and end times, a power factor, a
 * direction and a reverse switch. onCreateView builds the AppearEditBinding by hand from the
 * inflated layout. onViewCreated first copies the model's values into the widgets, then attaches
 * listeners that write each user change straight back to the same model object. Time text that
 * fails to parse or break a rule is reported with a toast, and the model keeps its previous value.
 * The delete and done buttons each get an AppearClickListener built with this fragment, which also
 * exposes the host's AppearEditCallback as listener.
 */
package app.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.databinding.AppearEditBinding
import app.sheet.ToggleVisibilityListener
import logging.DebugLogger.log as logMessage
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.animmodel.AppearModel

/**
 * Edits are written into the passed model object as the user makes them, so the caller's instance
 * changes even if the sheet closes without Done.
 */
class AppearEditDialog(
    val model: AppearModel,
    val listener: AppearEditCallback
) : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; onViewCreated and every listener read it, so touching it before
     * the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AppearEditBinding
    // The framework recreates the sheet after rotation or process death without the host's model
    // and listener, so the stand-ins below serve only until onCreate closes it.
    constructor() : this(AppearModel(), object : AppearEditCallback {
        override fun onDelete() {}
        override fun onSave(model: AppearModel) {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the custom bottom sheet
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Recreated by the framework: the host that opened the sheet no longer holds its model.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent and not attached, because the fragment attaches the returned
        // root itself.
        val rootView = inflater.inflate(R.layout.dialog_edit_appear, null, false)
        val btDelete = requireChildView<Button>(rootView, R.id.bt_delete)
        val etEnd = requireChildView<EditText>(rootView, R.id.et_end)
        val etStart = requireChildView<EditText>(rootView, R.id.et_start)
        val ibtDone = requireChildView<ImageButton>(rootView, R.id.ibt_done)
        val imageView21 = requireChildView<ImageView>(rootView, R.id.imageView21)
        val sbPower = requireChildView<SeekBar>(rootView, R.id.sb_power)
        val spDirection = requireChildView<Spinner>(rootView, R.id.sp_direction)
        val swReverse = requireChildView<Switch>(rootView, R.id.sw_reverse)
        val textView15 = requireChildView<TextView>(rootView, R.id.textView15)
        val textView23 = requireChildView<TextView>(rootView, R.id.textView23)
        val textView24 = requireChildView<TextView>(rootView, R.id.textView24)
        val textView25 = requireChildView<TextView>(rootView, R.id.textView25)
        val textView27 = requireChildView<TextView>(rootView, R.id.textView27)
        val textView28 = requireChildView<TextView>(rootView, R.id.textView28)
        val textView29 = requireChildView<TextView>(rootView, R.id.textView29)
        val textView30 = requireChildView<TextView>(rootView, R.id.textView30)
        // The cast requires the layout's root element to be a CardView; any other root throws
        // ClassCastException here.
        binding = AppearEditBinding(
            rootView as CardView, btDelete, etEnd, etStart, ibtDone, imageView21, sbPower,
            spDirection, swReverse, textView15, textView23, textView24, textView25, textView27,
            textView28, textView29, textView30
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
        // Both calls use safe calls, so nothing happens if there is no dialog or window; the sheet
        // then shows without dimming the screen and with a see-through window background.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner's entries come from the appear_tran_list string array, and positions in it
        // are what onItemSelected maps to direction strings.
        val spinnerAdapter = ArrayAdapter.createFromResource(binding.root.context,
            R.array.appear_tran_list,
            android.R.layout.simple_spinner_item)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spDirection.adapter = spinnerAdapter

        // Times are stored as the shown value times 1,000,000, so a startTime of 2500000 appears
        // as "2.5". The text is set before any watcher is attached, so this initial fill does not
        // write back into the model.
        binding.etStart.setText((model.startTime / 1000_000f).toString())
        binding.etEnd.setText((model.endTime / 1000_000f).toString())
        // Progress 0..10 maps to 0.0..1.0, each step above 10 adds 1.0
        if (model.powerFactor > 1.0f)
            // For example, a powerFactor of 3.0 gives progress 12, while exactly 1.0 takes the
            // else branch and gives 10. toInt truncates, so 2.7 becomes 11, which the listener
            // reads back as 2.0.
            binding.sbPower.progress = model.powerFactor.toInt() + 9
        else
            binding.sbPower.progress = (model.powerFactor * 10f).toInt()

        binding.swReverse.isChecked = model.reverseIt

        binding.sbPower.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, value: Int, fromUser: Boolean) {
                // This is the inverse of the mapping above: progress 12 gives 12 - 9 = 3.0, and
                // progress 5 gives 0.5. Both branches give 1.0 at progress 10.
                val power =
                    if (value >= 10)
                        value - 9f
                    else value / 10f

                model.powerFactor = power
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}
            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })


        // The stored direction text is looked up among the array's entries. The round trip only
        // works if the array holds the strings used below, in the same order.
        binding.spDirection.setSelection(spinnerAdapter.getPosition(model.direction))
        binding.spDirection.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 and any position not listed fall to "left-to-right". The spinner also
                // reports its initial selection, which rewrites direction with the mapped string.
                model.direction = when (position) {
                    1 -> "right-to-left"
                    2 -> "top-to-bottom"
                    3 -> "bottom-to-top"
                    else -> "left-to-right"
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                logMessage("nothing selected")
            }
        }

        // Every keystroke fires afterTextChanged, so partial input such as an empty field throws a
        // NumberFormatException. That exception is caught and shown, and startTime is left
        // unchanged.
        binding.etStart.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                try {
                    // Typing "1.25" stores 1250000. The new start is not compared with the current
                    // end time.
                    model.startTime = (s.toString().toFloat() * 1_000_000).toLong()
                }
                catch (e: Exception){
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
                    val time = (s.toString().toFloat() * 1_000_000).toLong()
                    // Equal start and end times are accepted. The check uses startTime as it
                    // stands, so a later start edit is not checked against this end time again.
                    if(time < model.startTime){
                        throw IllegalArgumentException("End time should be greater than start time")
                    }
                    model.endTime = time
                }
                catch (e: Exception){
                    e.printStackTrace()
                    Toast.makeText(
                        binding.root.context,
                        e.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        })

        // Only the initial state is copied from reverseIt; changes to the switch go to
        // ToggleVisibilityListener, which receives this fragment.
        binding.swReverse.setOnCheckedChangeListener(ToggleVisibilityListener(this))

        // The integer tells the shared listener type which button it serves: 0 for delete, 1 for
        // done.
        binding.btDelete.setOnClickListener(AppearClickListener(this, 0))
        binding.ibtDone.setOnClickListener(AppearClickListener(this, 1))

    }

    companion object {
        /**
         * Same value as the framework's normal dialog style, passed to setStyle in onCreate.
         */
        const val STYLE_NORMAL = 0
    }


    /**
     * Neither method is called inside this class. The host supplies the implementation through the
     * constructor, and code holding this fragment can reach it as listener.
     */
    interface AppearEditCallback {
        fun onDelete()
        fun onSave(model: AppearModel)
    }
}
