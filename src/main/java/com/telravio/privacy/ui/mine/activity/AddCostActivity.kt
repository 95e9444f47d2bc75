/*
 * Records one travel expense. The screen offers eight category frames, each with a label, and the
 * user picks one, enters an amount and a note of up to 15 characters by its counter, then saves.
 * The chosen category is tracked by its position in costCategoryViews, and that position picks the
 * icon stored with the cost. saveCost rejects amounts that are not above zero after rounding.
 * Otherwise it adds a CostItem to CostRecords and finishes the screen.
 */
package com.telravio.privacy.ui.mine.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.didichuxing.doraemonkit.util.TimeUtils
import com.telravio.privacy.databinding.ActivityAddCostBinding

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat

import unnamed.CostItem
import unnamed.CostRecords

class AddCostActivity : AdBaseActivity<BaseViewModel<*>, ActivityAddCostBinding>() {

    /**
     * This default matches the selection of index 0 made at the end of initView, so saving without
     * tapping a category stores the cost_gj icon.
     */
    private var selectedIconRes = R.drawable.cost_gj
    /**
     * Position i here and position i in costLabelViews are the same category, so
     * updateCategorySelection can highlight a frame and its label with one index.
     */
    private var costCategoryViews = mutableListOf<View>()
    private var costLabelViews = mutableListOf<View>()
    private var selectedIndex = 0

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.apply {
            costCategoryViews.addAll(
                listOf(
                    categoryFrame1,
                    categoryFrame2,
                    categoryFrame3,
                    categoryFrame4,
                    categoryFrame5,
                    categoryFrame6,
                    categoryFrame7,
                    categoryFrame8
                )
            )
            costLabelViews.addAll(
                listOf(
                    categoryLabel1,
                    categoryLabel2,
                    categoryLabel3,
                    categoryLabel4,
                    categoryLabel5,
                    categoryLabel6,
                    categoryLabel7,
                    categoryLabel8
                )
            )

            toolbar.tvTitle.text = "出行花费"
            dateText.text = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd HH:mm"))
            costTipsInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The counter shows the current note length against 15, for example "7/15" for
                    // seven characters.
                    counterText.text = "${s?.length}/15"
                }
            })
            toolbar.ivBack.setOnClickListener { closeOnClick() }
            saveButton.setOnClickListener { saveCost() }
            costCategoryViews.forEach {
                it.setOnClickListener {
                    // indexOf finds the tapped frame's position, and each frame appears once in
                    // the list, so the position is unique.
                    updateCategorySelection(costCategoryViews.indexOf(it))
                    selectedIndex = costCategoryViews.indexOf(it)
                    // Positions 0 to 6 map to their own icons. Position 7, the last frame, falls
                    // to else and gets cost_qt.
                    selectedIconRes = when (costCategoryViews.indexOf(it)) {
                        0 -> R.drawable.cost_gj
                        1 -> R.drawable.cost_dt
                        2 -> R.drawable.cost_dc
                        3 -> R.drawable.cost_danc
                        4 -> R.drawable.cost_hc
                        5 -> R.drawable.cost_fj
                        6 -> R.drawable.cost_yl
                        else -> {
                            R.drawable.cost_qt
                        }
                    }
                }
            }
            // Highlights the first frame and label so the screen opens in a state that matches the
            // default selectedIconRes.
            updateCategorySelection(0)
        }
    }

    override fun initDataObserver() {
    }

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun getLayoutId(): Int = R.layout.activity_add_cost

    private fun closeOnClick() {
        finish()
    }

    private fun saveCost() {
        // The text becomes a Double and is rounded to two decimals. For example, "3.456" becomes
        // 3.46, and "0.004" becomes 0.00. Empty or non-numeric text becomes 0.0.
        val money =
            BigDecimal(mDataBinding.amountInput.text?.toString()?.toDoubleOrNull() ?: 0.0)
                .setScale(2, RoundingMode.HALF_DOWN).toDouble()
        // This check catches negative input, unparsable input and amounts that round down to 0.00,
        // and in each case nothing is saved.
        if (money <= 0) {
            showToast("请输入正确的花费")
            return
        }
        // The amount is parsed and rounded the same way again, so it equals money. An empty note
        // box stores 无.
        var cost = CostItem(
            selectedIconRes,
            BigDecimal(mDataBinding.amountInput.text?.toString()?.toDoubleOrNull() ?: 0.0)
                .setScale(
                    2,
                    RoundingMode.HALF_DOWN
                ).toDouble(), mDataBinding.costTipsInput.text?.toString().orEmpty().ifEmpty { "无" },
            TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd")),
            TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd HH:mm"))
        )
        // The cost carries a day-only string and a day-plus-minute string, both read at save time.
        // They can differ from dateText, which was set when the screen opened.
        CostRecords.addCost(cost)
        showToast("保存成功")
        finish()
    }

    /**
     * Selects only the frame and label at index and deselects all others. An index outside 0 to 7
     * deselects everything.
     */
    private fun updateCategorySelection(index: Int) {
        mDataBinding.apply {
            costCategoryViews.forEach {
                it.isSelected = costCategoryViews.indexOf(it) == index
            }
            costLabelViews.forEach {
                it.isSelected = costLabelViews.indexOf(it) == index
            }
        }
    }
}
