package observers

import androidx.lifecycle.Observer
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.screens.SingleCatFragment

/**
 * Shows SingleCatFragment's templates as its view model collects them; the shimmer goes once the
 * first has come.
 */
class TemplateObserver(private val fragment: SingleCatFragment) : Observer<ArrayList<TemplateModel>> {
    override fun onChanged(templates: ArrayList<TemplateModel>) {
        if (templates.isNotEmpty()) {
            fragment.hideShimmer()
        }
        fragment.adapter.templateCats = templates
        fragment.adapter.notifyDataSetChanged()
    }
}
