package valnetor.android.app;

import static org.junit.Assert.assertTrue;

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
}
