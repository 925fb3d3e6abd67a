/*
 * Bottom sheet for choosing a two-colour background gradient. It starts from the owner's gradient
 * when the owner's background uri parses as one. It holds firstColor and secondColor, which the
 * swatch pickers and the presets overwrite, and it passes preset picks straight to the owner
 * through GradientCallback. The JvmField members are plain fields, so the separate picker
 * callbacks can write them directly.
 */
package app.sheet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.GradientAdapter
import app.render.ColorPicker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.screens.BackgroundFragment

/**
 * Gradient picker of the background tab: two colour swatches, each opening the colour picker, a
 * list of preset gradients, and "done", which hands "#AARRGGBB#AARRGGBB" to [callback].
 */
class ColorSettingsFragment(owner: BackgroundFragment) : BottomSheetDialogFragment(),
    GradientAdapter.GradientSelectListener {

    /**
     * The owner itself is the callback, so the owner's type must implement GradientCallback.
     */
    @JvmField
    val callback: GradientCallback = owner

    @JvmField
    val colorPicker: ColorPicker = owner.colorPicker

    @JvmField
    var firstColor: Int = Color.BLACK

    @JvmField
    var secondColor: Int = Color.WHITE

    private lateinit var firstCard: CardView
    private lateinit var secondCard: CardView

    init {
        // Starts from the background's own gradient when it has one.
        val uri = owner.backgroundModel.uri
        try {
            // The uri is split into two nine-character colours. A shorter or non-colour uri
            // throws, and the catch keeps the defaults; if only the first half is valid, only
            // firstColor changes.
            firstColor = Color.parseColor(uri.substring(0, 9))
            secondColor = Color.parseColor(uri.substring(9, 18))
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.bs_color_settings, container, false)
        // The swatches are kept in fields because onGradientSelected repaints them after a preset
        // tap.
        firstCard = v.findViewById(R.id.cv_first_color)!!
        secondCard = v.findViewById(R.id.cv_second_color)!!
        firstCard.setCardBackgroundColor(firstColor)
        secondCard.setCardBackgroundColor(secondColor)
        firstCard.setOnClickListener(ColorSwatchClickListener(this, firstCard, 0))
        secondCard.setOnClickListener(ColorSwatchClickListener(this, secondCard, 1))
        val presets = ArrayList(resources.getStringArray(R.array.editor_gradients).asList())
        v.findViewById<RecyclerView>(R.id.rv_gradients)!!.adapter = GradientAdapter(presets, this)
        v.findViewById<Button>(R.id.bt_gradient_done)!!.setOnClickListener(ActionClickListener(this))
        return v
    }

    /** A preset sets both swatches and is applied at once. */
    override fun onGradientSelected(colors: String?) {
        if (colors == null) return
        // For "#FF000000#FFFFFFFF" the halves are "#FF000000" and "#FFFFFFFF", opaque black and
        // white; a string shorter than 18 characters throws here.
        firstColor = Color.parseColor(colors.substring(0, 9))
        secondColor = Color.parseColor(colors.substring(9, 18))
        firstCard.setCardBackgroundColor(firstColor)
        secondCard.setCardBackgroundColor(secondColor)
        callback.onGradientSelected(colors)
    }

    interface GradientCallback {
        fun onGradientSelected(gradient: String)
    }
}
