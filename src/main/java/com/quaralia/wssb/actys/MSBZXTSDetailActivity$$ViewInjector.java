/*
 * Binds the consult detail screen's question and answer text views to its activity, failing with
 * the quoted description if a view is missing; reset clears both fields.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class MSBZXTSDetailActivity$$ViewInjector<T extends MSBZXTSDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * 注入
     * @param finder  注入工具
     * @param target  目标类
     * @param source  源  (目标类对象,这里是泛形)
     */
	@Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // No click handlers are bound here, so target need not be final as it is in the other
        // injectors.
        View view;//操作对象
        view = finder.findRequiredView(source, R.id.msb_question_name ,"field 'tvName'");
        target.tvName = finder.castView(view, R.id.msb_question_name ,"field 'tvName'");//实际属性, tvName 类型转换
        view = finder.findRequiredView(source, R.id.msb_question_answer ,"field 'tvAnswer'");
        target.tvAnswer = finder.castView(view, R.id.msb_question_answer ,"field 'tvAnswer'");//实际属性, tvAnswer 类型转换
    }

    @Override
    public void reset(T target) {
        target.tvName = null;
        target.tvAnswer = null;
    }
}
