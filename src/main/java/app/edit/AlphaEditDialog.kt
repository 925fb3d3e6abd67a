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
import android.widget.SeekBar
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.animmodel.AlphaModel

/**
 * Bottom sheet that edits the given AlphaModel in place, like the other animation dialogs: the
 * alphas (0–255), the times in seconds (stored in microseconds) and the power bar.
 */
class AlphaEditDialog(
    val model: AlphaModel,
    val listener: AlphaEditCallback
) : BottomSheetDialogFragment() {
    // The framework recreates the sheet after rotation or process death without the host's model
    // and listener, so the stand-ins below serve only until onCreate closes it.
    constructor() : this(AlphaModel(), object : AlphaEditCallback {
        override fun onDelete() {}
        override fun onSave(alphaModel: AlphaModel) {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Recreated by the framework: the host that opened the sheet no longer holds its model.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_edit_alpha, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etFrom = view.findViewById<EditText>(R.id.et_from)!!
        val etTo = view.findViewById<EditText>(R.id.et_to)!!
        val etStart = view.findViewById<EditText>(R.id.et_start)!!
        val etEnd = view.findViewById<EditText>(R.id.et_end)!!
        val sbPower = view.findViewById<SeekBar>(R.id.sb_power)!!

        etFrom.setText(model.fromAlpha.toString())
        etTo.setText(model.toAlpha.toString())
        etStart.setText((model.startTime / 1000_000f).toString())
        etEnd.setText((model.endTime / 1000_000f).toString())
        // Progress 0..10 maps to 0.0..1.0, each step above 10 adds 1.0
        sbPower.progress =
            if (model.powerFactor > 1.0f) model.powerFactor.toInt() + 9
            else (model.powerFactor * 10f).toInt()

        sbPower.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, value: Int, fromUser: Boolean) {
                model.powerFactor = if (value >= 10) value - 9f else value / 10f
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}
            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })
        etFrom.addTextChangedListener(watcher { model.fromAlpha = it.toInt() })
        etTo.addTextChangedListener(watcher { model.toAlpha = it.toInt() })
        etStart.addTextChangedListener(watcher { model.startTime = (it.toFloat() * 1_000_000).toLong() })
        etEnd.addTextChangedListener(watcher {
            val time = (it.toFloat() * 1_000_000).toLong()
            if (time < model.startTime) {
                throw IllegalArgumentException("End time should be greater than start time")
            }
            model.endTime = time
        })

        view.findViewById<Button>(R.id.bt_delete)!!.setOnClickListener { listener.onDelete() }
        view.findViewById<ImageButton>(R.id.ibt_done)!!.setOnClickListener { listener.onSave(model) }
    }

    // Writes each edit into the model; text that does not parse is shown in a toast and changes nothing
    private fun watcher(apply: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            try {
                apply(s.toString())
            } catch (e: Exception) {
                Toast.makeText(requireContext(), e.message.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    interface AlphaEditCallback {
        fun onDelete()
        fun onSave(alphaModel: AlphaModel)
    }
}
