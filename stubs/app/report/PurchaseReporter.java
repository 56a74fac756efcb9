// Stand-in for the analytics vendor's purchase report (ByteDance AppLog game-report helper, not served by any
// registry here). There is no analytics server: a reported purchase goes nowhere.
package app.report;

public final class PurchaseReporter {
    private PurchaseReporter() {
    }

    public static void trackPurchase(String name, String id, String method, String amount) {
    }
}
