/*
 * Builds the settings screen from the settings XML and handles taps by preference key. Language,
 * privacy and about open their own screens. The notification switch stores its state and starts
 * the core service when turned on, and the reset entry forgets the saved share package. The
 * switch's first state comes from the core service, and the language row is refreshed on every
 * resume so a change made in LanguageActivity shows on return.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.lorbevel.component.CoreService;

import com.lorbevel.gui.base.LanguageActivity;
import com.lorbevel.gui.settings.AboutActivity;
import com.lorbevel.gui.settings.PrivacyActivity;
import com.lorbevel.gui.view.preference.AdvancedPreference;
import com.lorbevel.tools.R;

import org.greenrobot.eventbus.EventBus;

/** The settings list: language, the ongoing notification, privacy policy, about, and forgetting the app remembered for sharing. */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
        SwitchPreferenceCompat notification = findPreference(getString(R.string.settings_notification));
        // Reads the service state, not a stored flag, so the switch shows whether the service is
        // enabled now.
        notification.setChecked(CoreService.isServiceEnabled(requireContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        Preference language = findPreference(getString(R.string.settings_language));
        if (language instanceof AdvancedPreference) {
            ((AdvancedPreference) language).setValue(LanguageSwitcher.getLanguageName(requireContext()));
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.getKey();
        // Calling equals on the resource string rather than on key keeps a preference with a null
        // key from throwing.
        if (getString(R.string.settings_language).equals(key)) {
            startActivity(new Intent(requireContext(), LanguageActivity.class));
            return true;
        } else if (getString(R.string.settings_notification).equals(key)) {
            // A switch preference has already toggled by the time this click handler runs, so
            // isChecked is the new state.
            boolean on = ((SwitchPreferenceCompat) preference).isChecked();
            AppPrefs.getInstance().setLoggingEnabled(on);
            if (on) {
                CoreService.startCoreService(requireContext());
            }
            // Posted whether the switch was turned on or off, so subscribers can react to either
            // change.
            EventBus.getDefault().post(new ForegroundEvent());
            return true;
        } else if (getString(R.string.oa).equals(key)) {
            startActivity(new Intent(requireContext(), PrivacyActivity.class));
            return true;
        } else if (getString(R.string.u).equals(key)) {
            startActivity(new Intent(requireContext(), AboutActivity.class));
            return true;
        } else if (getString(R.string.settings_reset_share).equals(key)) {
            ShareHelper.clearSavedPackage();
            return true;
        }
        // Any other key gets the default handling.
        return super.onPreferenceTreeClick(preference);
    }
}
