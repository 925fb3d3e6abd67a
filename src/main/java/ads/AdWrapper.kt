package ads

import android.view.View

/**
 * Common operations for an ad that is shown as a view.
 */
interface AdWrapper {
    fun load()//加载

    /**
     * Nullable: an implementation may have no view to return.
     */
    fun getView(): View?//获取此广告的视图

    fun destroy()//破坏
}
