package unnamed

/** A list that can be pulled to refresh and to load more; nothing in the app registers one yet. */
interface PullRefreshLayout

interface OnRefreshListener {
    fun onRefresh(refreshLayout: PullRefreshLayout)
}

interface OnLoadMoreListener {
    fun onLoadMore(refreshLayout: PullRefreshLayout)
}
