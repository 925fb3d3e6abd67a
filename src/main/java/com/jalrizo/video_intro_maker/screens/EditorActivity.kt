/*
 * Runs the intro editor screen: it parses the chosen template from JSON, seeds the shared view
 * model with that template (URIs resolved) and one seek range and font-path slot per text and
 * bitmap, and shows a still frame drawn by FrameRenderer at the seek bar's time. The seek bar, the
 * view model observers and stopPreview form the main loop: a user seek or a new user input stops
 * any play and redraws the still frame. applyBackground swaps between the image and video
 * background views and sets the timeline's length. onCreate must run first, since binding,
 * seekBarListener and templateModel are all set there; if stopPreview fails, for example because
 * templateModel was never set, it shows a toast and closes the screen.
 */
package com.jalrizo.video_intro_maker.screens

import android.animation.LayoutTransition
import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.adapters.ActionClickListener
import app.adapters.DialogDismissListener
import app.databinding.DialogResolutionBinding
import app.editor.listeners.ResolutionClickListener
import kotlin.jvm.internal.Ref
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.SeekBar
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jalrizo.video_intro_maker.model.SeekData
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.UserInput
import com.jalrizo.video_intro_maker.model.component.BackgroundModel
import com.yalantis.ucrop.UCrop
import com.jalrizo.video_intro_maker.R
import app.editor.listeners.EditorClickListener
import app.editor.listeners.HiltActivityBase as BaseActivity
import app.editor.listeners.MediaErrorListener as VideoErrorListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import com.jalrizo.video_intro_maker.databinding.ActivityEditorBinding
import app.render.FrameRenderer
import app.editor.listeners.EditorObserver
import app.pritanex.CardTransitions
import app.pritanex.CardTransitions.createGradientBitmap as gradientBitmap
import app.editor.listeners.EditorDelayedAction
import com.jalrizo.video_intro_maker.viewmodels.EditorActivityViewModel
import utils.VideoUtils
import utils.ViewUtils
import app.repository.UserRepo as UserControlRepository

class EditorActivity: BaseActivity() {

    lateinit var binding: ActivityEditorBinding

    /**
     * Parsed from the intent or saved state in onCreate and written back in onSaveInstanceState;
     * this is a separate object from the view model's template, and stopPreview reads its
     * background type and foreground.
     */
    lateinit var templateModel: TemplateModel

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var userControlRepo: UserControlRepository

    /**
     * Chooses between "Play" and "Stop" when the preview button is tapped; stopPreview resets it
     * to false.
     */
    @JvmField var previewPlaying = false

    /**
     * One player for the activity's whole life; both onPause and stopPreview stop it.
     */
    @JvmField val mediaPlayer = MediaPlayer()

    /**
     * Timeline position in the seek bar's progress units; a video background sets the bar's max to
     * its duration in ms times 1000, so VideoView seeks use seekTime / 1000.
     */
    private var seekTime: Long = 1L

    /**
     * Main-thread handler; onCreate uses it to post a delayed editor action.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * Placeholder with empty lists and resolution 0 until the view model's first emission replaces
     * it.
     */
    @JvmField var userInput = UserInput(
        arrayListOf(), arrayListOf(), SeekData(), arrayListOf(), 0)

    private val viewModel: EditorActivityViewModel by viewModels()

    /**
     * Main-thread scope; stopPreview and onPause both cancel it, which ends any coroutines still
     * running in it.
     */
    @JvmField var scope = CoroutineScope(Dispatchers.Main)

    /** The last message toast, cancelled when the next one shows (EditorObserver). */
    lateinit var mToast: Toast

    /**
     * Kept in a field, not only registered, so onProgressChanged can run the same handling for a
     * change made in code.
     */
    private lateinit var seekBarListener: SeekBar.OnSeekBarChangeListener

    /** The view model the editor's tabs share. */
    fun getEditorViewModel(): EditorActivityViewModel = viewModel

