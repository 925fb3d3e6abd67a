/*
 * Lets the user set a rotation angle with a seek bar inside an undimmed, transparent bottom sheet.
 * The angle lives in the SeekData the host passes in. Each progress change writes the angle into
 * that same object and hands it back through RotationListener, while three buttons act on the bar
 * through SeekBarStepListener.
 */
package app.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.SeekData

class RotationSheet(
    private val listener: RotationListener,
    private val seekData: SeekData
) : BottomSheetDialogFragment() {
    // The framework recreates the sheet after rotation or process death without the host's model
    // and listener, so the stand-ins below serve only until onCreate closes it.
    constructor() : this(object : RotationListener {
        override fun onRotationChanged(seekData: SeekData) {}
    }, SeekData())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.CustomBottomSheetDialogTheme)
        // Recreated by the framework: the host that opened the sheet no longer holds its model.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.bs_rotation_change, container, false)

        val tvAngle: TextView = v.findViewById(R.id.sb_tv_angle)
        tvAngle.text = "${seekData.rotation}°"
        val sb: SeekBar = v.findViewById(R.id.sb_rotation)
        // Set before the change listener is attached, so showing the stored angle sends no
        // callback to the host.
        sb.progress = seekData.rotation
        sb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is ignored, so progress changes made in code reach the listener just as
            // drags do.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tvAngle.text = "$progress°"
                // The SeekData passed in is changed in place, and the same object is then handed
                // to the listener.
                seekData.rotation = progress
                listener.onRotationChanged(seekData)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        v.findViewById<TextView>(R.id.tv_reset_rotate_seek).setOnClickListener(
            SeekBarStepListener(sb, 6))
        v.findViewById<ImageButton>(R.id.ibt_seek_rotate_up).setOnClickListener(
            SeekBarStepListener(sb, 7)
        )
        v.findViewById<ImageButton>(R.id.ibt_seek_rotate_down).setOnClickListener(
            SeekBarStepListener(sb, 8)
        )

        return v
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart; clearing the dim and background keeps the content
        // behind visible while the angle changes.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent);
    }

    interface RotationListener  {
        fun onRotationChanged(seekData: SeekData)
    }
}
