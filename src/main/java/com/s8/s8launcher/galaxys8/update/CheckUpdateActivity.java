/*
 * Shows one of two screens. When started with the push-message extra, it displays the notice text
 * stored in shared preferences, and its close button counts down the remaining show times.
 * Otherwise it shows a checking message, asks CheckUpdateService for update data and fills itself
 * from the result delivered to updateReceiver. The link buttons open the market or a download page
 * and then finish the activity.
 */
package com.s8.s8launcher.galaxys8.update;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.supports.v7.appcompat.R;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import analytics.ads.event.track.log.AdEventLog;

public class CheckUpdateActivity extends Activity {
    private final String logTag = "hi_CheckUpdateActivity";
    /**
     * Set in onDestroy so that a result arriving after the screen is gone is ignored instead of
     * touching its views.
     */
    boolean destroyed = false;
    Button closeButton;
    TextView contentView;
    Button downloadButton;
    Button marketButton;
    private TextView titleView;
    /**
     * The Handler is created while the activity is constructed on the main thread, so
     * onReceiveResult runs there and may update views directly.
     */
    private ResultReceiver updateReceiver = new ResultReceiver(new Handler()) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (!CheckUpdateActivity.this.destroyed) {
                // Result code 0 carries update data. Code 1 shows a short toast and closes, and
                // any other code closes silently.
                if (resultCode == 1) {
                    Toast.makeText(CheckUpdateActivity.this, R.style.Base_Widget_AppCompat_ListView_DropDown, Toast.LENGTH_SHORT).show();
                    CheckUpdateActivity.this.finish();
                } else if (resultCode != 0) {
                    CheckUpdateActivity.this.finish();
                } else {
                    String changeLog = resultData.getString("change_log");
                    String httpUrl = resultData.getString("http_url");
                    String marketUrl = resultData.getString("market_url");
                    boolean isLatest = resultData.getBoolean("is_latest");
                    // When the app is already up to date only the message changes, and the buttons
                    // keep their initial state.
                    if (isLatest) {
                        CheckUpdateActivity.this.contentView.setText(R.style.Base_Widget_AppCompat_ListView_Menu);
                        return;
                    }
                    if (changeLog != null) {
                        CheckUpdateActivity.this.contentView.setText(Html.fromHtml(changeLog));
                        // With a change log shown the close button is hidden. The market and
                        // download buttons, when their URLs are present, remain as the ways to
                        // leave besides back.
                        CheckUpdateActivity.this.closeButton.setVisibility(View.GONE);
                    }
                    // Each link button appears only for a non-empty URL, so either, both or
                    // neither may show.
                    if (!TextUtils.isEmpty(marketUrl)) {
                        CheckUpdateActivity.this.marketButton.setVisibility(View.VISIBLE);
                        CheckUpdateActivity.this.marketButton.setText(2131231092);
                        CheckUpdateActivity.this.marketButton.setOnClickListener(new MarketLinkListener(CheckUpdateActivity.this, marketUrl));
                    }
                    if (!(TextUtils.isEmpty(httpUrl))) {
                        CheckUpdateActivity.this.downloadButton.setVisibility(View.VISIBLE);
                        CheckUpdateActivity.this.downloadButton.setText(R.style.Base_AlertDialog_AppCompat);
                        CheckUpdateActivity.this.downloadButton.setOnClickListener(new HttpLinkListener(CheckUpdateActivity.this, httpUrl));
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdEventLog.Log("Ads_Position_CheckUpdateActivity");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2130968626);
        this.titleView = (TextView) findViewById(2131755175);
        this.contentView = (TextView) findViewById(2131755176);
        this.closeButton = (Button) findViewById(2131755177);
        this.downloadButton = (Button) findViewById(2131755178);
        this.marketButton = (Button) findViewById(2131755179);
        // Push-message mode returns early and never starts an update check.
        if (getIntent().getBooleanExtra("extra_push_message", false)) {
            SharedPreferences supportPrefs = SharedPrefs.getInstance(this).getPreferences();
            String msg = supportPrefs.getString("notice_show_msg", "");
            this.titleView.setText(R.style.TextAppearance_AppCompat_Display2);
            this.contentView.setText(msg);
            this.closeButton.setOnClickListener(new NoticeCloseListener(this, supportPrefs));
            return;
        }
        this.titleView.setText(R.style.Base_Widget_AppCompat_RatingBar);
        this.contentView.setText(R.style.Base_Widget_AppCompat_SeekBar);
        this.closeButton.setOnClickListener(new ActivityCloseListener(this));
        // The boolean true and the use_cache extra, which defaults to false, are passed on
        // unchanged; the outcome comes back through updateReceiver.
        CheckUpdateService.checkUpdate(this, true, getIntent().getBooleanExtra("use_cache", false), this.updateReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        super.onDestroy();
    }
}
