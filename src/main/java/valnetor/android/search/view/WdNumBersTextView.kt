/*
 * A text view that loads the regular font file from the app's assets at construction and uses it
 * as its typeface.
 */
package valnetor.android.search.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class WdNumBersTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        val typeface = Typeface.createFromAsset(context.assets, "fonts/wdnumbers.ttf")
        this.typeface = typeface
    }
}
