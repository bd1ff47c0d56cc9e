package com.lorvarex.ui;

import com.lorvarex.util.StringUtil;

public class SlideUpMenuItem {

    public int colorResource;
    public int iconResource;
    public CharSequence title;

    /**
     * The title text is fetched once, here, through StringUtil.getString, and then kept.
     */
    public SlideUpMenuItem(int iconResource, int titleResource, int colorResource) {
        CharSequence title = StringUtil.getString(titleResource);
        this.colorResource = colorResource;
        this.iconResource = iconResource;
        this.title = title;
    }

}
