/*
 * Keeps a saved queue number and the sound and vibration reminder switches, all stored as config
 * values. The submit label's text doubles as the mode of the number field. With 确定 the field is
 * editable, and a tap saves a non-empty number and locks the field. With 修改 the field is locked,
 * and a tap unlocks it. onCreate picks the starting mode from the stored number. It then registers
 * toggle listeners that write "1" or "0", and finally sets each toggle from its stored value.
 */
package com.quaralia.wssb.actys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.EpointToast;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.zcw.togglebutton.ToggleButton;

/**
 * 描述：办事人员-提醒设置
 */
public class MSBBsrsRemindActivity extends MOABaseActivity {
    @InjectView(R.id.bsrs_remind_pdh)
    EditText etPdh;
    @InjectView(R.id.bsrs_remind_submit)
    TextView tvSubmit;
    @InjectView(R.id.bsrs_remind_sound)
    ToggleButton tbSound;
    @InjectView(R.id.bsrs_remind_zd)
    ToggleButton tbShake;//震动


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_bsrs_remindactivity);
        getNbBar().nbTitle.setText("提醒设置");
        String queueno = FrmDBService.getConfigValue(MSBConfigKeys.USER_QUEUENO);//已保存的排队号
        if (TextUtils.isEmpty(queueno)) {
            tvSubmit.setText("确定");
            etPdh.setEnabled(true);
        } else {
            etPdh.setText(queueno);
            etPdh.setEnabled(false);
            tvSubmit.setText("修改");
        }


        //音量值设置，为1时开启声音
        tbSound.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                FrmDBService.setConfigValue("MOAConfigKeys_MESSAGEPUSH_SET_SOUND", on ? "1" : "0");
            }
        });
        //震动值设置，为1时开启震动
        tbShake.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                FrmDBService.setConfigValue("MOAConfigKeys_MESSAGEPUSH_MESSAGEPUSH_SET_VIBA", on ? "1" : "0");
            }
        });


        initShake();
        initSound();
    }

    private void initShake() {
        // Only the exact string "1" turns the toggle on; a missing or any other stored value
        // leaves it off.
        if ("1".equals(FrmDBService.getConfigValue("MOAConfigKeys_MESSAGEPUSH_MESSAGEPUSH_SET_VIBA"))) {
            tbShake.setToggleOn();
        } else {
            tbShake.setToggleOff();
        }
    }

    private void initSound() {
        // Same rule as initShake: only a stored "1" means on.
        if ("1".equals(FrmDBService.getConfigValue("MOAConfigKeys_MESSAGEPUSH_SET_SOUND"))) {
            tbSound.setToggleOn();
        } else {
            tbSound.setToggleOff();
        }
    }

    @OnClick(R.id.bsrs_remind_submit)
    public void onClickSubmit(View v) {
        String pdh = etPdh.getText().toString();
        // The label text is the mode flag, so the 确定/修改 strings here must stay identical to the
        // ones set in onCreate and in the branches below.
        if ("确定".equals(tvSubmit.getText().toString())) {
            hideSoftInput(v);
            if (TextUtils.isEmpty(pdh)) {
                EpointToast.showShort(this, "请输入排队号");
                return;
            }
            // The number is stored exactly as typed, without trimming, and this is the value
            // onCreate reads back on the next visit.
            etPdh.setText(pdh);
            etPdh.setEnabled(false);
            tvSubmit.setText("修改");
            FrmDBService.setConfigValue(MSBConfigKeys.USER_QUEUENO, pdh);
        } else {
            tvSubmit.setText("确定");
            etPdh.setEnabled(true);
            // pdh is the current field text, so the cursor lands after the last character and
            // editing continues at the end.
            etPdh.setSelection(pdh.length());
        }
    }

    protected void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method reports being active. The tapped
        // view's window token identifies which window to hide it from.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }


}
