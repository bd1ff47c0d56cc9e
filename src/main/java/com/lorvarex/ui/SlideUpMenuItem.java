package com.lorvarex.ui;

import com.lorvarex.util.StringUtil;

public class SlideUpMenuItem {

    public int id;
    public int iconRes;
    public CharSequence title;

    /**
     * The title text is fetched once, here, through StringUtil.getString, and then kept.
     */
    public SlideUpMenuItem(int id, int titleResource, int iconRes) {
        CharSequence title = StringUtil.getString(titleResource);
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
    }

}
