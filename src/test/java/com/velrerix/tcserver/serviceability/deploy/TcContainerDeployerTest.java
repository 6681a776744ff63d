/*
 * Tests TcContainerDeployer as a Tomcat lifecycle listener by capturing what it logs through
 * java.util.logging into a list and comparing that list with the expected messages. Each test gets
 * its listener from the helper, which attaches the capturing handler, then drives events through a
 * real server or directly.
 */
package com.velrerix.tcserver.serviceability.deploy;

import static org.junit.Assert.assertEquals;

import java.util.*;
import java.util.logging.*;
import org.apache.catalina.Lifecycle;
import org.apache.catalina.LifecycleEvent;
import org.apache.catalina.core.StandardEngine;
import org.apache.catalina.core.StandardServer;
import org.junit.Test;

public class TcContainerDeployerTest {
    /**
     * Filled only by the handler added in listener(); JUnit creates a new test instance per test.
     */
    private final List<String> logged = new ArrayList<>();

    private TcContainerDeployer listener() {
        // First, so the class's static Log holds the (weakly kept) JUL logger set up below.
        TcContainerDeployer listener = new TcContainerDeployer();
        Logger logger = Logger.getLogger(TcContainerDeployer.class.getName());
        // FINE lets low-level messages reach the handler instead of being filtered out.
        logger.setLevel(Level.FINE);
        logger.addHandler(new Handler() {
            public void publish(LogRecord r) { logged.add(r.getMessage()); }
            public void flush() {}
            public void close() {}
        });
        return listener;
    }

    @Test
    public void logsServerStartAndStopOnly() throws Exception {
        StandardServer server = new StandardServer();
        server.addLifecycleListener(listener());
        server.start();
        server.stop();
        // The server fires more lifecycle events than start and stop, yet only these two messages
        // may appear.
        assertEquals(List.of("Debug: hq-deployer.start", "Debug: hq-deployer.stop"), logged);
    }

    @Test
    public void logsErrorForNonServerSource() {
        // The event source is an engine, not a server, which should produce the error message.
        listener().lifecycleEvent(new LifecycleEvent(new StandardEngine(), Lifecycle.START_EVENT, null));
        assertEquals(List.of("Error: exception in lifecycle listener."), logged);
    }
}
