package com.s.slidingmenu;

// An app the tools row offers. Its name is the name of its icon (drawable) and of its title (string);
// its text is the string name + "_text". An ad app's slot is filled by a native ad instead.
public final class MoreApp
{
    private final String name;
    private final boolean ads;

    MoreApp(String name, boolean ads)
    {
        this.name = name;
        this.ads = ads;
    }

    public boolean isAds()
    {
        return ads;
    }

    public String getIcon()
    {
        return name;
    }
}
