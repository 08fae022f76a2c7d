/*
 * Screen that adds nothing to its base activity; onCreate only defers to the superclass.
 */
package com.quaralia.zjebs.actys;

import android.os.Bundle;

import com.quaralia.mobileoa.actys.MOABaseActivity;

public class ZJOnlinePayActivity extends MOABaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
