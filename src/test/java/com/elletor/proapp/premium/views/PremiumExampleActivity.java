package com.elletor.proapp.premium.views;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Example of the premium prompt: while the pro package is absent, every third start shows it. */
public class PremiumExampleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Premium prompt example");
        setContentView(text);
        DialogConfig.isShowDialogPremium(this);
    }
}
