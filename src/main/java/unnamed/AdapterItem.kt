package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A list row: [itemType] 0 is an ad slot, 1 a data row holding [data]. */
class AdapterItem(override val itemType: Int, val data: Any?) : MultiItemEntity
