/*
 * Builds the upsell layout in code: a vertical LinearLayout holding a title, an image, a message,
 * and a horizontal row with cancel and upgrade image buttons. Drawables are looked up by name
 * through ModUtils. Button taps are forwarded to the Listener given to setListener. The click
 * handlers call it without a null check, so it must be set before either button can be tapped.
 */
package com.elletor.proapp.premium.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PremiumView extends LinearLayout {
	private Context mContext;

	public PremiumView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	/**
	 * setBackground(Drawable) exists only from API 16, which this annotation marks for lint.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void init() {
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackground(ModUtils.getDrawableByName(mContext, "background_round"));
		ViewGroup.LayoutParams lRoot = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		this.setLayoutParams(lRoot);
		// title
		TextView txvTitle = new TextView(mContext);
		txvTitle.setText("Premium Pack");
		ViewGroup.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		((LayoutParams) params1).setMargins(80, 60, 80, 0);
		txvTitle.setTextColor(Color.RED);
		// This later call overrides the red set just above, so the title is drawn in the parsed
		// colour.
		txvTitle.setTextColor(Color.parseColor("#FFFFD000"));
		txvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		txvTitle.setTextSize(36);
		txvTitle.setLayoutParams(params1);

		// content
		ImageView imageView = new ImageView(mContext);
		imageView.setImageDrawable(ModUtils.getDrawableByName(mContext, "img_ads"));
		// params1 is shared with the title, so the image gets the same full width and the 80, 60,
		// 80, 0 margins. Editing one changes both.
		imageView.setLayoutParams(params1);

		ViewGroup.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		((LayoutParams) params2).setMargins(80, 30, 80, 30);
		TextView txvContent = new TextView(mContext);
		txvContent.setText("Upgrade App To Pro,\n Remove Ads");
		txvContent.setTextColor(Color.RED);
		txvContent.setGravity(Gravity.CENTER_HORIZONTAL);
		// As with the title, this overrides the earlier red.
		txvContent.setTextColor(Color.parseColor("#808080"));
		txvContent.setTextSize(20);

		txvContent.setLayoutParams(params2);

		// group button
		ViewGroup.LayoutParams paramsChilden = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LinearLayout lllayout = new LinearLayout(mContext);
		lllayout.setOrientation(LinearLayout.HORIZONTAL);
		// With a weight sum of 1 and each button at 0.5, the two buttons split the row's width
		// equally.
		lllayout.setWeightSum(1);
		lllayout.setGravity(Gravity.CENTER_HORIZONTAL);

		lllayout.setBackground(ModUtils.getDrawableByName(mContext, "background_round_children"));

		lllayout.setLayoutParams(paramsChilden);

		// The same params4 object is given to both buttons.
		LayoutParams params4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params4.weight = 0.5f;

		ImageButton imageButtonCancel = new ImageButton(mContext);
		imageButtonCancel.setLayoutParams(params4);
		imageButtonCancel.setImageDrawable(ModUtils.getDrawableByName(mContext, "cancel_to_upgrade"));
		imageButtonCancel.setBackgroundColor(Color.TRANSPARENT);
		// The 70 px padding on every side shrinks the drawable inside the button's area.
		imageButtonCancel.setPadding(70, 70, 70, 70);

		ImageButton imageButtonUpgrade = new ImageButton(mContext);
		imageButtonUpgrade.setLayoutParams(params4);
		imageButtonUpgrade.setImageDrawable(ModUtils.getDrawableByName(mContext, "apply_to_upgrade"));
		imageButtonUpgrade.setBackgroundColor(Color.TRANSPARENT);
		imageButtonUpgrade.setPadding(70, 70, 70, 70);

		lllayout.addView(imageButtonCancel);
		lllayout.addView(imageButtonUpgrade);

		// end group button

		imageButtonUpgrade.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Throws NullPointerException if setListener was never called.
				mListener.clickApply();

			}
		});
		imageButtonCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.clickCancel();
			}
		});

		// The order of addView sets the top-to-bottom order: title, image, message, buttons.
		addView(txvTitle);
		addView(imageView);
		addView(txvContent);
		addView(lllayout);
	}

	Listener mListener;

	public interface Listener {
		void clickCancel();

		void clickApply();
	}

	public void setListener(Listener listener) {
		mListener = listener;
	}
}
