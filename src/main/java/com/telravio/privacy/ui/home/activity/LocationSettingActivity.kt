/*
 * Manages the user's saved places (home, company and two frequent addresses) as AddressBean values
 * held in four fields and mirrored as Gson JSON through LocationPrefs. initView loads the stored
 * JSON into the fields, draws the rows with refreshAddressViews, wires the click listeners and
 * registers the result launcher. Setting or editing a place opens LocationSearchActivity with a
 * TYPE_SET_TYPE code (0 home, 1 company, 5 frequent 1, 7 frequent 2). The returned bean is then
 * stored and redrawn by handleSearchResult. Tapping a filled home or company row opens
 * NavDestinationActivity instead. Clearing a frequent slot blanks its stored value, redraws and
 * posts a DeleteAddressEvent carrying that slot's code.
 */
package com.telravio.privacy.ui.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.amap.api.maps.model.LatLng
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.google.gson.Gson
import com.telravio.privacy.event.DeleteAddressEvent
import com.telravio.privacy.ui.home.bean.AddressBean
import com.telravio.privacy.ui.home.viewmodel.LocationSettingActivityViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.LocationPrefs
import unnamed.gone
import unnamed.visible
import com.telravio.privacy.databinding.ActivityLocationSettingBinding

/**
 * 常去地点
 */
class LocationSettingActivity : AdBaseActivity<LocationSettingActivityViewModel, ActivityLocationSettingBinding>(){

    //家的地址及经纬度
    private var homeAddress: AddressBean? = null
    //公司的地址及经纬度
    private var companyAddress: AddressBean? = null

    //常去地点1地址
    private var alwaysAddress1:AddressBean? = null

    //常去地点2地址
    private var alwaysAddress2:AddressBean? = null

    /**
     * Assigned at the end of initView; every click handler that opens the search screen launches
     * through it, so its result always comes back to handleSearchResult.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>

    companion object{

    }

    /**
     * 处理搜索的结果
     */
    private fun handleSearchResult(result: ActivityResult){
        // A cancelled search leaves all four fields and their stored values untouched.
        if (result.resultCode == Activity.RESULT_OK){
            // A missing extra defaults to 0, so such a result is treated as the home address.
            val resultType = result.data?.getIntExtra("TYPE_SET_TYPE",0)
            val bean = result.data?.getParcelableExtra<AddressBean>("TYPE_RESULT_DATA")
            val gson = Gson()
            // Codes 0, 1 and 5 pick their own slot; every other value, including the 7 sent for
            // the second frequent place, lands in the else branch and fills slot 2.
            when(resultType){
                0->{
                    //家
                    homeAddress = bean
                    // Field and stored JSON are updated together so the next initView reads back
                    // the same bean.
                    LocationPrefs.saveHome(gson.toJson(bean))
                }
                1->{
                    //公司
                    companyAddress = bean
                    LocationPrefs.saveCompany(gson.toJson(bean))
                }
                5->{
                    //常去地点1地址
                    alwaysAddress1 = bean
                    LocationPrefs.saveAlways1(gson.toJson(bean))
                }
                else ->{
                    //常去地点2地址
                    alwaysAddress2 = bean
                    LocationPrefs.saveAlways2(gson.toJson(bean))
                }
            }
            // Redraws after whichever branch ran, since each slot's row depends only on its field.
            refreshAddressViews()
        }
    }

    /**
     * Derives every row purely from field nullness, so it can be called after any load, set or
     * clear. Home and company rows switch their button between "设置" and "修改"; frequent rows are
     * hidden when empty.
     */
    private fun refreshAddressViews(){
        if (homeAddress == null){
            mDataBinding.run {
                tvLocationHome.text = ""
                homeSetButton.text = "设置"
            }
        }else{
            mDataBinding.run {
                homeSetButton.text = "修改"
                tvLocationHome.text = homeAddress?.addressDetail
                tvLocationHome.visible()
            }
        }
        if (companyAddress == null){
            mDataBinding.run {
                tvLocationCompany.text = ""
                companySetButton.text = "设置"
            }

        }else{
            mDataBinding.run {
                companySetButton.text = "修改"
                tvLocationCompany.text = companyAddress?.addressDetail
                tvLocationCompany.visible()
            }
        }
        if (alwaysAddress1 == null){
            mDataBinding.llEditAlway1.gone()
        }else{
            mDataBinding.llEditAlway1.visible()
            mDataBinding.alwayNameTextView1.text = alwaysAddress1?.addressName
            mDataBinding.alwayAddressTextView1.text = alwaysAddress1?.addressDetail
        }

        if (alwaysAddress2 == null){
            mDataBinding.llEditAlway2.gone()
        }else{
            mDataBinding.llEditAlway2.visible()
            mDataBinding.alwayNameTextView2.text = alwaysAddress2?.addressName
            mDataBinding.alwayAddressTextView2.text = alwaysAddress2?.addressDetail
        }
        // The add button is hidden only when both frequent slots are filled; for example, slot 1
        // set and slot 2 empty keeps it visible, and onAddAlwaysAddressClick then requests code 7.
        if (alwaysAddress1 != null && alwaysAddress2 != null){
            mDataBinding.spAddAddress.gone()
        }else{
            mDataBinding.spAddAddress.visible()
        }
    }

