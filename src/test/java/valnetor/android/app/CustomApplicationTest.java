package valnetor.android.app;

import static org.junit.Assert.assertTrue;

import com.lanrelio.libs.android.main.zbscan.ZBScanServiceProviderImpl;
import com.lanrelio.libs.android.scancode.ZBScanServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import valnetor.android.util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class CustomApplicationTest {
    /** AppContext keeps the first application of the JVM, which may be an earlier test's. */
    @Test
    public void manifestApplicationSetsUpAppContext() {
        assertTrue(AppContext.getApplication() instanceof CustomApplication);
    }

    /** The router finds a compiled @Route class through the app's own service lookup. */
    @Test
    public void routerFindsRouteClasses() {
        assertTrue(ZBScanServiceProvider.getProvider() instanceof ZBScanServiceProviderImpl);
    }
}
