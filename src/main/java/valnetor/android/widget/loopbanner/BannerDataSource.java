/*
 * Supplies an item count and a non-null item for each position.
 */
package valnetor.android.widget.loopbanner;

import androidx.annotation.NonNull;

public interface BannerDataSource {
    int getCount();

    @NonNull
    Object getItem(int position);
}
