/*
 * Shows one page of bus route plans from the device location to the destination held by the
 * hosting RouterPlanActivity. The direction can be reversed. The query is only sent when the page
 * is lazily loaded. initView must run first, because it creates the RouteSearch and the list
 * adapter that the lazy load and the callback use. The async result comes back through
 * onBusRouteSearched. It is sorted in place according to mode and shown as cards. Tapping a card
 * opens RouterPlanDetailActivity with the card's position and the whole result.
 */
package com.telravio.privacy.ui.router.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.bushscan.riding.R
import com.cssq.base.base.BaseLazyFragment
import com.telravio.privacy.databinding.FragmentRouterPlanPageBinding
import com.telravio.privacy.repository.bean.SearchDestinationBean
import com.telravio.privacy.ui.home.viewmodel.HomeFragmentViewModel
import com.telravio.privacy.ui.router.activity.RouterPlanActivity
import com.telravio.privacy.ui.router.activity.RouterPlanDetailActivity
import com.telravio.privacy.ui.router.adapter.RouterPlanResultAdapter
import unnamed.LocationHelper

class RouterPlanPageFragment : BaseLazyFragment<HomeFragmentViewModel, FragmentRouterPlanPageBinding>(),
    RouteSearch.OnRouteSearchListener {

    /**
     * The mode is sent as the query's strategy argument and also picks the sort: 3 sorts by walk
     * distance, 0 by duration, and any other value keeps the search order.
     */
    private var mode = 0
    /**
     * When this is true, the destination becomes the start and the current location the end.
     */
    private var reversed = false

    private lateinit var listAdapter: RouterPlanResultAdapter
    private lateinit var routeSearch: RouteSearch

    /**
     * This stays null until the first successful search, and card clicks are ignored until then.
     */
    private var routeResult: BusRouteResult? = null

    companion object {
        /**
         * The keys written here must match the ones read back in initView.
         */
        fun newInstance(mode: Int, reversed: Boolean): RouterPlanPageFragment {
            val fragment = RouterPlanPageFragment()
            val args = Bundle()
            args.putInt("ARGUMENT_MODE", mode)
            args.putBoolean("ARGUMENT_SWITCH", reversed)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_router_plan_page

    override fun initView(savedInstanceState: Bundle?) {
        // Without arguments, the mode stays 0 and the direction stays unreversed.
        arguments?.let {
            mode = it.getInt("ARGUMENT_MODE")
            reversed = it.getBoolean("ARGUMENT_SWITCH")
        }
        routeSearch = RouteSearch(requireContext())
        routeSearch.setRouteSearchListener(this)
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        listAdapter = RouterPlanResultAdapter(requireActivity())
        mDataBinding.recyclerView.adapter = listAdapter
        bindItemClick()
    }

    private fun bindItemClick() {
        // The position indexes routeResult.paths directly, because the list was filled from that
        // same list after it was sorted in place.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            if (routeResult != null) {
                // This cast throws if the fragment is hosted by any other activity.
                val activity = activity as RouterPlanActivity
                val bean: SearchDestinationBean? = activity.destination
                val intent = Intent(requireActivity(), RouterPlanDetailActivity::class.java)
                intent.putExtra("ARGUMENT_BUS_LINE_POSITION", position)
                intent.putExtra("ARGUMENT_BUS_RESULT", routeResult)
                intent.putExtra("ARGUMENT_DESTINATION", bean?.name)
                startActivity(intent)
            }
        }
    }

    override fun lazyLoadData() {
        requestRoute()
    }

    private fun requestRoute() {
        // If the location is unknown, the coordinates fall back to 0.0 rather than stopping the
        // query.
        val startPoint = LatLonPoint(
            LocationHelper.getInstance().getLatLng()?.latitude ?: 0.0,
            LocationHelper.getInstance().getLatLng()?.longitude ?: 0.0
        )
        val activity = activity as RouterPlanActivity
        val bean: SearchDestinationBean? = activity.destination
        val endPoint = LatLonPoint(
            bean?.latlng?.latitude ?: 0.0,
            bean?.latlng?.longitude ?: 0.0
        )
        // For example, with reversed true the route runs from the destination to the current
        // location.
        val fromAndTo =
            if (reversed) RouteSearch.FromAndTo(endPoint, startPoint) else RouteSearch.FromAndTo(startPoint, endPoint)

        val query = RouteSearch.BusRouteQuery(
            fromAndTo,
            mode,
            LocationHelper.getInstance().getCityCode(), 0
        )
        // The result arrives later in onBusRouteSearched on this fragment, which registered itself
        // as the listener.
        routeSearch.calculateBusRouteAsyn(query)
    }

    override fun initDataObserver() {

    }

    override fun onBusRouteSearched(result: BusRouteResult?, rCode: Int) {
        // Any other code, or a null path list, leaves both the list and routeResult unchanged.
        if (rCode == 1000) {
            if (result?.paths != null) {
                routeResult = result
                // An empty path list is still stored in routeResult, but the list keeps its
                // previous rows.
                if (result.paths.size > 0) {
                    // Sorted in place so positions match the result handed to the detail screen
                    val paths: MutableList<BusPath> = result.paths
                    if (mode == 3) {
                        if (paths.size > 1) {
                            // The sort is ascending, so walk distances of 800 and 300 are shown in
                            // the order 300, 800.
                            paths.sortWith(WalkDistanceComparator())
                        }
                    } else if (mode == 0) {
                        if (paths.size > 1) {
                            paths.sortWith(DurationComparator())
                        }
                    }
                    listAdapter.setList(paths)
                }
            }
        }
    }

    /**
     * The route callbacks for other travel types are left empty, because this fragment only sends
     * bus queries.
     */
    override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {

    }

    override fun onWalkRouteSearched(result: WalkRouteResult?, rCode: Int) {

    }

    override fun onRideRouteSearched(result: RideRouteResult?, rCode: Int) {

    }

    /**
     * Compares plans by walking distance, smallest first; plans with equal distances keep their
     * order, because sortWith is stable.
     */
    class WalkDistanceComparator : Comparator<BusPath> {
        override fun compare(o1: BusPath, o2: BusPath): Int {
            return compareValues(o1.walkDistance, o2.walkDistance)
        }
    }

    /**
     * Compares plans by total duration, shortest first, and is used when the mode is 0.
     */
    class DurationComparator : Comparator<BusPath> {
        override fun compare(o1: BusPath, o2: BusPath): Int {
            return compareValues(o1.duration, o2.duration)
        }
    }
}
