package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A list row: [itemType] picks its layout (an ad slot is 0 in the BaseAdapter lists, 2 in the
 * nearby station list; 1 is a data row holding [data]).
 */
class AdapterItem(override val itemType: Int, val data: Any?) : MultiItemEntity
