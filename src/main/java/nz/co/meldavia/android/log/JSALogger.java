/*
 * Declares the logger contract: one logMessage method with no arguments.
 */
package nz.co.meldavia.android.log;

public interface JSALogger {

    void logMessage();
}
