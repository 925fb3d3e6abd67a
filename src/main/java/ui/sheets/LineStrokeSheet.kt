package ui.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrizo.video_intro_maker.R

/** Sheet with one bar for a line's stroke width; every move of the bar is reported at once. */
class LineStrokeSheet(private val listener: StrokeListener, private val stroke: Int) :
    BottomSheetDialogFragment() {

    interface StrokeListener {
        fun onValueChanged(value: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.sheet_line_stroke, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val label = view.findViewById<TextView>(R.id.tv_stroke)!!
        val bar = view.findViewById<SeekBar>(R.id.sb_stroke)!!
        label.text = getString(R.string.custom_line_stroke) + ": " + stroke
        bar.progress = stroke
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                label.text = getString(R.string.custom_line_stroke) + ": " + progress
                listener.onValueChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }
}
