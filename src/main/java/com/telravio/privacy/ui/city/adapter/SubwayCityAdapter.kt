/*
 * Binds a list of city-name strings into rows and highlights the row whose text equals
 * selectedCity with a blue gradient and white text, while every other row gets a white background
 * and grey text. A row tap reports the row view, its string, its current layout position and a
 * fixed 0 to the listener given at construction. Setting selectedCity does not redraw rows by
 * itself; a row shows the new choice only when it is bound again.
 */
package com.telravio.privacy.ui.city.adapter

import android.graphics.Color
import android.widget.TextView
import com.allen.library.shape.ShapeLinearLayout
import com.bushscan.riding.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telravio.privacy.ui.base.adapter.BaseAdapter

class SubwayCityAdapter (
    private val itemClickListener: BaseAdapter.ItemChildClickListener<String>
) :
    BaseAdapter<String>() {

    init {
        initItemTypes()
    }

    /**
     * Matched by plain string equality against each bound item, so only an identical name is
     * highlighted.
     */
    var selectedCity = "北京市"

    override fun getItemLayout(): Int {
        return R.layout.item_subway_city_list
    }

    override fun bindItem(holder: BaseViewHolder, item: String?) {
        // The item is captured at bind time, but layoutPosition is read when the tap happens, so
        // it reflects any later moves.
        holder.itemView.setOnClickListener {
            itemClickListener.onItemChildClick(
                holder.itemView,
                item,
                holder.layoutPosition,
                0
            )
        }

        val tvCityName = holder.itemView.findViewById<TextView>(R.id.tvName)
        val shapeLayout = holder.itemView.findViewById<ShapeLinearLayout>(R.id.clContent)

        tvCityName.text = item

        // Both branches set text colour and gradient, so a recycled row never keeps the highlight
        // of the row it showed before.
        if (item == selectedCity) {
            tvCityName.setTextColor(Color.parseColor("#FFFFFFFF"))

            // If the layout has no shape builder, the chain yields null and the background is left
            // as it was.
            val shapeBuilder = shapeLayout.shapeBuilder
                ?.setShapeGradientStartColor(Color.parseColor("#7AB3F4"))
                ?.setShapeGradientEndColor(Color.parseColor("#276CFC"))

            shapeBuilder?.into(shapeLayout)
        } else {
            tvCityName.setTextColor(Color.parseColor("#FF9E9E9E"))
            val shapeBuilder = shapeLayout.shapeBuilder
                ?.setShapeGradientStartColor(Color.parseColor("#FFFFFFFF"))
                ?.setShapeGradientEndColor(Color.parseColor("#FFFFFFFF"))
            shapeBuilder?.into(shapeLayout)
        }
    }
}
