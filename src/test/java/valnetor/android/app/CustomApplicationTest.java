package valnetor.android.app;

import static org.junit.Assert.assertSame;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import valnetor.android.util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class CustomApplicationTest {
    @Test
    public void manifestApplicationSetsUpAppContext() {
        assertSame(ApplicationProvider.getApplicationContext(), AppContext.getApplication());
    }
}
