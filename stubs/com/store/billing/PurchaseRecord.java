/*
 * Stand-in for the app store's purchase record (the store's billing service is not here). Nothing is bought
 * through it, so it answers unpaid; it keeps no preference, file or setting. Only a test's own call records
 * a purchase.
 */
package com.store.billing;

public final class PurchaseRecord {
    private static boolean purchased;

    private PurchaseRecord() {
    }

    public static boolean isPurchased() {
        return purchased;
    }

    // For tests: the store's answer after a purchase (true) or a refund (false).
    public static void record(boolean bought) {
        purchased = bought;
    }
}
