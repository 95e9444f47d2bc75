package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

interface AdapterModuleFactory {

    /**
     * May return null, so callers must handle an adapter without a load-more module.
     */
    fun createLoadMoreModule(adapter: BaseQuickAdapter<*, *>): LoadMoreModuleImpl?

}
