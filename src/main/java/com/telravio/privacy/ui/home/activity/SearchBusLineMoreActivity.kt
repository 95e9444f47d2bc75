/*
 * Lists the bus lines that match a keyword passed in the ARGUMENT_KEYWORD extra, within the city
 * read from local cache. loadData resolves the city id and asks the view model for lines. The view
 * model's busLines LiveData replaces the adapter's list on each emission. Selecting a line first
 * inserts it through the view model, and only that insert's callback opens RealtimeBusLineActivity
 * with the line. When the ad-icon config is on, this whole step waits for a rewarded video to
 * grant its reward.
 */
package com.telravio.privacy.ui.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bushscan.riding.R
import com.cssq.base.config.ProjectConfig
import com.google.gson.Gson
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivitySearchBuslineMoreBinding
import com.telravio.privacy.repository.bean.BusLineBean
import com.telravio.privacy.ui.home.adapter.SearchBusLineAdapter
import com.telravio.privacy.ui.home.bean.CityBean
import com.telravio.privacy.ui.home.viewmodel.SearchBusLineMoreActivityViewModel
import com.telravio.privacy.ui.realtime.RealtimeBusLineActivity
import unnamed.LocalCache

class SearchBusLineMoreActivity : BusinessBaseActivity<SearchBusLineMoreActivityViewModel, ActivitySearchBuslineMoreBinding>() {
    private lateinit var busLineAdapter: SearchBusLineAdapter
    /**
     * Stays empty when the extra is missing, and is still passed to loadBusLines as is.
     */
    private var keyword: String = ""

    companion object {}

    /**
     * 布局资源id
     */
    override fun getLayoutId() = R.layout.activity_search_busline_more

    override fun initDataObserver() {
        mViewModel.busLines.observe(this) {
            busLineAdapter.setList(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        keyword = intent.getStringExtra("ARGUMENT_KEYWORD") ?: ""
        mDataBinding.toolbar.tvTitle.text = "线路"
        mDataBinding.toolbar.ivBack.setOnClickListener {
            finish()
        }
        mDataBinding.lineRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        busLineAdapter = SearchBusLineAdapter()
        mDataBinding.lineRecycler.adapter = busLineAdapter
        // Must come after busLineAdapter is assigned, since initListener reads the lateinit
        // adapter.
        initListener()
    }


    override fun loadData() {
        // Falls back to 73 when no city info is cached or the cached cityid is null; otherwise the
        // cached JSON is parsed into a CityBean.
        var cityid = 73
        val jsonStr = LocalCache.getCityInfo()
        if (jsonStr.isNotEmpty()) {
            val bean: CityBean = Gson().fromJson(jsonStr, CityBean::class.java)
            cityid = bean.cityid?.toInt() ?: 73
        }
        mViewModel.loadBusLines(cityid, keyword)
    }

    private fun initListener() {
        busLineAdapter.setCallback(object : SearchBusLineAdapter.BusLineCallback {
            override fun onBusLineSelected(item: BusLineBean) {
                if (ProjectConfig.config.isShowAdIcon) {
                    // Insert and navigation happen only inside onReward, so a video that grants no
                    // reward leaves the selection without effect.
                    startRewardVideoAD(
                        onReward = {
                            mViewModel.insert(item) {
                                val intent =
                                    Intent(requireContext(), RealtimeBusLineActivity::class.java)
                                intent.putExtra("ARGUMENT_BUS_LINE", item)
                                startActivity(intent)
                            }
                        }
                    )
                } else {
                    // Without ads the selection runs the same insert-then-open sequence at once.
                    mViewModel.insert(item) {
                        val intent =
                            Intent(requireContext(), RealtimeBusLineActivity::class.java)
                        intent.putExtra("ARGUMENT_BUS_LINE", item)
                        startActivity(intent)
                    }
                }
            }
        })
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

}
