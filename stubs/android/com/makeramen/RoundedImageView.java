// Stand-in for com.makeramen.RoundedImageView from the RoundedImageView library (no jar of it is
// served by a registry). The app only inflates it from XML and uses it as a plain ImageView.
package com.makeramen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView for the avatar; it draws the picture as a plain ImageView does.
 */
public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
