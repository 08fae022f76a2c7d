// Stand-in for com.swipemenulistview.SwipeMenuListView from a swipe-menu ListView library (a
// modified copy with no published jar; this one adds setSwipeRefreshLayout and a void
// onMenuItemClick). Called members only.
package com.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A ListView whose rows slide left on a horizontal swipe to show a menu built by the
 * SwipeMenuCreator; a tap on a menu item reports the row and the item. Without a creator it is a
 * plain ListView.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Told which data row (position in the adapter) and which menu item (index) was tapped.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private SwipeRefreshLayout refreshLayout;
    private final int touchSlop;

    private float downX;
    private float downY;
    private int startScroll;
    /** The row under the finger for the current gesture, null when it is not a menu row. */
    private MenuRow touchRow;
    /** The row whose menu is shown, if any. */
    private MenuRow openRow;
    private boolean swiping;
    private boolean verticalGesture;
    private boolean swallowGesture;
    private boolean refreshDisabledBySwipe;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /**
     * The refresh layout is switched off while a row is being swiped, so it cannot take the
     * gesture, and switched back on afterwards.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (menuCreator != null) {
            switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                if (openRow != null && !onOpenMenu(ev)) {
                    // A touch anywhere but on the shown menu only closes it.
                    closeOpenRow();
                    swallowGesture = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipeIfHorizontal(ev)) {
                    return true;
                }
                break;
            default:
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (menuCreator == null) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (swallowGesture) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swallowGesture = false;
            }
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && startSwipeIfHorizontal(ev)) {
            // The list drops its pending tap and long press.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        switch (action) {
        case MotionEvent.ACTION_MOVE:
            int scroll = startScroll + (int) (downX - ev.getX());
            touchRow.scrollTo(Math.max(0, Math.min(scroll, touchRow.menuWidth())), 0);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            endSwipe();
            break;
        default:
            break;
        }
        return true;
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        verticalGesture = false;
        swallowGesture = false;
        touchRow = rowAt((int) downX, (int) downY);
        startScroll = touchRow == null ? 0 : touchRow.getScrollX();
    }

    private boolean startSwipeIfHorizontal(MotionEvent ev) {
        if (swiping || verticalGesture || swallowGesture || touchRow == null) {
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        if (dy > touchSlop && dy >= dx) {
            // The list scrolls; this gesture opens no menu.
            verticalGesture = true;
            return false;
        }
        if (dx > touchSlop && dx > dy) {
            swiping = true;
            if (refreshLayout != null && refreshLayout.isEnabled() && !refreshLayout.isRefreshing()) {
                refreshLayout.setEnabled(false);
                refreshDisabledBySwipe = true;
            }
            return true;
        }
        return false;
    }

    private void endSwipe() {
        // In this stub the distance alone decides: the row opens when dragged past half the menu's
        // width, whereas the library also opens it on a quick fling.
        if (touchRow.getScrollX() > touchRow.menuWidth() / 2) {
            if (openRow != null && openRow != touchRow) {
                closeOpenRow();
            }
            // The row jumps straight to open or shut here, where the library slides it with a
            // scroller animation.
            touchRow.scrollTo(touchRow.menuWidth(), 0);
            openRow = touchRow;
        } else {
            touchRow.scrollTo(0, 0);
            if (openRow == touchRow) {
                openRow = null;
            }
        }
        swiping = false;
        if (refreshDisabledBySwipe) {
            refreshDisabledBySwipe = false;
            refreshLayout.setEnabled(true);
        }
    }

    private boolean onOpenMenu(MotionEvent ev) {
        return touchRow == openRow && ev.getX() >= openRow.getRight() - openRow.getScrollX();
    }

    private void closeOpenRow() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    private MenuRow rowAt(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    /**
     * Hands every call on to the caller's adapter; while a creator is set, each row view is put
     * into a MenuRow.
     */
    private class MenuAdapter implements ListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (menuCreator == null) {
                return adapter.getView(position, convertView instanceof MenuRow ? null : convertView,
                        parent);
            }
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null || row.content != content) {
                row = new MenuRow(getContext(), content);
            }
            if (row == openRow) {
                openRow = null;
            }
            row.scrollTo(0, 0);
            row.position = position;
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }

    /**
     * One list row: the adapter's view at full width with the menu buttons laid out to its right.
     * Scrolling the row to the left shows the menu.
     */
    private class MenuRow extends ViewGroup {

        final View content;
        final SwipeMenu menu = new SwipeMenu();
        final LinearLayout menuView;
        int position;

        MenuRow(Context context, View content) {
            super(context);
            this.content = content;
            addView(content);
            menuCreator.create(menu);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                ImageView button = new ImageView(context);
                button.setBackground(item.getBackground());
                if (item.getIcon() != 0) {
                    button.setImageResource(item.getIcon());
                }
                button.setScaleType(ImageView.ScaleType.CENTER);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeOpenRow();
                        scrollTo(0, 0);
                        if (menuItemClickListener != null) {
                            menuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
        }

        int menuWidth() {
            return menuView.getMeasuredWidth();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams lp = content.getLayoutParams();
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            content.layout(0, 0, width, height);
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
        }
    }
}