    /** The timeline's own change handling, for a change made in code (EditorDelayedAction). */
    fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        seekBarListener.onProgressChanged(seekBar, progress, fromUser)
    }

    /** The editor's actions by name: the export choice, the watermark, and preview play/stop. */
    private fun dialogFrag(action: String) {
        // Any action other than Export and Watermark, including both "Play" and "Stop", goes to
        // the kind 1 click listener on the preview button.
        when (action) {
            "Export" -> showResolutionDialog()
            "Watermark" -> EditorClickListener(this, 0).onClick(binding.ivWatermark)
            else -> EditorClickListener(this, 1).onClick(binding.btnPreview)
        }
    }

    /**
     * The export choice: 240/540/720 for everyone, 1080/1440/2160 for premium users
     * (ResolutionClickListener); Export hands the template to ProcessingActivity.
     */
    private fun showResolutionDialog() {
        val dialogBinding = DialogResolutionBinding.inflate(layoutInflater)
        // A single mutable holder shared by all six option listeners and the Export listener, so a
        // tap on an option changes the value that Export later reads; it starts at the current
        // userInput.resolution.
        val resolution = Ref.IntRef()
        resolution.element = userInput.resolution
        setResolution(dialogBinding, resolution.element)
        val options = arrayOf(dialogBinding.tvRes240, dialogBinding.tvRes540, dialogBinding.tvRes720,
            dialogBinding.tvRes1080, dialogBinding.tvRes1440, dialogBinding.tvRes2160)
        // The index passed as kind runs from 0 to 5 in array order, so 0 is 240 and 5 is 2160.
        options.forEachIndexed { kind, option ->
            option.setOnClickListener(ResolutionClickListener(this, resolution, dialogBinding, kind))
        }
        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .setNegativeButton(R.string.editor_cancel, DialogDismissListener.editorDismiss)
            .create()
        dialogBinding.btExport.setOnClickListener(ActionClickListener(this, resolution, dialog))
        dialog.show()
    }

    /** Marks [resolution] as the chosen option of the resolution dialog. */
    fun setResolution(dialogBinding: DialogResolutionBinding, resolution: Int) {
        // A value that is not one of the six, such as the placeholder's 0, leaves every option in
        // the dark colour.
        val options = mapOf(240 to dialogBinding.tvRes240, 540 to dialogBinding.tvRes540,
            720 to dialogBinding.tvRes720, 1080 to dialogBinding.tvRes1080,
            1440 to dialogBinding.tvRes1440, 2160 to dialogBinding.tvRes2160)
        for ((value, option) in options) {
            option.setBackgroundColor(ContextCompat.getColor(this,
                if (value == resolution) R.color.brand_bright else R.color.card_dark))
        }
    }




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful crop is handled; any other request or result is ignored apart from the
        // superclass call.
        if(requestCode==UCrop.REQUEST_CROP && resultCode==RESULT_OK) {
            val templateLiveData = viewModel.template
            val uri = UCrop.getOutput(data!!).toString()
            val template = templateLiveData.value
            if (template != null) {
                // The cropped image becomes an image background on the view model's template, and
                // assigning the value again pushes it to the template observer; with no template,
                // the crop is dropped.
                template.background = BackgroundModel("image", uri)
                templateLiveData.value = template
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditorBinding.inflate(layoutInflater)
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT)
        setContentView(binding.root)
        binding.root.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // Back simply closes the editor, with no prompt.
        this.onBackPressedDispatcher.addCallback {
            finish()
        }

        binding.btnExportN.setOnClickListener {
            dialogFrag("Export")
        }

        val navController = Navigation.findNavController(this, R.id.editor_nav_host_fragment)
        binding.bottomNavEditor.setupWithNavController(navController)

        // Without premium the watermark is shown and opens the watermark action when tapped; with
        // premium it is removed from the layout.
        if(!userControlRepo.hasPremium()) {
            Glide.with(this@EditorActivity)
                .load(R.raw.watermark)
                .into(binding.ivWatermark)
            binding.ivWatermark.setOnClickListener {
                dialogFrag("Watermark")
            }
        } else {
            ViewUtils.gone(binding.ivWatermark)
        }


        binding.btnPreview.setOnClickListener {
            dialogFrag(
                if (previewPlaying)
                    "Stop"
                else
                    "Play"
            )
        }

        // Set before the listener is attached, so this first progress value does not run the
        // listener or stopPreview.
        binding.sbSeekTime.progress = seekTime.toInt()
        // Label reads current time over total time, each passed through
        // CardTransitions.scaleFromSeek.
        binding.tvSeekTime.text = "${CardTransitions.scaleFromSeek(seekTime.toInt())}s/${CardTransitions.scaleFromSeek(binding.sbSeekTime.max)}s"
        seekBarListener = object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Runs for moves made in code as well as by the user, so the label always follows
                // the bar.
                seekTime = progress.toLong()
                binding.tvSeekTime.text = "${CardTransitions.scaleFromSeek(seekTime.toInt())}s/${CardTransitions.scaleFromSeek(binding.sbSeekTime.max)}s"
                // A move of the user's stops any play and shows the still frame at the new time;
                // the preview's own frame-by-frame moves keep the live preview in front.
                if (fromUser) stopPreview()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        }
        binding.sbSeekTime.setOnSeekBarChangeListener(seekBarListener)


        // After recreation the saved JSON is used in place of the intent extra; a parse failure is
        // only logged and leaves templateModel unset.
        try {
            val string =
                if (savedInstanceState == null) {
                    intent.getStringExtra("template")
                } else {
                    savedInstanceState.getString("template")
                }
            templateModel = gson.fromJson(string, TemplateModel::class.java)
            Log.d("xyz","Applied Template: $string")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only when the view model holds no template yet, so a recreated activity does not add a
        // second set of seek entries to the surviving view model.
        if(viewModel.template.value==null){
            val template = intent.getStringExtra("template")
            val templateModel = gson.fromJson(template,TemplateModel::class.java)
            val preparedTemplate = viewModel.contentProviderHelper.resolveTemplateUris(templateModel)
            viewModel.template.value = preparedTemplate
            val userInputLiveData = viewModel.userInput
            val input = userInputLiveData.value
            if (input != null) {
                // one seek range per text and bitmap of the template
                preparedTemplate.foreground.textList.forEach {
                    input.textSDList.add(SeekData())
                    // A "null" string per text keeps allFontPaths the same length and order as
                    // textSDList.
                    input.allFontPaths.add("null")
                }
                preparedTemplate.foreground.bitmapList.forEach {
                    input.bitmapSDList.add(SeekData())
                }
                // Reassigning the same object makes LiveData notify the observers registered
                // below.
                userInputLiveData.value = input
            }
        }


        viewModel.selectedString.observe(this, EditorObserver(this, 1))



        // Each new input replaces the field and redraws the still frame; because LiveData delivers
        // its current value when the activity becomes active, the seeded input triggers the first
        // render.
        viewModel.userInput.observe(this) {
            userInput = it
            stopPreview()
        }
        // After the user input, whose seek data and font paths a template's frame needs.
        viewModel.template.observe(this, EditorObserver(this, 0))

        // Runs the kind 0 delayed action on the main thread 2.5 seconds after creation.
        handler.postDelayed(EditorDelayedAction(this, 0), 2500)

    }


    override fun onPause() {
        mediaPlayer.stop()
        scope.cancel()
        super.onPause()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The JSON is read back by the savedInstanceState branch of onCreate.
        outState.putString("template", gson.toJson(templateModel))
    }


    fun stopPreview() {
        try {
            // Resets in order: flag, play icon, still view in front, coroutines cancelled, player
            // stopped, then the video background is aligned to seekTime.
            previewPlaying = false
            binding.btnPreview.setImageResource(R.drawable.ic_prev_play)
            showSeekView()
            scope.cancel()
            mediaPlayer.stop()

            if (templateModel.background.type == "video") {
                try {
                    // For example, seekTime 2,500,000 seeks the video to 2500 ms, where it stays
                    // paused.
                    binding.vvBgPreview.seekTo(seekTime.toInt() / 1000)
                    binding.vvBgPreview.pause()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Combines the template's foreground with the per-text and per-bitmap seek ranges
            // before drawing.
            val foregroundModel = CardTransitions.applySeekData(templateModel.foreground, userInput.textSDList, userInput.bitmapSDList)

            // A floor of 100 px lets a view that is not yet laid out (width or height 0) still get
            // a 100×100 frame.
            val previewFrameProvider = FrameRenderer(
                Math.max(100, binding.seekView.width),
                Math.max(100, binding.seekView.height),
                foregroundModel,
              userInput.allSD, userInput.allFontPaths, contentResolver, resources, filesDir.absolutePath
            )

            binding.seekView.loadBitmap(
                previewFrameProvider.drawFrame(seekTime))

        } catch (e: Exception) {
            VideoUtils.showToast("Template not found. please choose a template.", this)
          finish()
        }
    }




    private fun showSeekView() {
        // Puts the still-frame view in front of the live preview.
        ViewUtils.hide(binding.livePreview)
        ViewUtils.show(binding.seekView)
    }


    fun applyBackground(bgModel: BackgroundModel) {
        Log.d("xyz","Update background: $bgModel")
        // A type other than these four changes nothing.
        when(bgModel.type) {
            "color" -> {
                // In the video branch's units, 10,000,000 is 10,000 ms of timeline for a still
                // background.
                binding.sbSeekTime.max = 10000000
                ViewUtils.hide(binding.vvBgPreview)
                ViewUtils.show(binding.ivBgPreview)
                binding.ivBgPreview.setImageResource(0)
                try {
                    // The uri field carries the colour as a decimal int string; if it does not
                    // parse, the background falls back to black.
                    binding.ivBgPreview.setBackgroundColor(bgModel.uri.toInt())
                } catch (e: Exception) {
                    binding.ivBgPreview.setBackgroundColor(Color.BLACK)
                }
            }
            "image" -> {
                binding.sbSeekTime.max = 10000000
                binding.ivBgPreview.setBackgroundColor(Color.TRANSPARENT)
                binding.ivBgPreview.setImageResource(0)
                try {
                    binding.ivBgPreview.setImageURI(
                        Uri.parse(
                            bgModel.uri
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ViewUtils.show(binding.ivBgPreview)
                ViewUtils.hide(binding.vvBgPreview)
            }
            "gradient" -> {
                binding.sbSeekTime.max = 10000000
                binding.ivBgPreview.setBackgroundColor(Color.TRANSPARENT)
                binding.ivBgPreview.setImageResource(0)
                try {
                    // The uri holds two 9-character colours back to back, such as
                    // "#FF112233#FF445566": characters 0–8 give the start colour and 9–17 the end
                    // colour; sizes are floored at 400×100 before layout.
                    binding.ivBgPreview.setImageBitmap(
                        gradientBitmap(
                            Math.max(400,binding.ivBgPreview.width),
                            Math.max(100,binding.ivBgPreview.height),
                            Color.parseColor(bgModel.uri.substring(0,9)),
                            Color.parseColor(bgModel.uri.substring(9,18))
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ViewUtils.show(binding.ivBgPreview)
                ViewUtils.hide(binding.vvBgPreview)
            }
            "video" -> {
                Log.d("xyz","Bg video")
                try {
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    mediaMetadataRetriever.setDataSource(this,Uri.parse(bgModel.uri))
                    val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    mediaMetadataRetriever.release()
                    Log.d("xyz","videoUri: ${bgModel.uri}")
                    Log.d("xyz","duration: $duration")
                    // The duration comes back in ms, so a 5000 ms video gives a max of 5,000,000;
                    // a missing duration throws, and the catch leaves the previous max in place.
                    binding.sbSeekTime.max = (duration?.toInt()!!) * 1000
                    binding.vvBgPreview.setVideoURI(Uri.parse(bgModel.uri))
                    ViewUtils.show(binding.vvBgPreview)
                    ViewUtils.hide(binding.ivBgPreview)
                    binding.vvBgPreview.setOnErrorListener(VideoErrorListener())
                    // Moves the new video to the current timeline position, converted to ms.
                    binding.vvBgPreview.seekTo(seekTime.toInt() / 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {

        private const val DEFAULT_INDEX = 0

        /** A confirming button of an editor dialog: leaves the editor. */
        @JvmStatic
        fun handleDialogClick(editor: EditorActivity, dialog: DialogInterface, which: Int) {
            // The dialog is closed before the editor finishes; which button was pressed is not
            // checked.
            dialog.dismiss()
            editor.finish()
        }
    }
}
