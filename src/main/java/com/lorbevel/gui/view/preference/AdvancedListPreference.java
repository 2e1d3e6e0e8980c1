/*
 * Extends the list preference so its row carries a custom widget layout with a value text and an
 * icon. Each constructor sets that layout, onBindViewHolder looks up the two views in the bound
 * row, and the two setters change them only after a bind has stored them.
 */
package com.lorbevel.gui.view.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import com.lorbevel.tools.R;

public class AdvancedListPreference extends ListPreference {

    /**
     * Null until the first onBindViewHolder call, so setValueText made before that is dropped and
     * not kept for later.
     */
    protected TextView valueView;
    protected ImageView iconView;

    public AdvancedListPreference(Context context) {
        super(context);
        initWidgetLayout();
    }

    public AdvancedListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidgetLayout();
    }

    public AdvancedListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidgetLayout();
    }

    public AdvancedListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWidgetLayout();
    }

    private void initWidgetLayout() {
        setWidgetLayoutResource(R.layout.preference_widget_list);
    }


    public void setValueText(String text) {
        if (valueView != null) {
            valueView.setText(text);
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
        // Looked up again on every bind because the row view may change between binds. A layout
        // without these ids yields null, which both setters tolerate.
        valueView = holder.itemView.findViewById(R.id.preference_value_text);
        iconView = holder.itemView.findViewById(R.id.preference_icon);
    }
}
