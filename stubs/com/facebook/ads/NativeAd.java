/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads): a native ad. A load of a non-empty
 * placement id serves an ad made from that id; its images are plain coloured placeholders.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    public enum MediaCacheFlag {
        NONE, ALL
    }

    /** An ad image: its address and size in pixels. */
    public static class Image {
        private final String url;
        private final int width;
        private final int height;

        public Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String getUrl() {
            return this.url;
        }

        public int getWidth() {
            return this.width;
        }

        public int getHeight() {
            return this.height;
        }
    }

    private final String placementId;
    private AdListener adListener;
    private String adTitle;
    private String adSubtitle;
    private String adBody;
    private String adSocialContext;
    private String adCallToAction;
    private Image adIcon;
    private Image adCoverImage;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    static String titleOf(String placementId) {
        return "Ad " + placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        loadAd(MediaCacheFlag.NONE);
    }

    /** The placeholders need no download, so every cache flag loads alike. */
    public void loadAd(MediaCacheFlag flag) {
        AdError.load(this, this.placementId, this.adListener, new Runnable() {
            @Override
            public void run() {
                String id = NativeAd.this.placementId;
                NativeAd.this.adTitle = titleOf(id);
                NativeAd.this.adSubtitle = "Sponsored";
                NativeAd.this.adBody = "An app picked for you from placement " + id + ".";
                NativeAd.this.adSocialContext = id;
                NativeAd.this.adCallToAction = "Install Now";
                NativeAd.this.adIcon = new Image("placeholder://" + id + "/icon", 128, 128);
                NativeAd.this.adCoverImage = new Image("placeholder://" + id + "/cover", 1200, 628);
            }
        });
    }

    public String getAdTitle() {
        return this.adTitle;
    }

    public String getAdSubtitle() {
        return this.adSubtitle;
    }

    public String getAdBody() {
        return this.adBody;
    }

    public String getAdSocialContext() {
        return this.adSocialContext;
    }

    public String getAdCallToAction() {
        return this.adCallToAction;
    }

    public Image getAdIcon() {
        return this.adIcon;
    }

    public Image getAdCoverImage() {
        return this.adCoverImage;
    }

    /** Shows the image's placeholder: a shape of its size, coloured after its address. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFF000000 | (image.getUrl().hashCode() & 0x7F7F7F));
        drawable.setSize(image.getWidth(), image.getHeight());
        imageView.setImageDrawable(drawable);
    }

    /** A tap on the view reports a click; each registration logs an impression. */
    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeAd.this.adListener.onAdClicked(NativeAd.this);
            }
        });
        this.adListener.onLoggingImpression(this);
    }
}
