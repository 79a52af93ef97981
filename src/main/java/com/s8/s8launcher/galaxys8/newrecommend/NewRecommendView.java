/*
 * Root layout that turns a Back key press into the close broadcast, so the overlay window, which
 * has no activity behind it, can be dismissed with Back. The key event still goes through the
 * normal dispatch afterwards.
 */
package com.s8.s8launcher.galaxys8.newrecommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class NewRecommendView extends RelativeLayout {
	
	public NewRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	public NewRecommendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NewRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public NewRecommendView(Context context) {
        super(context);
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	// Only ACTION_DOWN is checked, so one press sends one broadcast rather than two.
    	if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			NewInstallNotifyService.sendCloseBroadcast(getContext());
		}
    	return super.dispatchKeyEvent(event);
    }
}
