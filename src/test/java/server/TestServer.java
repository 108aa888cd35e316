package server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stand-in server for the whole test run (surefire listener, see pom.xml), before any
 * test loads the app's classes, and points the app at it through ApiServer.PROPERTY.
 */
public class TestServer extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        ApiServer.shared();
    }
}
