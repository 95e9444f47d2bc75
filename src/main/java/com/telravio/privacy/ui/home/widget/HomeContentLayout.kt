/*
 * Shows two saved-address slots, home and company, with a settings link and three tool shortcuts.
 * loadSavedAddresses reads the addresses as JSON from LocationPrefs and keeps them in memory; the
 * constructor calls it once. Every change to a slot goes through refreshViews, which redraws the
 * button text, the button shape colours and the address line. Button taps go to the Callback: an
 * empty slot asks the host to set it, and a filled slot hands over its AddressBean. Taps do
 * nothing until setListener is called, because every callback goes through a nullable listener.
 */
package com.telravio.privacy.ui.home.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.allen.library.shape.ShapeTextView
import com.bushscan.riding.R
import com.google.gson.Gson
import com.telravio.privacy.ui.home.bean.AddressBean
import com.telravio.privacy.ui.mine.activity.LicensePlateActivity
import com.telravio.privacy.ui.toolbox.CompassFragment
import com.telravio.privacy.ui.toolbox.activity.CalculateDistanceActivity
import unnamed.LocationPrefs
import unnamed.toColor

class HomeContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setListener is called, and taps before that are dropped silently.
     */
    private var listener: Callback? = null
    private var homeAddress: AddressBean? = null
    private var companyAddress: AddressBean? = null
    private var homeAddressView: TextView? = null
    private var companyAddressView: TextView? = null
    private var homeButton: ShapeTextView? = null
    private var companyButton: ShapeTextView? = null

    /**
     * The views must be looked up before loadSavedAddresses runs, because refreshViews writes into
     * them. A missing id leaves the field null, and updates to it are skipped.
     */
    init {
        LinearLayout.inflate(context, R.layout.layout_home_container, this)
        findViewById<View>(R.id.tv_setting).setOnClickListener(::onSettingClick)
        homeAddressView = findViewById<TextView>(R.id.tv_location_home)?.apply {
            isSelected = true
        }
        companyAddressView = findViewById<TextView>(R.id.tv_location_company)?.apply {
            isSelected = true
        }
        homeButton = findViewById(R.id.btn_location_home)
        companyButton = findViewById(R.id.btn_location_company)
        // This assumes the view's context is a FragmentActivity; any other context throws
        // ClassCastException on tap. The fragment is laid over the window content and added to the
        // back stack, so Back removes it.
        findViewById<View>(R.id.tv_1).setOnClickListener {
            (context as FragmentActivity).supportFragmentManager.beginTransaction()
                .add(android.R.id.content, CompassFragment()).addToBackStack(null).commit()
        }
        findViewById<View>(R.id.tv_2).setOnClickListener { context.startActivity(Intent(context, LicensePlateActivity::class.java)) }
        findViewById<View>(R.id.tv_3).setOnClickListener { context.startActivity(Intent(context, CalculateDistanceActivity::class.java)) }
        homeButton?.setOnClickListener(::onHomeClick)
        companyButton?.setOnClickListener(::onCompanyClick)

        loadSavedAddresses()
    }

    private fun onSettingClick(v: View) {
        listener?.onSettingsClick()
    }

    /**
     * The null check is the only state switch here: with no home address the host is asked to set
     * one, otherwise the stored bean is passed on.
     */
    private fun onHomeClick(v: View) {
        if (homeAddress == null) {
            listener?.onHomeSetClick()
        } else {
            listener?.onAddressChosen(homeAddress!!)
        }
    }

    private fun onCompanyClick(v: View) {
        if (companyAddress == null) {
            listener?.onCompanySetClick()
        } else {
            listener?.onAddressChosen(companyAddress!!)
        }
    }

    /**
     * Each slot has two looks. Unset shows the fixed unset labels with a transparent solid fill
     * and a #222222 gradient start. Set shows the go label with a #78F49C solid fill, a
     * transparent gradient start and the bean's addressDetail. Both shape properties are written
     * in each branch, so switching state fully replaces the previous look.
     */
    private fun refreshViews() {
        if (homeAddress == null) {
            homeButton?.text = "设置"
            homeAddressView?.text = "暂无地址"
            homeButton?.shapeBuilder
                ?.setShapeSolidColor(Color.TRANSPARENT)
                ?.setShapeGradientStartColor("#222222".toColor())
                ?.into(homeButton)
        } else {
            homeButton?.text = "前往"
            homeButton?.shapeBuilder
                ?.setShapeSolidColor("#78F49C".toColor())
                ?.setShapeGradientStartColor(Color.TRANSPARENT)
                ?.into(homeButton)
            homeAddressView?.text = homeAddress?.addressDetail
        }

        if (companyAddress == null) {
            companyButton?.text = "设置"
            companyAddressView?.text = "暂无地址"
            companyButton?.shapeBuilder
                ?.setShapeSolidColor(Color.TRANSPARENT)
                ?.setShapeGradientStartColor("#222222".toColor())
                ?.into(companyButton)
        } else {
            companyButton?.text = "前往"
            companyButton?.shapeBuilder
                ?.setShapeSolidColor("#78F49C".toColor())
                ?.setShapeGradientStartColor(Color.TRANSPARENT)
                ?.into(companyButton)
            companyAddressView?.text = companyAddress?.addressDetail
        }
    }

    fun loadSavedAddresses() {
        val gson = Gson()
        val homeJson = LocationPrefs.loadHome()
        // An empty stored string means the slot is unset. A non-empty string is parsed by Gson,
        // which throws on malformed JSON.
        homeAddress =
            if (homeJson.isNotEmpty()) gson.fromJson(homeJson, AddressBean::class.java) else null
        val companyJson = LocationPrefs.loadCompany()
        companyAddress =
            if (companyJson.isNotEmpty()) gson.fromJson(
                companyJson,
                AddressBean::class.java
            ) else null
        refreshViews()
    }

    fun setListener(listener: Callback) {
        this.listener = listener
    }

    /**
     * Null returns the company slot to its unset state. Nothing is written to LocationPrefs here, so
     * a later loadSavedAddresses replaces this value with the stored one.
     */
    fun setLocationCompanyInfo(address: AddressBean?) {
        companyAddress = address
        refreshViews()
    }

    /**
     * Same in-memory-only update as setLocationCompanyInfo, for the home slot.
     */
    fun setLocationHomeInfo(address: AddressBean?) {
        homeAddress = address
        refreshViews()
    }

    interface Callback {
        fun onAddressChosen(address: AddressBean)
        fun onHomeSetClick()
        fun onCompanySetClick()
        fun onSettingsClick()
    }

}
