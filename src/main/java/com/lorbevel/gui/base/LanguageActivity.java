/*
 * Lets the user pick the app language from LanguageSwitcher.getLocales in a single-choice list.
 * The saved index becomes both the initial and the selected position, and item clicks only move
 * selectedIndex and redraw the list. The confirm button logs an event, may load an ad, then calls
 * finishOrRestart. If the selection changed, a dialog offers to save and apply the locale and
 * restart the app. Otherwise the screen closes, opening MainActivity first when it was launched
 * with the intent flag; in that mode back presses are ignored.
 */
package com.lorbevel.gui.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.lorbevel.gui.main.MainActivity;
import com.lorbevel.tools.R;

import java.util.List;
import java.util.Locale;

import unnamed.AdCallbackDefaults;
import unnamed.AdManager2;
import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.FeatureFlags;
import unnamed.LanguageBinding;
import unnamed.LanguageSwitcher;
import unnamed.Logger;
import unnamed.StringDecoder2;

public class LanguageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private List<LanguageSwitcher.LocaleItem> languages;
    /**
     * List position currently checked; compared with initialIndex to decide whether a restart is
     * needed.
     */
    private int selectedIndex = 0;
    private int initialIndex = -1;

    private ArrayAdapter<String> adapter;
    private LanguageBinding binding = null;

    /**
     * Read from a launch-intent extra in onCreate; stays false if the extra is missing or reading
     * it fails.
     */
    private boolean fromIntent;

    private void setupLanguageList() {
        languages = LanguageSwitcher.getLocales();
        // The saved index is used directly as a list position, so it must follow the order of
        // getLocales.
        int locale = LanguageSwitcher.getSavedLocaleIndex(this);
        String defaultName = LanguageSwitcher.getDisplayName(this, locale);
        initialIndex = locale;
        selectedIndex = locale;
        String[] names = new String[languages.size()];
        for (int i = 0; i < languages.size(); i++) {
            LanguageSwitcher.LocaleItem lItem = languages.get(i);
            if (lItem != null) {
                // An entry with a null locale is labelled with defaultName when that is non-empty,
                // else with its own name; a null entry leaves a null label.
                if (lItem.getLocale() == null) {
                    if (!TextUtils.isEmpty(defaultName)) {
                        names[i] = defaultName;
                    } else {
                        names[i] = lItem.getName();
                    }
                } else {
                    names[i] = lItem.getName();
                }
            }
        }

        // One params object is shared by every row: 64dp tall with 8dp side margins, converted to
        // pixels by dpToPx.
        final int height = AppUtils.dpToPx(this, 64.0F);
        ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        ((ViewGroup.MarginLayoutParams) params).leftMargin = AppUtils.dpToPx(this, 8.0F);
        ((ViewGroup.MarginLayoutParams) params).rightMargin = AppUtils.dpToPx(this, 8.0F);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String text = getItem(position);
                CheckedTextView itemView = (CheckedTextView) super.getView(position, convertView, parent);
                itemView.setText(text);
                // The check mark comes from selectedIndex rather than the ListView's choice state,
                // so onItemClick's notifyDataSetChanged is what moves it.
                itemView.setChecked(selectedIndex == position);
                itemView.setLayoutParams(params);
                itemView.setBackgroundResource(R.drawable.g3);
                itemView.setElevation(1);
                return itemView;
            }
        };
        this.binding.listView.setAdapter(adapter);
        this.binding.listView.setOnItemClickListener(this);
    }

    private void setupBanner() {
        binding.confirmButton.setOnClickListener(this);
        // The banner container is shown only when isFloatOn returns true; otherwise it is GONE and
        // takes no space.
        if (FeatureFlags.isFloatOn(this)) {
            binding.adContainer.setVisibility(View.VISIBLE);
            AdManager2.setupProgressAnimation(binding.adLoadingView);
            AdManager2.showAd(this, binding.adContainer,
                    StringDecoder2.decode("",""),
                    StringDecoder2.decode("",""));
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }
    }

    private void finishOrRestart() {
        // Example: saved index 2, user taps 5, so the dialog opens; tapping 2 again closes without
        // it.
        if (initialIndex != selectedIndex) {
            showConfirmDialog();
        } else {
            if (fromIntent) {
                startMainActivity();
            }
            finish();
        }
    }

    private void applyLanguage() {
        try {
            // Failures from saving or applying are only logged; the app restarts either way.
            LanguageSwitcher.LocaleItem select = languages.get(selectedIndex);
            if (select != null) {
                Locale locale = select.getLocale();
                LanguageSwitcher.saveLocale(LanguageActivity.this, locale);
                LanguageSwitcher.applyLocale(LanguageActivity.this, locale);
            }
        } catch (Exception e) {
            Logger.warn(StringDecoder2.decode("",""), StringDecoder2.decode("","") + e);
        }
        LanguageSwitcher.restartApp(LanguageActivity.this, null);
    }

    private void showInterstitialThenFinish() {
        if (FeatureFlags.isRegionAllowed(this)) {
            // onFailure, onSkip and onDismiss each continue with finishOrRestart; onSuccess only
            // delegates to AdCallbackDefaults and does not call it.
            AdManager2.loadAdForKeyword(this, StringDecoder2.decode("",""), new AdManager2.AdCallback() {
                @Override
                public void onSuccess() {
                    AdCallbackDefaults.onSuccess(this);
                }

                @Override
                public void onFailure() {
                    finishOrRestart();
                }

                @Override
                public void onSkip() {
                    finishOrRestart();
                }

                @Override
                public void onDismiss() {
                    finishOrRestart();
                }
            });
        } else {
            finishOrRestart();
        }
    }

    private void showConfirmDialog() {
        final Dialog dialog = new Dialog(this);
        // Only the two buttons close the dialog: the first saves, applies and restarts; the second
        // just dismisses, keeping the screen and its selection.
        dialog.setCancelable(false);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.c2, null);
        dialog.setContentView(dialogView);
        ((TextView) dialogView.findViewById(R.id.f3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                applyLanguage();
            }
        });
        ((TextView) dialogView.findViewById(com.humob.api.R.id.J1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Attributes are set after show. The width is 90% of the screen, e.g. 1080 px becomes 972
        // px, and the transparent window lets the layout's own background show; failures are
        // ignored.
        try {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9f);
            params.dimAmount = 0.8f;
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {

        }
    }

    private void startMainActivity() {
        if (!isFinishing()) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // NEW_TASK is added because the intent starts from the application context; the
            // original extras are copied over, and overridePendingTransition(0, 0) suppresses the
            // transition animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(getIntent());
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // When launched with the intent flag, back does nothing, so the user must confirm.
        if (!fromIntent) {
            AdManager2.loadAdFor(this, StringDecoder2.decode("",""));
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is checked, since it is the only view given this listener.
        if (v.getId() == binding.confirmButton.getId()) {
            Analytics.logEvent(this, StringDecoder2.decode("",""));
            showInterstitialThenFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager2.clearAllAds(this);
        binding = LanguageBinding.inflate(this.getLayoutInflater());
        try {
            fromIntent = getIntent().getBooleanExtra(StringDecoder2.decode("",""), false);
        } catch (Exception e) {
        }
        // binding is inflated before this point because setupBanner and setupLanguageList both
        // read its views.
        setContentView(binding.getRoot());
        setupBanner();
        setupLanguageList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
