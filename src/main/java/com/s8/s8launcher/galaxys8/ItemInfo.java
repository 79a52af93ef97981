package com.s8.s8launcher.galaxys8;

// An item the launcher shows, known by its id.
public class ItemInfo {
    public long id;
    public CharSequence title;
}
