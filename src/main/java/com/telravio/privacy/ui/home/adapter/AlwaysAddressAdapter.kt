/*
 * Binds saved address rows to the item_address_always layout. convert picks an icon, a title and
 * the address text from each AlwaysAddressBean's type, then setListener wires three clicks to
 * callbacks that the owner assigns. Types 0 to 2 are fixed slots that show an add prompt until
 * searchName is filled, while type 3 shows its own name.
 */
package com.telravio.privacy.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telravio.privacy.databinding.ItemAddressAlwaysBinding
import com.telravio.privacy.db.table.AlwaysAddressBean
import unnamed.gone
import unnamed.visible
import com.bushscan.riding.R

class AlwaysAddressAdapter protected constructor() :
    BaseQuickAdapter<AlwaysAddressBean, BaseDataBindingHolder<ItemAddressAlwaysBinding>>(R.layout.item_address_always, null) {

    /**
     * These callbacks are lateinit and must be assigned before any row is tapped; a click before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var onPrimaryAction: (Int) -> Unit
    lateinit var onSecondaryAction: (Int) -> Unit
    lateinit var onItemAction: (AlwaysAddressBean, Int) -> Unit

    /**
     * Listeners are set again on every bind because holders are recycled. The position is read
     * from holder.layoutPosition when the click happens, so it reflects where the row sits at that
     * moment, while item is the bean captured at this bind.
     */
    private fun ItemAddressAlwaysBinding.setListener(holder: BaseDataBindingHolder<ItemAddressAlwaysBinding>, item: AlwaysAddressBean) {
        tvEdit.setOnClickListener {
            onPrimaryAction(holder.layoutPosition)
        }

        tvDelete.setOnClickListener {
            onSecondaryAction(holder.layoutPosition)
        }
        llEdit.setOnClickListener {
            onItemAction(item, holder.layoutPosition)
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemAddressAlwaysBinding>,
        item: AlwaysAddressBean,
    ) {
        holder.dataBinding?.apply {
            val searchName = item.searchName
            val title: String
            when (item.type) {
                0 -> {
                    title = "家"
                    ivAddress.setImageResource(R.drawable.ic_address_type0)
                    tvTitle.text = title
                    // An empty searchName marks the slot as unset: the row shows an add prompt and
                    // tvDelete gets gone(), so no delete action is offered.
                    if (searchName.isEmpty()) {
                        tvAddress.text = "添加家庭地址"
                        tvDelete.gone()
                    } else {
                        tvAddress.text = item.searchAddress
                        tvDelete.visible()
                    }
                }
                1 -> {
                    title = "公司"
                    ivAddress.setImageResource(R.drawable.ic_address_type1)
                    tvTitle.text = title
                    if (searchName.isEmpty()) {
                        tvAddress.text = "添加公司地址"
                        tvDelete.gone()
                    } else {
                        tvAddress.text = item.searchAddress
                        tvDelete.visible()
                    }
                }
                2 -> {
                    title = "学校"
                    ivAddress.setImageResource(R.drawable.ic_address_type2)
                    tvTitle.text = title
                    if (searchName.isEmpty()) {
                        tvAddress.text = "添加学校地址"
                        tvDelete.gone()
                    } else {
                        tvAddress.text = item.searchAddress
                        tvDelete.visible()
                    }
                }
                // Type 3 has no empty check: its title comes from searchName and tvDelete is
                // always visible. A type outside 0 to 3 changes none of these views, so only the
                // listeners below are rebound.
                3 -> {
                    ivAddress.setImageResource(R.drawable.ic_address_type3)
                    tvTitle.text = item.searchName
                    tvAddress.text = item.searchAddress
                    tvDelete.visible()
                }
            }
            setListener(holder, item)
        }
    }


}
