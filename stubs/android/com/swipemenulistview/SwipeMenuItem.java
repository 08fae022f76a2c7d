// Stand-in for com.swipemenulistview.SwipeMenuItem from a swipe-menu ListView library (a modified
// copy with no published jar). Called members only, plus the getters SwipeMenuListView reads.
package com.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's menu: a background, a width in px and an icon.
 */
public class SwipeMenuItem {

    private Drawable background;
    private int width;
    private int icon;

    /** The context is not kept: the list builds the item's view with its own. */
    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    Drawable getBackground() {
        return background;
    }

    int getWidth() {
        return width;
    }

    int getIcon() {
        return icon;
    }
}
