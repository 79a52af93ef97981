/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads): the ready-made template of a
 * native ad: icon, title, body and call to action in a row as high as its Type.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeAdView {
    public enum Type {
        /**
         * This enum offers only HEIGHT_120, whereas the Audience Network SDK's NativeAdView.Type
         * also has HEIGHT_100, HEIGHT_300 and HEIGHT_400.
         */
        HEIGHT_120(120);

        private final int height;

        Type(int height) {
            this.height = height;
        }

        public int getHeight() {
            return this.height;
        }
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (type.getHeight() * density)));
        ImageView icon = new ImageView(context);
        // In this stub the icon is a coloured shape. The SDK instead downloads the image from its
        // address.
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), icon);
        row.addView(icon, new LinearLayout.LayoutParams((int) (64 * density), (int) (64 * density)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(nativeAd.getAdTitle());
        title.setTextColor(Color.BLACK);
        TextView body = new TextView(context);
        body.setText(nativeAd.getAdBody());
        body.setTextColor(Color.DKGRAY);
        texts.addView(title);
        texts.addView(body);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button action = new Button(context);
        action.setText(nativeAd.getAdCallToAction());
        row.addView(action);
        texts.addView(new AdChoicesView(context, nativeAd, true));
        nativeAd.registerViewForInteraction(action);
        return row;
    }
}
