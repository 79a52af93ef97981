/*
 * On click, hides the given view, detaches it from the owning ToolsView's parentView, and then
 * calls ThemeUtils.update with that ToolsView's context.
 */
package com.s.slidingmenu;

import android.view.View;

import com.s8.s8launcher.galaxys8.util.ThemeUtils;

final class RemoveViewListener implements View.OnClickListener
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
        viewToRemove.setVisibility(View.GONE);
        owner.parentView.removeView(viewToRemove);
        ThemeUtils.update(owner.getContext(), "");
    }
}
