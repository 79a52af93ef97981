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
		this.message=message;
		initViews();
	}

	/**
	 * Each call adds a new overlay window and replaces the static reference, so only the newest
	 * one stays reachable.
	 */
	public static void ShowCleanView(Context context) {
		windowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		clearnView=new ClearnView(context);
		windowManager.addView(clearnView, getCoverLayoutParams0());
	}
	
	public static void ShowCleanView(Context context,String message) {
		windowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		clearnView=new ClearnView(context,message);
		windowManager.addView(clearnView, getCoverLayoutParams0());
	}

	/**
	 * The overlay covers the full screen, is translucent, dims what is behind it by 0.1, and keeps
	 * the soft keyboard hidden.
	 */
	public static WindowManager.LayoutParams getCoverLayoutParams0() {
		WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
		localLayoutParams.type = 2;
		localLayoutParams.flags =WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		localLayoutParams.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
		localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		localLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		localLayoutParams.format = PixelFormat.TRANSLUCENT;
		localLayoutParams.y = 0;
		localLayoutParams.softInputMode=WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
		localLayoutParams.dimAmount=0.1f;
		return localLayoutParams;
	}
	
	private void initViews() {
		// -1 is MATCH_PARENT in both directions, and the same params are reused for the backdrop
		// image.
		LayoutParams	localLayoutParam=new RelativeLayout.LayoutParams(-1, -1);
		setLayoutParams(localLayoutParam);
		
		ivBG=new ImageView(getContext());
		ivBG.setLayoutParams(localLayoutParam);
		ivBG.setBackgroundColor(Color.BLACK);
		ivBG.setAlpha(0.7f);
		addView(ivBG);
		// An empty message selects the one-argument ShowNativeAds, and any other message is passed
		// through.
		if(message.equals("")){
			FbNativeAdsClean.ShowNativeAds(this);
		}
		else {
			FbNativeAdsClean.ShowNativeAds(this,message);
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag =true;
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				this.setVisibility(View.GONE);
				((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(this);
				windowManager = null;
				break;
			default:
				flag=super.dispatchKeyEvent(event);
				break;
		}
		return flag;
	}
}
