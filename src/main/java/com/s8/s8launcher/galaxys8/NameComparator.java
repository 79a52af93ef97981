/*
 * Orders launcher items by trimmed title using the default locale's Collator, so sorting follows
 * locale rules rather than raw character codes. An item whose title is null throws
 * NullPointerException.
 */
package com.s8.s8launcher.galaxys8;

import java.text.Collator;
import java.util.Comparator;

final class NameComparator implements Comparator {
    final AppsListPage owner;

    NameComparator(AppsListPage owner) {
        this.owner = owner;
    }

    public final int compare(Object first, Object second) {
        ItemInfo firstItem = (ItemInfo) first;
        ItemInfo secondItem = (ItemInfo) second;
        return Collator.getInstance().compare(firstItem.title.toString().trim(), secondItem.title.toString().trim());
    }
}
