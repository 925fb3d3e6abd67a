package ui.sheets

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.component.BackgroundModel
import yuku.ambilwarna.AmbilWarnaDialog
import java.util.Locale

/**
 * Picks a new background for the custom template: a colour, a two-colour gradient, an image or a
 * video from the device. The choice is reported as a BackgroundModel in the encoding the renderer
 * reads (colour: decimal ARGB; gradient: "#AARRGGBB#AARRGGBB"; image/video: the content uri).
 */
class ChangeBackgroundSheet(
    private val listener: OnBackgroundChangedListener,
    private val background: BackgroundModel = BackgroundModel()
) : BottomSheetDialogFragment() {

    interface OnBackgroundChangedListener {
        fun onBackgroundSelected(bgModel: BackgroundModel)
    }

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { select(BackgroundModel("image", it.toString())) }
    }
    private val pickVideo = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { select(BackgroundModel("video", it.toString())) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.sheet_change_background, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.bt_bg_color)!!.setOnClickListener {
            pickColor(currentColor(), null) { select(BackgroundModel("color", it.toString())) }
        }
        view.findViewById<Button>(R.id.bt_bg_gradient)!!.setOnClickListener {
            pickColor(currentColor(), R.string.custom_bg_first_colour) { first ->
                pickColor(first, R.string.custom_bg_second_colour) { second ->
                    select(BackgroundModel("gradient", hex(first) + hex(second)))
                }
            }
        }
        view.findViewById<Button>(R.id.bt_bg_image)!!.setOnClickListener { pickImage.launch("image/*") }
        view.findViewById<Button>(R.id.bt_bg_video)!!.setOnClickListener { pickVideo.launch("video/*") }
    }

    private fun select(model: BackgroundModel) {
        listener.onBackgroundSelected(model)
        dismiss()
    }

    // The colour of a colour background, else black
    private fun currentColor(): Int =
        if (background.type == "color") background.uri.toIntOrNull() ?: BLACK else BLACK

    private fun hex(color: Int) = String.format(Locale.ROOT, "#%08X", color)

    private fun pickColor(initial: Int, title: Int?, picked: (Int) -> Unit) {
        val picker = AmbilWarnaDialog(requireContext(), initial, true,
            object : AmbilWarnaDialog.OnAmbilWarnaListener {
                override fun onCancel(dialog: AmbilWarnaDialog) {}
                override fun onOk(dialog: AmbilWarnaDialog, color: Int) = picked(color)
            })
        title?.let { picker.dialog.setTitle(it) }
        picker.show()
    }

    companion object {
        private const val BLACK = 0xFF000000.toInt()
    }
}
