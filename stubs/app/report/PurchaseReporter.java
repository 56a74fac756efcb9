// Stand-in for the analytics vendor's purchase report (ByteDance AppLog game-report helper, not served by any
// registry here). There is no analytics server: each reported purchase is kept in memory.
package app.report;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseReporter {
    private static final List<String[]> purchases = new ArrayList<>();

    private PurchaseReporter() {
    }

    public static synchronized void trackPurchase(String name, String id, String method, String amount) {
        purchases.add(new String[]{name, id, method, amount});
    }
}
