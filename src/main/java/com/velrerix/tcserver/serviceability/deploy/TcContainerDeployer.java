/*
 * Tomcat lifecycle listener that, for each event it receives, records the emitting component as
 * the server and writes a debug log line on start and stop events. Events of any other type only
 * update the stored server reference.
 */
package com.velrerix.tcserver.serviceability.deploy;

import org.apache.catalina.Lifecycle;
import org.apache.catalina.LifecycleEvent;
import org.apache.catalina.LifecycleListener;
import org.apache.catalina.Server;
import org.apache.juli.logging.Log;
import org.apache.juli.logging.LogFactory;

/**
 * Lifecycle listener attached to the server; logs its start and stop events.
 */
public final class TcContainerDeployer 
    implements LifecycleListener {

    private static Log log = LogFactory.getLog(TcContainerDeployer.class);

    private String homeBase = null;
    private Server server = null;

    public String getHomeBase() {
        return this.homeBase;
    }

    public void setHomeBase(String homeBase) {
        this.homeBase = homeBase;
    }

    public void lifecycleEvent(LifecycleEvent event) {
        // Identify the server we are associated with
        try {
            // If the listener is attached to a component that is not a Server, the cast fails, an
            // error is logged and the event is skipped. The field is overwritten on every event.
            server = (Server) event.getLifecycle();
        } catch (ClassCastException e) {
            log.error("Error: exception in lifecycle listener.", e);
            return;
        }

        // Event types are compared by string equality, so only the exact start and stop constants
        // trigger the logging methods.
        if (event.getType().equals(Lifecycle.START_EVENT))
            start();
        else if (event.getType().equals(Lifecycle.STOP_EVENT))
            stop();
    }
    
    private void start() {
        // The debug check skips the logging call entirely when debug output is disabled.
        if (log.isDebugEnabled()) {
            log.debug("Debug: hq-deployer.start");
        }
    }

    private void stop() {
        if (log.isDebugEnabled()) {
            log.debug("Debug: hq-deployer.stop");
        }
    }
}
