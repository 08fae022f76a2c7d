/*
 * Binds the consult form's department row, department label, phone, title and content fields to
 * its activity. It wires two clicks: the department row opens the department picker through
 * commintBm, and the submit button sends the form through commintTxt. reset clears the five fields
 * but not the listeners.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBZiXunTouSuActiviy$$ViewInjector<T extends MSBZiXunTouSuActiviy> implements ButterKnife.Injector<T> {
    /**
     * 注入
     * @param finder  注入工具
     * @param target  目标类
     * @param source  源  (目标类对象,这里是泛形)
     */
	@Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;//操作对象
        // This one view is both a field and a click target, so its description names both, and the
        // same lookup feeds the cast and the listener.
        view = finder.findRequiredView(source, R.id.msb_zixun_bm_ll ,"field 'llBm' and method 'commintBm'");
        target.llBm = finder.castView(view, R.id.msb_zixun_bm_ll ,"field 'llBm'");//实际属性, llBm 类型转换
        // target is final so the anonymous listener can call back into the activity; the debounce
        // keeps a fast double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.commintBm();
            }
        });
        view = finder.findRequiredView(source, R.id.msb_zixun_bm ,"field 'tvBM'");
        target.tvBM = finder.castView(view, R.id.msb_zixun_bm ,"field 'tvBM'");//实际属性, tvBM 类型转换
        view = finder.findRequiredView(source, R.id.msb_zixun_phone ,"field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.msb_zixun_phone ,"field 'etPhone'");//实际属性, etPhone 类型转换
        view = finder.findRequiredView(source, R.id.msb_zixun_title ,"field 'etTitle'");
        target.etTitle = finder.castView(view, R.id.msb_zixun_title ,"field 'etTitle'");//实际属性, etTitle 类型转换
        view = finder.findRequiredView(source, R.id.msb_zixun_et ,"field 'editText'");
        target.editText = finder.castView(view, R.id.msb_zixun_et ,"field 'editText'");//实际属性, editText 类型转换
        // The submit button is not stored, only given a listener.
        view = finder.findRequiredView(source, R.id.msb_zixun_btn ,"method 'commintTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.commintTxt();
            }
        }); // ,注解方法
    }

    @Override
    public void reset(T target) {
        target.llBm = null;
        target.tvBM = null;
        target.etPhone = null;
        target.etTitle = null;
        target.editText = null;
    }
}
