package com.telravio.privacy.ui.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.databinding.ActivityLocationSearchBinding
import com.telravio.privacy.ui.home.bean.AddressBean
import unnamed.CityStorage

/**
 * 地址搜索: places for a keyword in the saved city; the tapped one goes back as "TYPE_RESULT_DATA"
 * with the caller's "TYPE_SET_TYPE" (0 home, 1 company, 5 and 7 frequent places).
 */
class LocationSearchActivity : AdBaseActivity<BaseViewModel<*>, ActivityLocationSearchBinding>() {

    private val adapter = object : BaseQuickAdapter<PoiItemV2, BaseViewHolder>(R.layout.item_location_search) {
        override fun convert(holder: BaseViewHolder, item: PoiItemV2) {
            holder.setText(R.id.tv_name, item.title).setText(R.id.tv_address, item.snippet)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_location_search

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.toolbar.tvTitle.text = "搜索地点"
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.adapter = adapter
        mDataBinding.tvSearch.setOnClickListener { search(mDataBinding.etSearch.text.toString().trim()) }
        adapter.setOnItemClickListener { _, _, position ->
            val poi = adapter.data[position]
            val bean = AddressBean(poi.snippet, poi.title, poi.latLonPoint.latitude, poi.latLonPoint.longitude, poi.poiId)
            setResult(Activity.RESULT_OK, Intent().putExtra("TYPE_SET_TYPE", intent.getIntExtra("TYPE_SET_TYPE", 0))
                .putExtra("TYPE_RESULT_DATA", bean))
            finish()
        }
    }

    private fun search(keyword: String) {
        if (keyword.isEmpty()) return
        val query = PoiSearchV2.Query(keyword, "", CityStorage.getCurrentCityName() ?: "")
        query.pageSize = 20
        PoiSearchV2(this, query).apply {
            setOnPoiSearchListener(object : PoiSearchV2.OnPoiSearchListener {
                override fun onPoiSearched(result: PoiResultV2?, rCode: Int) {
                    adapter.setList(result?.pois)
                }

                override fun onPoiItemSearched(item: PoiItemV2?, rCode: Int) {}
            })
            searchPOIAsyn()
        }
    }

    override fun initDataObserver() {}

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar
}
