/*
 * Lets the user pick a city from a three-column grid and saves the chosen name and its code. An
 * optional "data" intent extra preselects a city and fills the hint text. The view model's
 * cityCodes map supplies both the grid entries, through populateList, and the code looked up on
 * submit. Tapping an item only changes the adapter's selectedCity. Submit saves the city through
 * CityStore and closes the screen.
 */
package com.telravio.privacy.ui.city

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import com.bushscan.riding.R
import com.cssq.ad.util.clickDelay
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.telravio.privacy.databinding.ActivitySubwayCityListBinding
import com.telravio.privacy.ui.base.adapter.BaseAdapter
import com.telravio.privacy.ui.city.adapter.SubwayCityAdapter
import com.telravio.privacy.ui.city.adapter.VariedTypeGridSpacingItemDecoration
import com.telravio.privacy.ui.city.viewmodel.SubwayCityViewModel
import unnamed.AdItem
import unnamed.AdapterItem
import unnamed.CityStore

class SubwayCityListActivity : AdBaseActivity<SubwayCityViewModel, ActivitySubwayCityListBinding>() {

    lateinit var cityAdapter: SubwayCityAdapter
    /**
     * Stays null when the screen is started without a city, so no hint or preselection is applied.
     */
    private var currentCity: String? = null


    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun initView(savedInstanceState: Bundle?) {
        if (intent.hasExtra("data")) {
            currentCity = intent.getStringExtra("data")
            mDataBinding.hintText.text = "当前城市：$currentCity"
        }
        mDataBinding.toolbar.ivBack.setOnClickListener {
            finish()
        }
        mViewModel.refreshCityCodes()
        val cityRecycler = mDataBinding.cityRecycler
        cityAdapter = SubwayCityAdapter(object :
            BaseAdapter.ItemChildClickListener<String> {
            override fun onItemChildClick(view: View, data: String?, position: Int, childPosition: Int) {
                // A null tap payload returns early and keeps the current selection. A full redraw
                // updates both the old and the new selected cells.
                cityAdapter.selectedCity = data ?: return
                cityAdapter.notifyDataSetChanged()
            }
        })
        val gridLayoutManager = GridLayoutManager(this, 3)
        // The adapter decides each item's span within three columns. The same lookup is handed to
        // the decoration so spacing follows those spans.
        val spanSizeLookup = cityAdapter.createSpanSizeLookup(3)
        gridLayoutManager.spanSizeLookup = spanSizeLookup

        with(cityRecycler) {
            layoutManager = gridLayoutManager
            addItemDecoration(VariedTypeGridSpacingItemDecoration(spanSizeLookup, 3, 15, false))
            adapter = cityAdapter
        }
        if (currentCity != null) {
            cityAdapter.selectedCity = currentCity!!
            cityAdapter.notifyDataSetChanged()
        }
        mDataBinding.stvSubmit.clickDelay {
            val cityName = cityAdapter.selectedCity
            // Throws NullPointerException if selectedCity is not a key of cityCodes.
            val cityCode = mViewModel.cityCodes[cityName]!!
            // 保存城市
            CityStore.saveCityName(cityName)
            CityStore.saveCityId(cityCode)
            finish()
        }
        mDataBinding.toolbar.tvTitle.text = "选择城市"
        populateList(mViewModel.cityCodes)
    }

    private fun populateList(cityMap: Map<String, String>) {

        val cityList: MutableList<AdapterItem> = ArrayList()

        // 将城市添加到 cityList
        for ((key, _) in cityMap) {
            // View type 1 marks a city cell whose data is the map key, in the map's iteration
            // order.
            cityList.add(AdapterItem(1, key))
        }

        // 如果没有屏蔽广告，插入广告 item
        if (!ProjectConfig.config.isBlackAd) {
            // With 12 cities the ad is inserted at index 9, right after the ninth city. With
            // exactly 9, index 9 equals the size, so it lands at the end. With 5 cities it is
            // simply appended.
            if (cityMap.size >= 9) {
                // 在第10项插入广告项
                cityList.add(9, AdapterItem(0, AdItem()))
            } else {
                // 如果城市列表项少于9，添加广告到末尾
                cityList.add(AdapterItem(0, AdItem()))
            }
        }

        // 设置列表到 adapter
        cityAdapter.setList(cityList)
    }

    override fun initDataObserver() {
    }

    override fun getLayoutId(): Int = R.layout.activity_subway_city_list

    companion object {
        /**
         * start 启动页面
         *
         * @param context 上下文
         */
        fun start(context: Context, city: String?) {
            // Uses the same "data" key that initView reads.
            val intent = Intent(context, SubwayCityListActivity::class.java)
            if (city != null) {
                intent.putExtra("data", city)
            }
            context.startActivity(intent)
        }
    }
}
