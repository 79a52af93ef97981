package com.elletor.proapp.premium.views;

import android.app.Activity;
import android.os.Bundle;

/** Example of the premium prompt: while the pro package is absent, every third start shows it. */
public class PremiumExampleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogConfig.isShowDialogPremium(this);
    }
}
