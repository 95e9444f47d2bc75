/*
 * Supplies the tabs of a RecyclerTabLayout. A selected tab is drawn bold at 16sp with its
 * indicator visible, and any other tab is drawn normal at 14sp with the indicator gone. Tapping a
 * different tab moves the attached view pager and records the new selectedIndex, and rows restyle
 * when they are next bound, since bind only runs from onBindViewHolder.
 */
package com.telravio.privacy.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bushscan.riding.R
import com.telravio.privacy.databinding.ItemHomeTabLayoutBinding
import com.telravio.privacy.ui.home.RecyclerTabLayout
import com.telravio.privacy.ui.home.bean.HomeTabBean
import unnamed.TextStyleUtil
import unnamed.toColor

class HomeTabAdapter protected constructor() : RecyclerTabLayout.Adapter<HomeTabAdapter.HomeTabHolder>(null) {
    val context: Context? = null
    /**
     * getItemCount and onBindViewHolder read this, so it must be assigned before the list is laid
     * out, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var tabs: List<HomeTabBean>
    private var selectedIndex = 0


    /**
     * The click lambda captures position at bind time, which is why the lint warning is
     * suppressed. It stays correct only while tabs are not moved or inserted without a rebind.
     */
    override fun onBindViewHolder(holder: HomeTabHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.binding.root.setOnClickListener{
            // Tapping the tab that is already selected is ignored, so the pager is not told to
            // reselect its current page.
            if (selectedIndex != position) {
                // viewPager is inherited from RecyclerTabLayout.Adapter; changing its page is what
                // switches the content under the tab strip.
                viewPager.currentItem = position
                selectedIndex = position
            }
        }
        holder.bind(tabs[position], selectedIndex == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeTabHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        val itemBinding = DataBindingUtil.inflate<ItemHomeTabLayoutBinding>(inflater, R.layout.item_home_tab_layout, parent, false)
        return HomeTabHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    inner class HomeTabHolder(val binding: ItemHomeTabLayoutBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(tab: HomeTabBean, selected: Boolean) {
            binding.tvName.setText(tab.name)
            if (selected) {
                binding.tvName.setTextColor("".toColor())
                TextStyleUtil.bold(binding.tvName)
                binding.tvName.textSize = 16f
                binding.indicator.visibility = View.VISIBLE
            } else {
                binding.tvName.setTextColor("".toColor())
                TextStyleUtil.normal(binding.tvName)
                binding.tvName.textSize = 14f
                binding.indicator.visibility = View.GONE
            }
            // Applies the binding at once so the new style shows within this bind, not on a later
            // frame.
            binding.executePendingBindings()
        }
    }
}
