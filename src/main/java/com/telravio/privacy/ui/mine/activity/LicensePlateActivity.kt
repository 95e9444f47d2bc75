/*
 * Looks up the issuing region of a plate from a text asset that is read once, on the first query,
 * and split into words per line. The province is matched by the plate's first character and the
 * city by its second character, a capital letter.
 */
package com.telravio.privacy.ui.mine.activity

import android.os.Bundle
import android.view.View
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.databinding.ActivityLicensePlateBinding

/**
 * 车牌: where a plate such as 浙A12345 was issued, from assets/license_plates.txt. Each line there is
 * a province's abbreviation, its name, then its cities, each its letter codes followed by its name.
 */
class LicensePlateActivity : AdBaseActivity<BaseViewModel<*>, ActivityLicensePlateBinding>() {

    private val provinces by lazy {
        assets.open("license_plates.txt").bufferedReader().readLines().map { it.split(" ") }
    }

    override fun getLayoutId(): Int = R.layout.activity_license_plate

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.toolbar.tvTitle.text = "车牌归属地"
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
        mDataBinding.tvQuery.setOnClickListener {
            // Trimmed and upper-cased first, so "浙b12345" finds the same city as "浙B12345".
            mDataBinding.tvResult.text = lookUp(mDataBinding.etPlate.text.toString().trim().uppercase())
        }
    }

    /** The province and city of [plate], or what is wrong with it. */
    private fun lookUp(plate: String): String {
        if (plate.isEmpty()) return "请输入车牌号"
        val unknown = "未知的车牌前缀：${plate.take(2)}"
        val province = provinces.firstOrNull { it[0] == plate.take(1) } ?: return unknown
        // A city word's leading capitals are its codes. With a line "浙 浙江 A杭州 B宁波", the plate
        // 浙B12345 matches "B宁波" and shows "浙江 宁波"; a one-character plate has no second character
        // and ends as unknown.
        val city = province.drop(2).firstOrNull { plate.getOrNull(1) in it.takeWhile(Char::isUpperCase).toList() }
            ?: return unknown
        // Reached only when the line has a third word, so province[1] exists.
        return "${province[1]} ${city.dropWhile(Char::isUpperCase)}"
    }

    override fun initDataObserver() {}

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar
}
