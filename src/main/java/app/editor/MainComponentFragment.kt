/*
 * Hosts the foreground element editor: a recycler list driven by a ForegroundAdapter, plus a
 * floating action menu whose three secondary buttons add elements through AddElementClickListener
 * with codes 1 (text), 2 (line) and 3 (bitmap). The fragment serves as the adapter's
 * ForegroundListener. It keeps the latest template and forwards changes to its own optional
 * listener. To replace a logo, changeLogo records the row and opens the system content picker, and
 * the result callback writes the chosen uri into that row's bitmap. onViewCreated has to run
 * before toggleMenu, because binding is lateinit.
 */
package app.editor

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.TemplateModel
import databinding.FragmentMainComponentBinding
import logging.DebugLogger.log as logDebug

/**
 * Both parameters default to null. A fragment the system recreates through the no-argument
 * constructor therefore has no listener and starts from a new TemplateModel.
 */
class MainComponentFragment(@JvmField var template: TemplateModel? =null, @JvmField val listener: ForegroundListener? = null) : Fragment(R.layout.fragment_main_component), ForegroundListener {

    private lateinit var binding: FragmentMainComponentBinding
    lateinit var mainComponentAdapter: ForegroundAdapter
    private var menuOpen = false
    /**
     * These are loaded lazily because context exists only once the fragment is attached; loading
     * them at construction would fail.
     */
    private val rotateOpen: Animation by lazy {AnimationUtils.loadAnimation(context, R.anim.floating_rotate_open)}
    private val rotateClose: Animation by lazy {AnimationUtils.loadAnimation(context, R.anim.floating_rotate_close)}
    private val fromBottom: Animation by lazy {AnimationUtils.loadAnimation(context, R.anim.floating_from_bottom)}
    private val toBottom: Animation by lazy {AnimationUtils.loadAnimation(context, R.anim.floating_to_bottom)}

    // The logo row whose "change logo" was tapped; the image picked for it becomes its uri.
    private var logoRow: BitmapEdit? = null
    /**
     * The launcher must be registered during construction, since registering later in the
     * lifecycle throws. A cancelled pick yields a null uri and changes nothing.
     */
    private val pickLogo = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val row = logoRow
        if (uri != null && row != null) {
            // The row's index selects which entry of the owner's template bitmap list gets the new
            // uri.
            val logo = row.owner.templateModel.foreground.bitmapList[row.index]
            logo.uri = uri.toString()
            row.onBitmapClick(logo)
            // The whole list is refreshed so the row redraws with the new image.
            row.owner.notifyDataSetChanged()
        }
    }

    fun changeLogo(row: BitmapEdit) {
        logoRow = row
        pickLogo.launch("image/*")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentMainComponentBinding.bind(view)
        mainComponentAdapter = ForegroundAdapter(childFragmentManager, this)
        binding.apply {
            fabMain.setOnClickListener{ toggleMenu()
            }
            fabLine.setOnClickListener {
                AddElementClickListener(this@MainComponentFragment, 2).onClick(it)
            }
            fabBitmap.setOnClickListener {
                AddElementClickListener(this@MainComponentFragment, 3).onClick(it)
            }


            fabText.setOnClickListener {
                AddElementClickListener(this@MainComponentFragment, 1).onClick(it)
            }

            rvMainComponent.adapter=mainComponentAdapter
            // With no template passed in, editing starts from an empty TemplateModel, which is why
            // the !! below cannot fail.
            if(template==null){
                template=TemplateModel()
            }
            mainComponentAdapter.setTemplateModel(template!!)
        }



    }

    override fun onTemplateChanged(templateModel: TemplateModel) {
        template=templateModel
        logDebug(templateModel.toString())
        listener?.onTemplateChanged(templateModel)
    }

    override fun onDataChanged() {}

    // Shows or hides the secondary action buttons and animates them.
    fun toggleMenu() {
        // menuOpen starts false, so the first tap opens the menu and every tap after that flips
        // it.
        menuOpen = !menuOpen
        if (menuOpen) {
            binding.fabLine.visibility = View.VISIBLE
            binding.fabBitmap.visibility = View.VISIBLE
            binding.fabText.visibility = View.VISIBLE
        } else {
            binding.fabLine.visibility = View.INVISIBLE
            binding.fabBitmap.visibility = View.INVISIBLE
            binding.fabText.visibility = View.INVISIBLE
        }
        if (menuOpen) {
            binding.fabLine.setAnimation(fromBottom)
            binding.fabBitmap.setAnimation(fromBottom)
            binding.fabText.setAnimation(fromBottom)
            binding.fabMain.setAnimation(rotateOpen)
        } else {
            binding.fabLine.setAnimation(toBottom)
            binding.fabBitmap.setAnimation(toBottom)
            binding.fabText.setAnimation(toBottom)
            binding.fabMain.setAnimation(rotateClose)
        }
        binding.fabLine.isClickable = menuOpen
        binding.fabBitmap.isClickable = menuOpen
        binding.fabText.isClickable = menuOpen
    }

    companion object{
        const val INITIAL_STATE = 0;
    }
}
