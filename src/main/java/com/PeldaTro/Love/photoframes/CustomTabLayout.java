/*
 * Tab layout whose tabs show the app's bundled font: each label built by BaseTabLayout has its
 * typeface replaced before it is returned.
 */
package com.PeldaTro.Love.photoframes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import tabs.BaseTabLayout;

public class CustomTabLayout extends BaseTabLayout {
    public CustomTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public TextView createTabView(CharSequence charSequence) {
        TextView tabView = super.createTabView(charSequence);
        Context context = getContext();
        // getFont loads the font resource synchronously, once per tab created.
        tabView.setTypeface(ResourcesCompat.getFont(context, R.font.font));
        return tabView;
    }
}
