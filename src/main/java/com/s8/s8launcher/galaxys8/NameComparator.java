package com.s8.s8launcher.galaxys8;

import java.text.Collator;
import java.util.Comparator;

final class NameComparator implements Comparator {
    final AppsListPage owner;

    NameComparator(AppsListPage owner) {
        this.owner = owner;
    }

    public final int compare(Object obj, Object obj2) {
        ItemInfo item = (ItemInfo) obj;
        ItemInfo item2 = (ItemInfo) obj2;
        Collator instance = Collator.getInstance();
        return instance.compare(item.title.toString().trim(), item2.title.toString().trim());
    }
}
