package stubs.server;

import org.junit.rules.ExternalResource;

/** Starts the server stand-in around a test class and points the app's server setting, pp.server, at it. */
public final class StubServerRule extends ExternalResource {

    public final StubServer server = new StubServer();
    public String root;

    @Override
    protected void before() throws Exception {
        root = server.start();
        System.setProperty("pp.server", root);
    }

    @Override
    protected void after() {
        server.stop();
    }
}