    /**
     * 发出地址删除事件
     */
    private fun postDeleteAddressEvent(addressType:Int){
        // The posted code matches the TYPE_SET_TYPE value of the cleared slot, 5 or 7.
        EventBus.getDefault().post(DeleteAddressEvent(addressType))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_location_setting
    }

    /**
     * Order matters: fields are loaded before refreshAddressViews draws them, and the launcher is
     * registered while the activity is still being created, as the Activity Result API requires.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.toolbar.tvTitle.text = "常去地点"
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackClick(it) }
        //从本地读取出地址对象
        val gson = Gson()
        val home = LocationPrefs.loadHome()
        // An empty stored string means nothing was saved, or the slot was cleared, so the field
        // stays null and the row shows as unset.
        if (home.isNotEmpty()) {
            homeAddress = gson.fromJson(home, AddressBean::class.java)
        }
        val company = LocationPrefs.loadCompany()
        if (company.isNotEmpty()) {
            companyAddress = gson.fromJson(company, AddressBean::class.java)
        }

        val always1 = LocationPrefs.loadAlways1()
        if (always1.isNotEmpty()) {
            alwaysAddress1 = gson.fromJson(always1, AddressBean::class.java)
        }

        val always2 = LocationPrefs.loadAlways2()
        if (always2.isNotEmpty()) {
            alwaysAddress2 = gson.fromJson(always2, AddressBean::class.java)
        }

        // Called once, after all four fields are loaded, so the add button's visibility reflects
        // both frequent slots.
        refreshAddressViews()
        adStartFeed(mDataBinding.adLayout)
        initListener()

        // The callback only forwards to handleSearchResult.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
             handleSearchResult(it)
        }
    }

    /**
     * 跳到地址搜索界面，并传入地址类型值，用来标示某某目的地[TYPE_SET_TYPE]
     */
    private fun initListener() {
        mDataBinding.run {
            tvLocationCompany.setOnClickListener { onCompanyClick(it) }
            companySetButton.setOnClickListener { onCompanySetClick(it) }
            homeSetButton.setOnClickListener { onHomeSetClick(it) }
            tvLocationHome.setOnClickListener { onHomeClick(it) }
            spAddAddress.setOnClickListener { onAddAlwaysAddressClick(it) }
            alwayEdit1.setOnClickListener { onAlwaysAddress1Click(it) }
            alwayClear1.setOnClickListener { onClearAlwaysAddress1Click(it) }
            alwayEdit2.setOnClickListener { onAlwaysAddClick(it) }
            alwayClear2.setOnClickListener { onClearAlwaysAddress2Click(it) }
        }
    }

    private fun onAlwaysAddClick(view: View) {
        //再跳入地址搜索界面
        val intent = Intent(requireContext(), LocationSearchActivity::class.java)
        // Code 7 falls into handleSearchResult's else branch, so the chosen place replaces
        // frequent address 2.
        intent.putExtra("TYPE_SET_TYPE", 7)
        launcher.launch(intent)
    }

    private fun onClearAlwaysAddress2Click(view: View) {
        // Storing an empty string makes the next initView skip this slot. The field is nulled
        // before redrawing so row 2 hides and the add button reappears, and the event goes out
        // last.
        LocationPrefs.saveAlways2("")
        alwaysAddress2 = null
        refreshAddressViews()
        postDeleteAddressEvent(7)
    }

