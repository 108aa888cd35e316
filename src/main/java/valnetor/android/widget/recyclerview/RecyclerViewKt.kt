package valnetor.android.widget.recyclerview

import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ij0

fun RecyclerView.addItemDivider(block: ij0<in ItemDivider.Builder, Unit>): ItemDivider {
    val builder = ItemDivider.Builder(context)
    block.h(builder)
    val divider = builder.build()
    addItemDecoration(divider)
    return divider
}

/**
 * 清除所有 RecyclerView 的装饰器
 */
fun RecyclerView.clearItemDecorations(){
  val count = itemDecorationCount
  repeat(count){
    // Always removes index 0, since each removal shifts the rest down; the count is read once
    // beforehand.
    removeItemDecorationAt(0)
  }
}
