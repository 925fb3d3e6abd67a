package app.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FontPickerAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrizo.video_intro_maker.R
import java.io.File

/**
 * Font sheet of a text card: [text] shown in each font the app ships; a tap hands the font
 * file's path to [callback] and closes the sheet.
 */
class TextEditSheet(
    private val callback: TextSheet.TextListener,
    private val text: String
) : BottomSheetDialogFragment(), FontPickerAdapter.FontSelectListener {
    // The framework recreates the sheet after rotation or process death without the host's model
    // and listener, so the stand-ins below serve only until onCreate closes it.
    constructor() : this(object : TextSheet.TextListener {
        override fun onValueChanged(value: String?) {}
    }, "")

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
        val v = inflater.inflate(R.layout.bs_font_sheet, container, false)
        v.findViewById<RecyclerView>(R.id.rv_fonts)!!.adapter = FontPickerAdapter(this, text, fontFiles())
        return v
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onFontSelected(path: String) {
        callback.onValueChanged(path)
        dismiss()
    }

    /** The shipped fonts as files under filesDir/fonts (copied there once), which the renderer reads by path. */
    private fun fontFiles(): ArrayList<String> {
        val dir = File(requireContext().filesDir, "fonts")
        dir.mkdirs()
        val paths = ArrayList<String>()
        for (font in FONTS) {
            val file = File(dir, resources.getResourceEntryName(font) + ".ttf")
            if (!file.exists()) {
                resources.openRawResource(font).use { input -> file.outputStream().use { input.copyTo(it) } }
            }
            paths.add(file.absolutePath)
        }
        return paths
    }

    companion object {
        private val FONTS = intArrayOf(R.font.dejavu_sans_mono, R.font.dejavu_serif_italic, R.font.dejavu_sans_light)
    }
}
