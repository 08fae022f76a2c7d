/*
 * Displays one common question. onCreate sets the layout and title, then fills the injected tvName
 * and tvAnswer from the name and answer extras, putting the answer below a label line.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;

public class MSBShiXiangQusetionActivity extends MOABaseActivity {

    @InjectView(R.id.question_name)TextView tvName;
    @InjectView(R.id.question_answer)TextView tvAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_shixiang_qusetionactivity);
        getNbBar().nbTitle.setText("常见问题");
        tvName.setText(getIntent().getStringExtra("name"));
        tvAnswer.setText("回答:\n" + getIntent().getStringExtra("answer"));
    }
}
