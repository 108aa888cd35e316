package server;

import java.io.File;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Robolectric's class loader setup (a plugin, see META-INF/services), plus: the stand-in server's
 * classes and the Gson trees it keeps are not copied into the sandboxes, so ApiServer.shared() in a
 * test is the run's one server (started by TestServer), the one the app is pointed at.
 */
public class SandboxConfigurer extends AndroidConfigurer {

    public SandboxConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        builder.doNotAcquirePackage("com.google.gson.");
        // The server's classes (stubs/server), not the tests that share their package.
        for (String file : new File("stubs/server").list((dir, name) -> name.endsWith(".java"))) {
            String name = "server." + file.substring(0, file.length() - ".java".length());
            builder.doNotAcquireClass(name).doNotAcquirePackage(name + "$");
        }
    }
}
