/*
 * Checks under Robolectric that the manifest's application starts up and that every route in the
 * generated ARouter tables resolves through EasyRouter. The routing test loads the root table and
 * instantiates each group class it lists, merging their routes into one map. It then checks each
 * entry by type: a provider route must yield a service of its destination class, and any other
 * route must start an activity of that class from the application. The providers table is read
 * separately, so every service can also be looked up by its interface type.
 */
package valnetor.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alipay.deviceid.module.support.EasyRouter;
import com.lanrelio.libs.android.support.router.api.ServiceProvider;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import valnetor.android.util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class CustomApplicationTest {
    /** AppContext keeps the first application of the JVM, which may be an earlier test's. */
    @Test
    public void manifestApplicationSetsUpAppContext() {
        assertTrue(AppContext.getApplication() instanceof CustomApplication);
    }

    /** Every page and service of the route tables the start registers is found by its path, each service also by its interface. */
    @Test
    @SuppressWarnings("unchecked")
    public void routerFindsEveryRoute() throws Exception {
        // The root table maps each group name to a group class, so the groups are instantiated by
        // reflection and their routes merged into one map.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        ((IRouteRoot) table("Root$$app")).loadInto(groups);
        Map<String, RouteMeta> routes = new HashMap<>();
        for (Class<? extends IRouteGroup> group : groups.values()) group.getConstructor().newInstance().loadInto(routes);
        // This is a lower bound: adding routes keeps the test passing, while a group whose routes
        // fail to load drops the total below 18 and fails it.
        assertTrue(routes.size() >= 18);
        Application app = RuntimeEnvironment.getApplication();
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            String path = route.getKey();
            Class<?> destination = route.getValue().getDestination();
            if (route.getValue().getType() == RouteType.PROVIDER) {
                // The path is the assertion message, so a failure names the route.
                assertTrue(path, destination.isInstance(EasyRouter.getServiceByPath(path)));
            } else {
                EasyRouter.route(path).navigateFrom(app);
                // Queued main-looper work is drained before the started activity is read.
                ShadowLooper.idleMainLooper();
                Intent next = shadowOf(app).getNextStartedActivity();
                // A null intent is compared as null against the class name, so a route that starts
                // nothing fails with its path instead of throwing.
                assertEquals(path, destination.getName(), next == null ? null : next.getComponent().getClassName());
            }
        }
        Map<String, RouteMeta> providers = new HashMap<>();
        ((IProviderGroup) table("Providers$$app")).loadInto(providers);
        for (Map.Entry<String, RouteMeta> provider : providers.entrySet()) {
            // Provider table keys are interface class names, so each is loaded as a class and the
            // service is looked up by type rather than by path.
            Class<ServiceProvider> type = (Class<ServiceProvider>) Class.forName(provider.getKey());
            assertTrue(provider.getKey(), provider.getValue().getDestination().isInstance(EasyRouter.getService(type)));
        }
    }

    private static Object table(String name) throws Exception {
        // Builds the generated table class name under ARouter's routes package; for example,
        // Root$$app becomes ARouter$$Root$$app.
        return Class.forName("com.alibaba.android.arouter.routes.ARouter$$" + name).getConstructor().newInstance();
    }
}
