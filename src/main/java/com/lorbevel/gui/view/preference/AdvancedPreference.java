/*
 * Plain preference that shows a text value and an icon in the same widget layout as the list
 * variant. Unlike that class, it keeps the value in a field so the value survives rebinding. The
 * shorter constructors chain down to the four-argument one, with advancedPreferenceStyle as the
 * default style attribute. onBindViewHolder finds the views and applies the stored value again.
 */
package com.lorbevel.gui.view.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.lorbevel.tools.R;

public class AdvancedPreference extends Preference {

    protected TextView valueView;
    protected ImageView iconView;
    private String value;

    public AdvancedPreference(Context context) {
        this(context, null);
    }

    public AdvancedPreference(Context context, AttributeSet attrs) {
        this(context, attrs, com.humob.api.R.attr.advancedPreferenceStyle);
    }

    public AdvancedPreference(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        // The same id is passed as both the default style attribute and the default style
        // resource.
        this(context, attrs, defStyleAttr, defStyleAttr);
    }

    public AdvancedPreference(Context context, AttributeSet attrs,
                              int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setWidgetLayoutResource(R.layout.preference_widget_list);

    }

    /**
     * The value is stored before the view check, so a call made while no row is bound still shows
     * once onBindViewHolder runs. A null value sets null text.
     */
    public void setValue(String value) {
        this.value = value;
        if (valueView != null) {
            valueView.setText(value);
        }
    }

    public void setIconVisible(boolean visible) {
        if (iconView != null) {
            iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        valueView = holder.itemView.findViewById(R.id.preference_value_text);
        iconView = holder.itemView.findViewById(R.id.preference_icon);
        // Applies the remembered value to the view just found, which covers setValue calls made
        // while no view was bound.
        setValue(value);
    }


}
