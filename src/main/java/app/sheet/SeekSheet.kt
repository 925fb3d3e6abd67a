package app.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import app.adapters.ActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.SeekData

/**
 * Sheet `bs_seek_change`: size, left-right and up-down of one element (100 = unchanged), as bars
 * or, with the switch, as step buttons. Edits [seekData] in place and reports every change.
 */
class SeekSheet(
    private val listener: SeekListener,
    private val seekData: SeekData
) : BottomSheetDialogFragment() {
    // The framework recreates the sheet after rotation or process death without the host's model
    // and listener, so the stand-ins below serve only until onCreate closes it.
    constructor() : this(object : SeekListener {
        override fun onSeekDataChanged(seekData: SeekData) {}
    }, SeekData())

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
    ): View {
        val v = inflater.inflate(R.layout.bs_seek_change, container, false)
        val size: SeekBar = v.findViewById(R.id.sb_bs_size)!!
        val leftRight: SeekBar = v.findViewById(R.id.sb_bs_left_right)!!
        val topBottom: SeekBar = v.findViewById(R.id.sb_bs_top_bottom)!!
        // Progress is restored before the listeners are attached, so opening reports nothing.
        size.progress = seekData.size
        leftRight.progress = seekData.leftRight
        topBottom.progress = seekData.topBottom
        size.setOnSeekBarChangeListener(BarListener { seekData.size = it })
        leftRight.setOnSeekBarChangeListener(BarListener { seekData.leftRight = it })
        topBottom.setOnSeekBarChangeListener(BarListener { seekData.topBottom = it })

        v.findViewById<SwitchCompat>(R.id.sw_bs_seek)!!.setOnCheckedChangeListener(ToggleVisibilityListener(v))
        v.findViewById<View>(R.id.tv_bs_reset)!!.setOnClickListener(ActionClickListener(size, leftRight, topBottom))
        v.findViewById<View>(R.id.ibt_bs_plus)!!.setOnClickListener(SeekBarStepListener(size, 0))
        v.findViewById<View>(R.id.ibt_bs_minus)!!.setOnClickListener(SeekBarStepListener(size, 1))
        v.findViewById<View>(R.id.ibt_bs_right)!!.setOnClickListener(SeekBarStepListener(leftRight, 2))
        v.findViewById<View>(R.id.ibt_bs_left)!!.setOnClickListener(SeekBarStepListener(leftRight, 3))
        v.findViewById<View>(R.id.ibt_bs_up)!!.setOnClickListener(SeekBarStepListener(topBottom, 4))
        v.findViewById<View>(R.id.ibt_bs_down)!!.setOnClickListener(SeekBarStepListener(topBottom, 5))
        return v
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private inner class BarListener(private val set: (Int) -> Unit) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            set(progress)
            listener.onSeekDataChanged(seekData)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    interface SeekListener {
        fun onSeekDataChanged(seekData: SeekData)
    }
}