    /**
     * 回到公司
     */
    private fun onCompanyClick(view: View) {
        /**
         * 先判断公司 是否设置了地址
         * 如果没有，则跳入设置公司地址
         * 如果设置了，则回到公司地址
         */
        val bean =companyAddress
        // A set company address navigates directly; an unset one opens the search with code 1 so
        // the result fills the company slot.
        if (bean != null){
            val intent = Intent(this, NavDestinationActivity::class.java)
            // Null coordinates become 0.0. No come-from extra is added, so NavDestinationActivity
            // keeps its default of "1".
            intent.putExtra(NavDestinationActivity.getLatLngKey(), LatLng(bean.lat ?: 0.0, bean.lng ?: 0.0))
            intent.putExtra(NavDestinationActivity.getAddressKey(), bean.addressDetail)
            intent.putExtra(NavDestinationActivity.getTitleKey(), bean.addressName)
            intent.putExtra(NavDestinationActivity.getPoiIdKey(), bean.poiId)
            startActivity(intent)
        }else{
            //跳入搜索界面
            val intent = Intent(requireContext(), LocationSearchActivity::class.java)
            intent.putExtra("TYPE_SET_TYPE", 1)
            //再跳入地址搜索界面
            launcher.launch(intent)
        }
    }

    private fun onCompanySetClick(view: View) {
        //跳入搜索界面
        val intent = Intent(requireContext(), LocationSearchActivity::class.java)
        intent.putExtra("TYPE_SET_TYPE", 1)
        //再跳入地址搜索界面
        launcher.launch(intent)
    }

    /**
     * 设置家的地址[TYPE_SET_TYPE]=0
     */
    private fun onHomeSetClick(view: View) {
        //跳入搜索界面
        val intent = Intent(requireContext(), LocationSearchActivity::class.java)
        intent.putExtra("TYPE_SET_TYPE", 0)
        //再跳入地址搜索界面
        launcher.launch(intent)
    }

    private fun onHomeClick(view: View) {
        /**
         * 先判断家 是否设置了地址
         * 如果没有，则跳入设置家地址
         * 如果设置了，则回到家地址
         */
        val bean = homeAddress
        // Mirror of onCompanyClick: no home address means search with code 0; otherwise navigate
        // to the saved home.
        if (bean == null){
            //跳入搜索界面
            val intent = Intent(requireContext(), LocationSearchActivity::class.java)
            intent.putExtra("TYPE_SET_TYPE", 0)
            //再跳入地址搜索界面
            launcher.launch(intent)
        }else{
            val intent = Intent(this, NavDestinationActivity::class.java)
            intent.putExtra(NavDestinationActivity.getLatLngKey(), LatLng(bean.lat ?: 0.0, bean.lng ?: 0.0))
            intent.putExtra(NavDestinationActivity.getAddressKey(), bean.addressDetail)
            intent.putExtra(NavDestinationActivity.getTitleKey(), bean.addressName)
            intent.putExtra(NavDestinationActivity.getPoiIdKey(), bean.poiId)
            startActivity(intent)
        }
    }

    /**
     * 添加常去地址
     */
    private fun onAddAlwaysAddressClick(view: View) {
        //跳入搜索界面
        val intent = Intent(requireContext(), LocationSearchActivity::class.java)
        // Fills the first free frequent slot: code 5 while slot 1 is empty, otherwise 7 for slot
        // 2.
        if (alwaysAddress1 == null){
            intent.putExtra("TYPE_SET_TYPE", 5)
        }else{
            intent.putExtra("TYPE_SET_TYPE", 7)
        }
        //再跳入地址搜索界面
        launcher.launch(intent)
    }

    /**
     * 选项1设置按钮点击事件
     */
    private fun onAlwaysAddress1Click(view: View) {
        //跳入搜索界面
        val intent = Intent(requireContext(), LocationSearchActivity::class.java)
        intent.putExtra("TYPE_SET_TYPE", 5)
        //再跳入地址搜索界面
        launcher.launch(intent)
    }

    /**
     * 清除常去地点1
     */
    private fun onClearAlwaysAddress1Click(view: View) {
        // Same clearing sequence as slot 2, using code 5.
        LocationPrefs.saveAlways1("")
        alwaysAddress1 = null
        refreshAddressViews()
        postDeleteAddressEvent(5)
    }

    private fun onBackClick(view: View) {
        finish()
    }


    override fun initDataObserver() {
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }
}
