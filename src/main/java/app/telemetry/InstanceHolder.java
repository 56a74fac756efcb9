/*
 * A single process-wide AnalyticsInstance, created when this class is first initialized.
 */
package app.telemetry;

import core.AnalyticsInstance;

public final class InstanceHolder {
    public static final AnalyticsInstance sharedInstance = new AnalyticsInstance();
}
