/*
 * Keeps a show counter as a string in a private SharedPreferences file named after the
 * application. The constructor fills static fields that the static getter and setter use. Each new
 * instance replaces them.
 */
package com.elletor.proapp.premium.views;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

	private static String SPNAME;
	private static Context mcontext;
	public static SharedPreferences.Editor mEditor;
	public static SharedPreferences mSP;

	/**
	 * This is the preference key under which the counter is stored, not the counter's value.
	 */
	final private static String numberCountShow = "1";

	public SharedPreferencesUtil(Context mContext) {
		mcontext = mContext;
		SPNAME = ModUtils.getApplicationName(mcontext);
		mSP = mcontext.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
		mEditor = mSP.edit();
	}

	public static void setNumberCountShow(String value) {
		mEditor.putString(numberCountShow, value);
		// commit writes synchronously before returning.
		mEditor.commit();
	}

	public static String getNumberCountShow() {
		String number = mSP.getString(numberCountShow, "0");
		return number;
	}
}
