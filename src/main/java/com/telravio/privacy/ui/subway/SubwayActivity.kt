/*
 * Shows a subway map page in a WebView loaded from a bundled asset, with JavaScript enabled and a
 * bridge object exposed to the page as "webJs". The title shows the stored city name, and tapping
 * it opens the city list. On each resume the WebView is resumed, and the page's resumeCity
 * function is called with the stored city id when that id differs from the one last sent.
 */
package com.telravio.privacy.ui.subway

import android.os.Bundle
import com.bushscan.riding.R
import com.cssq.ad.util.clickDelay
import com.cssq.base.base.AdBaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.telravio.privacy.databinding.FragmentSubwayBinding
import com.telravio.privacy.ui.city.SubwayCityListActivity
import com.telravio.privacy.ui.city.viewmodel.SubwayCityViewModel
import unnamed.CityStore
import unnamed.WebJsInterface

class SubwayActivity : AdBaseActivity<SubwayCityViewModel, FragmentSubwayBinding>() {

    /**
     * Holds the city id last sent to the page. Because it starts empty, the first onResume sends
     * any non-empty stored id.
     */
    private var currentCity = ""
    override fun getLayoutId(): Int = R.layout.fragment_subway

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.run {
            ImmersionBar.with(this@SubwayActivity).titleBar(mDataBinding.titleBar).init()

            mDataBinding.tvCity.clickDelay {
                SubwayCityListActivity.start(requireContext(), CityStore.getCityName())
            }

            mDataBinding.ivBack.setOnClickListener {
                finish()
            }
            val settings = mDataBinding.webView.settings

            settings.javaScriptEnabled = true

            mDataBinding.webView.addJavascriptInterface(WebJsInterface(ResumeCallback()), "webJs")
            mDataBinding.webView.loadUrl("file:///android_asset/subway.html")
        }
    }

    override fun initDataObserver() {

    }

    // The page's resume signal needs no handling here.
    class ResumeCallback : WebJsInterface.Callback {
        override fun resume() {
        }
    }

    override fun onPause() {
        super.onPause()
        mDataBinding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mDataBinding.webView.onResume()

        // Reload the map in the page only when the selected city changed.
        if (currentCity != CityStore.getCityId()) {
            currentCity = CityStore.getCityId()
            mDataBinding.webView.evaluateJavascript("javascript:resumeCity('${currentCity}')", null)
        }


        // Refreshed on every resume, so a city chosen in the list appears on return.
        mDataBinding.tvCity.text = CityStore.getCityName()
    }
}
