/*
 * Binds the window-phone screen's views to its activity. Each required view is looked up in the
 * source, cast to its field's type and stored. The search button is wired to searchClick through a
 * debouncing click listener. reset clears the same three fields so they no longer hold views.
 */
package com.quaralia.wssb.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBWindowPhoneActivity$$ViewInjector<T extends MSBWindowPhoneActivity> implements ButterKnife.Injector<T> {
    /**
     * 注入
     * @param finder  注入工具
     * @param target  目标类
     * @param source  源  (目标类对象,这里是泛形)
     */
	@Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; each find comes before its cast, which checks the view against
        // the field's declared type.
        View view;//操作对象
        view = finder.findRequiredView(source, R.id.msb_window_swipeRefreshLayout ,"field 'mSwipeLayout'");
        target.mSwipeLayout = finder.castView(view, R.id.msb_window_swipeRefreshLayout ,"field 'mSwipeLayout'");//实际属性, mSwipeLayout 类型转换
        view = finder.findRequiredView(source, R.id.msb_window_listview ,"field 'listView'");
        target.listView = finder.castView(view, R.id.msb_window_listview ,"field 'listView'");//实际属性, listView 类型转换
        view = finder.findRequiredView(source, R.id.etKeyWord ,"field 'searchEdit'");
        target.searchEdit = finder.castView(view, R.id.etKeyWord ,"field 'searchEdit'");//实际属性, searchEdit 类型转换
        view = finder.findRequiredView(source, R.id.btSearch ,"method 'searchClick'");
        // The debouncing listener ignores repeated clicks in quick succession, so one tap starts
        // one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.searchClick();
            }
        }); // ,注解方法
    }

    @Override
    public void reset(T target) {
        target.mSwipeLayout = null;
        target.listView = null;
        target.searchEdit = null;
    }
}
