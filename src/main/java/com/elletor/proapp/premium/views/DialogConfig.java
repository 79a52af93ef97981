/*
 * Shows the premium upsell dialog on every third call while ModUtils.isPackageInstalled reports
 * false, counting calls in a string stored by SharedPreferencesUtil. goToMaketAppPro passes the
 * manifest metadata, converted by ModUtils, to ModUtils.launchToMaketAppPro.
 */
package com.elletor.proapp.premium.views;

import android.content.Context;
import android.util.Log;

public class DialogConfig {
	public static void isShowDialogPremium(Context mcontext) {
		// This must be created before the counter is read, because the getter and setter use
		// static fields that this constructor fills.
		SharedPreferencesUtil spu=new SharedPreferencesUtil(mcontext);
		ModUtils.changerStringtoAsIItoString(ModUtils.getMetaDataInManifest(mcontext));
		if(!ModUtils.isPackageInstalled(mcontext))
		{
			Log.d("isShowDialogPremium", "chua installed");
			// The stored value goes "0" to "1" to "2" on successive calls. On "2" the dialog shows
			// and the counter resets to "0". An absent value reads as "0".
			if(spu.getNumberCountShow().equals("2")){
					DialogPremium dp=new DialogPremium(mcontext);
					dp.show();
					spu.setNumberCountShow("0");
					Log.d("getNumberCountShow", spu.getNumberCountShow());
			}
			else{
				// Integer.parseInt throws NumberFormatException if the stored string is not a
				// whole number.
				spu.setNumberCountShow(""+(Integer.parseInt(spu.getNumberCountShow())+1));
				Log.d("getNumberCountShow2", spu.getNumberCountShow());
			}
		}
		else{
			Log.d("isShowDialogPremium", "installed");
		}
	}
	public static void goToMaketAppPro(Context mContext)
	{
		 String name=ModUtils.changerStringtoPackage(ModUtils.getMetaDataInManifest(mContext));
		 ModUtils.launchToMaketAppPro(mContext, name);
	}
}
