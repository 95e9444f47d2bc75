/*
 * Keeps expense records as one JSON map in MMKV under the key "cost", keyed by month strings in
 * yyyy-MM form, with each value a list of CostItem. Every read goes through loadCostMap, and each
 * change reloads the whole map, edits it and saves it back as JSON, so there is no cached copy to
 * keep in sync. Totals are summed with BigDecimal and returned as strings.
 */
package unnamed

import com.cssq.base.util.MMKVUtil
import com.didichuxing.doraemonkit.util.GsonUtils
import com.didichuxing.doraemonkit.util.TimeUtils
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat

object CostRecords {

    /**
     * 删除消费记录
     * @param month 精确到月的日期
     * @param costBean 消费记录
     */
    fun removeCost(month: String, costBean: CostItem) {
        // Entries are matched by equals and every equal entry is removed, not only the first; an
        // unknown month leaves the map as it was, and an emptied list stays under its key.
        val map = loadCostMap()
        map[month]?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() == costBean) {
                    iterator.remove()
                }
            }
        }
        val json = GsonUtils.toJson(map)
        MMKVUtil.save("cost", json)
    }

    /**
     * 已保存的消费记录 Map 的 Gson 类型
     */
    class CostMapTypeToken : TypeToken<MutableMap<String, MutableList<CostItem>>>()

    fun loadCostMap(): MutableMap<String, MutableList<CostItem>> {
        val json = MMKVUtil.get("cost", "")
        return if (json.isNotEmpty()) {
            // The TypeToken keeps the generic types so Gson builds CostItem lists instead of
            // untyped maps.
            GsonUtils.fromJson(json, CostMapTypeToken().type)
        } else {
            mutableMapOf()
        }
    }

    fun getTodayDate(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return TimeUtils.getNowString(simpleDateFormat)
    }


    fun getCurrentMonth(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM")
        return TimeUtils.getNowString(simpleDateFormat)
    }

    /**
     * 获取当月的消费记录总额
     */
    fun getMonthTotal(): String {
        val map = loadCostMap()
        // Rescaling to two places after each addition turns a running sum of 1.005 into 1.00 under
        // HALF_DOWN; with no records the sum stays the unscaled zero and is returned as "0".
        var totalAmount: BigDecimal = 0.toBigDecimal()
        if (map.containsKey(getCurrentMonth())) {
            val itemList: MutableList<CostItem> = map.getValue(getCurrentMonth())
            itemList.forEach {
                totalAmount = totalAmount.plus(it.amount.toBigDecimal())
                totalAmount = totalAmount.setScale(2, RoundingMode.HALF_DOWN) // 保留两位小数
            }
        }

        return totalAmount.toPlainString()
    }

    /**
     * 获取当天的消费记录总额
     */
    fun getTodayTotal(): String {
        val map = loadCostMap()
        var totalAmount: BigDecimal = 0.toBigDecimal()

        // Only the current month's list is scanned, because addCost files records under the month
        // of the call; a record counts when its date equals the yyyy-MM-dd string from
        // getTodayDate.
        map[getCurrentMonth()]?.let {
            for (cost in it) {
                if (cost.date == getTodayDate()) {
                    totalAmount = totalAmount.plus(cost.amount.toBigDecimal())
                    totalAmount = totalAmount.setScale(2, RoundingMode.HALF_DOWN) // 保留两位小数
                }
            }
        }

        return totalAmount.toString()
    }

    /**
     * 按天获取记录
     * @param costDay 精确到天的日期
     */
    fun getCostsByDay(costDay: String): List<CostItem> {
        val costs = mutableListOf<CostItem>()
        val map = loadCostMap()
        // Every month is scanned because the day is compared against each record's date field
        // rather than used as a key.
        for ((_, value) in map) {
            value.forEach {
                if (it.date == costDay) {
                    costs.add(it)
                }
            }
        }
        return costs
    }

    /**
     * 获取全部的消费记录总额
     */
    fun getAllTotal(): String {
        val map = loadCostMap()
        var totalAmount: BigDecimal = 0.toBigDecimal()
        for ((_, value) in map) {
            value.forEach {
                totalAmount = totalAmount.plus(it.amount.toBigDecimal())
                totalAmount = totalAmount.setScale(2, RoundingMode.HALF_DOWN)
            }
        }
        return totalAmount.toPlainString()
    }

    /**
     * 添加消费记录
     */
    fun addCost(costBean: CostItem) {
        val map = loadCostMap()
        // The record goes under the month of the call, not under its own date field, so removeCost
        // and getTodayTotal must use that same month key to find it.
        val month = getCurrentMonth()
        if (map.containsKey(month)) {
            map[month]?.add(costBean)
        } else {
            map[month] = mutableListOf(costBean)
        }
        val json = GsonUtils.toJson(map)
        MMKVUtil.save("cost", json)
    }

}
