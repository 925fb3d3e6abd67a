package app.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrizo.video_intro_maker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the same sample text once per font file path in fonts.
 */
class FontPickerAdapter(
    @JvmField val listener: FontSelectListener,
    private val text: String,
    @JvmField val fonts: ArrayList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface FontSelectListener {
        fun onFontSelected(path: String)
    }

    override fun getItemCount(): Int {
        return fonts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fontViewHolder = holder as FontViewHolder
        try {
            // Load the font file off the main thread, then apply it on the main thread
            val scope = CoroutineScope(Dispatchers.IO)
            // Reading the font file runs on the IO dispatcher. Only the typeface assignment runs
            // on the main thread.
            // A holder rebound meanwhile drops its earlier row's job, so that typeface never
            // reaches the new row.
            fontViewHolder.job?.cancel()
            fontViewHolder.job = scope.launch {
                // Reads the position captured when this row was bound.
                // A missing or unreadable file throws here, inside the job, where the catch around
                // it cannot reach.
                val typeface = try {
                    Typeface.createFromFile(fonts[position])
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    fontViewHolder.previewText.typeface = typeface
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The text is set at once, so it shows in the current typeface until the file's typeface
        // arrives.
        fontViewHolder.previewText.setText(text)
        fontViewHolder.itemView.setOnClickListener(ListItemClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bs_item_font, parent, false)
        return FontViewHolder(view)
    }


    inner class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val previewText: TextView = itemView.findViewById(R.id.tv_font_preview)
        /** The font load of the row this holder was last bound to. */
        var job: Job? = null


    }
}
