/*
 * Lists the cost records of one day picked on a calendar, with today's, this month's and the
 * all-time totals read from CostRecords. Picking a day, deleting a row and the first load in
 * initView all end by reloading the three totals, so the figures follow the store. A delete
 * removes the record from CostRecords before removing it from the adapter. A feed ad in flAd is
 * loaded lazily and is hidden or shown again by EventBus events.
 */
package com.telravio.privacy.ui.mine.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.content.Intent
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.didichuxing.doraemonkit.constant.TimeConstants
import com.didichuxing.doraemonkit.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.telravio.privacy.databinding.FragmentCostBinding
import com.telravio.privacy.event.AddAdStartFeed
import com.telravio.privacy.event.RemoveAdStartFeed
import com.telravio.privacy.ui.mine.activity.AddCostActivity
import com.telravio.privacy.ui.mine.adapter.CostAdapter
import com.telravio.privacy.ui.mine.viewmodel.MineFragmentViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CostItem
import unnamed.CostRecords
import unnamed.gone
import unnamed.visible
import java.text.SimpleDateFormat

class CostFragment : BaseLazyFragment<MineFragmentViewModel, FragmentCostBinding>() {

    /**
     * Created on first use, which is the child-click setup in initView, before the adapter is
     * attached to the RecyclerView.
     */
    private val adapter : CostAdapter by lazy {
        CostAdapter()
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(mDataBinding.statusBarView).init()

        mDataBinding.apply {
            // The label shows today in yyyy/MM/dd until a day is picked on the calendar.
            dateText.text = TimeUtils.getNowString(SimpleDateFormat("yyyy/MM/dd"))
        }


        // Only views registered here reach the child click listener below; without this, taps on
        // layout_delete are not delivered.
        adapter.addChildClickViewIds(R.id.layout_delete)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                // The store is keyed by the first seven characters of the item's date, which is
                // the yyyy-MM part when the date uses the yyyy-MM-dd form of the day query; the
                // item itself identifies the record within that key.
                R.id.layout_delete -> {
                    // 删除
                    CostRecords.removeCost(
                        (adapter.data[position] as CostItem).date.substring(0, 7),
                        adapter.data[position] as CostItem)

                    // The row goes after the store update, and notifyItemRemoved redraws only that
                    // position.
                    adapter.data.removeAt(position)
                    adapter.notifyItemRemoved(position)

                    // Deleting the last row of the day shows the empty layout.
                    if(adapter.data.isEmpty()){
                        adapter.setEmptyView(R.layout.item_empty)
                    }

                    // Totals are read again from the store because the deleted amount changes all
                    // three.
                    mDataBinding.todayTotalText.text = CostRecords.getTodayTotal()
                    mDataBinding.monthTotalText.text = CostRecords.getMonthTotal()
                    mDataBinding.allTotalText.text = CostRecords.getAllTotal()
                }
            }
        }


        mDataBinding.apply {
            calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                    // time span unit: one day in milliseconds
                    dateText.text = TimeUtils.getString(calendar?.timeInMillis ?: 0L, SimpleDateFormat("yyyy/MM/dd"), 0L, TimeConstants.DAY)

                    // The lookup key uses yyyy-MM-dd, unlike the yyyy/MM/dd label; with a span of
                    // 0 both strings give the selected day itself, and a null calendar falls back
                    // to 0 ms.
                    val date = TimeUtils.getString(calendar?.timeInMillis ?: 0L, SimpleDateFormat("yyyy-MM-dd"), 0L, TimeConstants.DAY)

                    refreshList(date)
                }

                // Days outside the calendar's range are ignored: the label and the list stay as
                // they were.
                override fun onCalendarOutOfRange(calendar: Calendar?) {

                }
            })

            recyclerView.adapter = adapter
            // Tapping the label sends the calendar back to today, which goes through the select
            // listener above.
            dateText.setOnClickListener {
                calendarView.scrollToCurrent(true)
            }


            // The new record appears once this fragment resumes, when onResume goes back to today.
            addButton.setOnClickListener {
                val intent = Intent(requireContext(), AddCostActivity::class.java)
                startActivity(intent)
            }
        }

        // The first load uses CostRecords' own idea of today, so its key matches what
        // getCostsByDay expects.
        refreshList(CostRecords.getTodayDate())
    }

    /**
     * The records are copied into a new list before being handed to the adapter; for an empty day
     * the adapter gets an empty list and the empty layout.
     */
    private fun refreshList(date: String){
        val list = arrayListOf<CostItem>()
        list.addAll(CostRecords.getCostsByDay(date))
        if (list.isNotEmpty()) {
            adapter.setList(list)
        }else{
            adapter.setList(arrayListOf())
            adapter.setEmptyView(R.layout.item_empty)
        }

        mDataBinding.todayTotalText.text = CostRecords.getTodayTotal()
        mDataBinding.monthTotalText.text = CostRecords.getMonthTotal()
        mDataBinding.allTotalText.text = CostRecords.getAllTotal()
    }

    /**
     * Assumes the host context is an AdBaseActivity; any other host fails on this cast.
     */
    override fun lazyLoadData() {
        (requireContext() as AdBaseActivity<*, *>).adStartFeed(mDataBinding.flAd)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cost
    }

    override fun initDataObserver() {

    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Records the ad-off choice in ProjectConfig and hides the container; the feed is not reloaded
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(true)
        mDataBinding.flAd.gone()
    }

    override fun onResume() {
        super.onResume()
        // Every resume goes back to today, as a tap on the date does: the calendar, the label and
        // the records, including on return from AddCostActivity, whatever day was picked before.
        mDataBinding.calendarView.scrollToCurrent(true)
    }

    /**
     * Shares its name with the handler above; EventBus picks the handler by the event's parameter
     * type. This one clears the flag, shows the container and loads the feed again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(false)
        mDataBinding.flAd.visible()
        adStartFeed(mDataBinding.flAd)
    }
}
