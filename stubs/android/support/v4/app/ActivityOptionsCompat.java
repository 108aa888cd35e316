/*
 * Stand-in for the old support library's ActivityOptionsCompat, the type of ARouter 1.5.2's
 * Postcard.withOptionsCompat (jetifier renames it to AndroidX's on Gradle builds). A subclass
 * hands its options bundle on through toBundle.
 */
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {

    protected ActivityOptionsCompat() {
    }

    public Bundle toBundle() {
        return null;
    }
}
