/*
 * Builds the non-null view for one banner item from its context, position and data.
 */
package valnetor.android.widget.loopbanner;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public interface BannerViewFactory<D> {
    @NonNull
    View createView(@NonNull Context context, int position, D data);
}
