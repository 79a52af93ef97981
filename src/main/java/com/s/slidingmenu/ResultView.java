package com.s.slidingmenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// The overlay a tool opens: its app's icon, title and text on a dimmed cover. Back or a tap closes it.
public final class ResultView extends LinearLayout implements View.OnClickListener
{
    public ResultView(Context context, MoreApp app)
    {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCC000000);
        setOnClickListener(this);
        Resources resources = getResources();
        String pkg = context.getPackageName();
        ImageView icon = new ImageView(context);
        icon.setImageResource(resources.getIdentifier(app.getIcon(), "drawable", pkg));
        addView(icon);
        addText(resources.getString(resources.getIdentifier(app.getIcon(), "string", pkg)), 22);
        addText(resources.getString(resources.getIdentifier(app.getIcon() + "_text", "string", pkg)), 16);
    }

    private void addText(String text, int size)
    {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 16, 32, 0);
        addView(view);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if(event.getKeyCode() != KeyEvent.KEYCODE_BACK)
            return super.dispatchKeyEvent(event);
        if(event.getAction() == KeyEvent.ACTION_UP)
            close();
        return true;
    }

    @Override
    public void onClick(View view)
    {
        close();
    }

    private void close()
    {
        ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(this);
    }
}
