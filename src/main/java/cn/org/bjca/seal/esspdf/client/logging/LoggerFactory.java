/*
 * Adapts java.util.logging to the client's Logger interface: each call wraps the JUL logger named
 * after the given class in an anonymous Logger that forwards every method. error maps to SEVERE,
 * warn to WARNING, debug to FINE and trace to FINEST.
 */
package cn.org.bjca.seal.esspdf.client.logging;

import java.util.logging.Level;

/**
 * Hands out Logger instances written over java.util.logging.
 */
public class LoggerFactory {

    public static Logger getLogger(Class<?> clazz) {
        final java.util.logging.Logger jul = java.util.logging.Logger.getLogger(clazz.getName());
        return new Logger() {
            // The debug and trace checks test the same JUL levels that debug and trace write at,
            // so a guard never hides a message that would have been logged.
            public boolean isDebugEnabled() {
                return jul.isLoggable(Level.FINE);
            }

            public boolean isTraceEnabled() {
                return jul.isLoggable(Level.FINEST);
            }

            public void error(String message, Throwable e) {
                jul.log(Level.SEVERE, message, e);
            }

            public void error(String message) {
                jul.severe(message);
            }

            public void debug(String message) {
                jul.fine(message);
            }

            public void trace(String message) {
                jul.finest(message);
            }

            public void warn(String message) {
                jul.warning(message);
            }
        };
    }
}
