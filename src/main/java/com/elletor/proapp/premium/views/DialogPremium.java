/*
 * Dialog that hosts a PremiumView with no title bar and a transparent window background, so the
 * view's own rounded background forms the frame. Cancel dismisses it. Apply passes the package
 * name taken from manifest metadata to ModUtils.launchToMaketAppPro and then dismisses.
 */
package com.elletor.proapp.premium.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class DialogPremium extends Dialog {
	Context mContext;
	View dialog;
	/**
	 * Only this constructor sets mContext, and onCreate builds PremiumView and the launch target
	 * from it.
	 */
	public DialogPremium(Context context) {
		super(context);
		this.mContext=context;
	}

	  protected DialogPremium(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
	    super(context, cancelable, cancelListener);
	  }
	  
	  public DialogPremium(Context context, int themeResId) {
		  super(context, themeResId);
	}
	  
	  @Override
	protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  // requestWindowFeature has to come before setContentView, or the window rejects it.
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  final PremiumView dialogPremium = new PremiumView(mContext);
	      // The transparent window lets the corners of the view's own background drawable show.
	      getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	      dialogPremium.setListener(new PremiumView.Listener() {
			
			@Override
			public void clickCancel() {
				dismiss();
			}

			@Override
			public void clickApply() {
				launcherToMaker(mContext, ModUtils.changerStringtoPackage(ModUtils.getMetaDataInManifest(mContext)));
				dismiss();
			}

		});
		  dialog = getWindow().getDecorView().findViewById(android.R.id.content);
	      setContentView(dialogPremium);
	  }
	  
	  @Override
	  protected void onStart() {
	    super.onStart();
	  }
	public static void launcherToMaker(Context c, String name){
		ModUtils.launchToMaketAppPro(c, name);
	}
	
}
