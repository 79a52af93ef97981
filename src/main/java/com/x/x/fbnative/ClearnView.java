/*
 * Full-screen overlay added straight to the WindowManager: a 70% opaque black backdrop over which
 * FbNativeAdsClean places native ads, with or without a message. The static ShowCleanView methods
 * create the view and add it with getCoverLayoutParams0, and the back key removes it. The static
 * fields keep only the latest window manager and view, so each call replaces the earlier
 * references.
 */
package com.x.x.fbnative;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ClearnView extends RelativeLayout {
	private ImageView ivBG;
	private static WindowManager windowManager;
	private String message="";
	private static ClearnView clearnView;
	
	public ClearnView(Context context) {
		super(context);
		initViews();
	}
	public ClearnView(Context context, String message) {
		super(context);
		// message has to be set before initViews, which picks the ad call by it. The one-argument
		// constructor leaves it "".
		this.message=message;
		initViews();
	}

	public static void ShowCleanView(Context context) {
		windowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		clearnView=new ClearnView(context);
		// Each call adds a new window. Earlier overlays stay attached until back is pressed on
		// them.
		windowManager.addView(clearnView, getCoverLayoutParams0());
	}
	
	public static void ShowCleanView(Context context,String message) {
		windowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		clearnView=new ClearnView(context,message);
		windowManager.addView(clearnView, getCoverLayoutParams0());
	}

	public static WindowManager.LayoutParams getCoverLayoutParams0() {
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		// An application-type window needs a window token, which a window manager obtained from an
		// Activity context supplies.
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		// The dim only darkens what lies behind the overlay, and dimAmount sets its strength to
		// 0.1.
		layoutParams.flags =WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		layoutParams.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		// A translucent format keeps the backdrop's alpha see-through.
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.y = 0;
		layoutParams.softInputMode=WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
		layoutParams.dimAmount=0.1f;
		return layoutParams;
	}
	
	private void initViews() {
		// The same params are reused for the backdrop image.
		LayoutParams	layoutParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(layoutParams);
		
		ivBG=new ImageView(getContext());
		ivBG.setLayoutParams(layoutParams);
		ivBG.setBackgroundColor(Color.BLACK);
		ivBG.setAlpha(0.7f);
		addView(ivBG);
		// The empty default means the one-argument constructor always takes this branch.
		if(message.equals("")){
			FbNativeAdsClean.ShowNativeAds(this);
		}
		else {
			FbNativeAdsClean.ShowNativeAds(this,message);
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled =true;
		switch (event.getKeyCode()) {
			// Back is consumed: the overlay is hidden and removed from its own context's window
			// manager. Every other key goes to the normal dispatch.
			case KeyEvent.KEYCODE_BACK:
				this.setVisibility(View.GONE);
				((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(this);
				// Only windowManager is cleared; clearnView still refers to the removed view.
				windowManager = null;
				break;
			default:
				handled=super.dispatchKeyEvent(event);
				break;
		}
		return handled;
	}
}
