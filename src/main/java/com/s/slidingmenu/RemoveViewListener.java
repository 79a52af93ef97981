package com.s.slidingmenu;

import android.content.Context;
import android.view.View;

import com.s8.s8launcher.galaxys8.util.ThemeUtils;

final class RemoveViewListener implements android.view.View.OnClickListener
{
    final View viewToRemove;

    final ToolsView owner;

    RemoveViewListener(ToolsView toolsView, View view)
    {
        super();
        this.owner = toolsView;
        viewToRemove = view;
    }

    @Override
    public final void onClick(View view)
    {
        viewToRemove.setVisibility(8);
        owner.parentView.removeView(viewToRemove);
        Context context = owner.appContext;
        ThemeUtils.update(owner.getContext(), "");
    }
}
