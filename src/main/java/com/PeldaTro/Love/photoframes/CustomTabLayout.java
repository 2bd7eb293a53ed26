package com.PeldaTro.Love.photoframes;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import fonts.FontLoader;
import tabs.BaseTabLayout;

public class CustomTabLayout extends BaseTabLayout {
    public CustomTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public TextView createTabView(CharSequence charSequence) {
        TextView tabView = super.createTabView(charSequence);
        Context context = getContext();
        // restricted contexts cannot load resources, so no font is set there
        tabView.setTypeface(context.isRestricted() ? null
                : FontLoader.loadFont(context, R.font.font, new TypedValue(), 0, null, false, false));
        return tabView;
    }
}
