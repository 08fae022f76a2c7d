// Stand-in for com.swipemenulistview.SwipeMenuCreator from a swipe-menu ListView library (a modified
// copy with no published jar). Called members only.
package com.swipemenulistview;

/**
 * Fills the menu of one row; SwipeMenuListView calls it once for each row view it makes.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
