// Stand-in for com.swipemenulistview.SwipeMenu from a swipe-menu ListView library (a modified copy
// with no published jar). Called members only, plus the item list SwipeMenuListView reads.
package com.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown behind one row, in order; an item's place in the list is the index reported to
 * the OnMenuItemClickListener.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public void removeAllItem() {
        items.clear();
    }

    List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
