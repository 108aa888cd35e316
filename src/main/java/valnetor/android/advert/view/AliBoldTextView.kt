/*
 * A TextView that always draws its text in the typeface loaded from the bundled asset
 * fonts/AlibabaPuHuiTi.otf.
 */
package valnetor.android.advert.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class AliBoldTextView(
        context: Context,
        attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    init {
        typeface = Typeface.createFromAsset(context.assets, "fonts/AlibabaPuHuiTi.otf")
    }
}
