/*
 * Holds one installed application's data for display and search: its label, icon, install date and
 * usage fields. The constructor records the package's code file and loads the label, then the
 * install time. The icon is loaded later through loadIconIfNeeded. The sourceExists flag is shared
 * by the label and icon loaders, so a package whose code file was missing can be picked up again
 * once the file appears. The search key is built lazily from the label and then cached.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.lorbevel.tools.R;

import java.io.File;
import java.text.DateFormat;
import java.text.Normalizer;
import java.util.Date;
import java.util.regex.Pattern;

public class AppEntry extends BaseItem {
    static final int UNSET = -1;
    /**
     * Matches are stripped from NFD-normalized text in normalizeForSearch.
     */
    static final Pattern SEARCH_STRIP_PATTERN = Pattern.compile(StringDecoder2.decode("",
            ""));

    final File sourceFile;
    public ApplicationInfo appInfo;
    public Drawable icon;
    public String label;
    public String category;
    public String summary;
    public String installDate;
    public String versionName;
    public String searchKey;
    public long firstInstallTime;
    public long lastSeenTime;
    public boolean sourceExists;
    public boolean enabled;
    /**
     * Passed in at construction and never reassigned.
     */
    final long referenceTime;
    public long usageDuration;
    public long lastUsed;
    public long apkSize;
    public int position;



    public AppEntry(final Context context, final ApplicationInfo applicationInfo, final long referenceTime) {
        // This must be set before loadLabel runs, because both loaders test whether this file
        // exists.
        this.sourceFile = new File(applicationInfo.sourceDir);
        this.referenceTime = referenceTime;
        this.appInfo = applicationInfo;
        // Starts at -1, the same value as UNSET, until a real time is stored.
        this.lastSeenTime = -1L;
        this.enabled = true;
        this.loadLabel(context);
        this.loadInstallTime(context);
    }


    public static String normalizeForSearch(final String s) {
        // NFD first splits composed characters into base characters plus combining marks, so the
        // pattern can remove the pieces it matches before lowercasing.
        return AppEntry.SEARCH_STRIP_PATTERN.matcher(Normalizer.normalize(s, Normalizer.Form.NFD)).replaceAll("").toLowerCase();
    }

    void loadInstallTime(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        try {
            final PackageInfo packageInfo = packageManager.getPackageInfo(this.appInfo.packageName, 0);
            this.firstInstallTime = packageInfo.firstInstallTime;
            this.installDate = this.formatDate(context, this.firstInstallTime);
        }
        catch (PackageManager.NameNotFoundException ex) {
            // An unknown package falls back to time 0, and its date text comes from Date.toString
            // instead of formatDate, so it is formatted differently.
            this.firstInstallTime = 0L;
            this.installDate = new Date(0L).toString();
        }
    }

    /**
     * Returns true only when the package's own icon was loaded on this call. The default icon, or
     * an icon already present, returns false.
     */
    public boolean loadIconIfNeeded(final Context context, final PackageManager packageManager) {
        if (this.icon == null) {
            if (this.sourceFile.exists()) {
                this.icon = this.appInfo.loadIcon(packageManager);
                return true;
            }
            this.sourceExists = false;
            this.icon = context.getResources().getDrawable(R.mipmap.ic_default_app);
        }
        else if (!this.sourceExists && this.sourceFile.exists()) {
            this.sourceExists = true;
            this.icon = this.appInfo.loadIcon(packageManager);
            return true;
        }
        return false;
    }

    void loadLabel(final Context context) {
        // This skips reloading once a label came from an existing code file, but retries whenever
        // the source was missing.
        if (this.label == null || !this.sourceExists) {
            if (!this.sourceFile.exists()) {
                this.sourceExists = false;
                // With no code file, the package name stands in as the label.
                this.label = this.appInfo.packageName;
                return;
            }
            this.sourceExists = true;
            final CharSequence loadLabel = this.appInfo.loadLabel(context.getPackageManager());
            String label;
            if (loadLabel != null) {
                label = loadLabel.toString();
            }
            else {
                label = this.appInfo.packageName;
            }
            this.label = label;
        }
    }

    String getSearchKey() {
        final String searchKey = this.searchKey;
        if (searchKey != null) {
            return searchKey;
        }
        // Cached after the first call, so a later change to label does not refresh the key.
        return this.searchKey = normalizeForSearch(this.label);
    }

    public String formatDate(final Context context, final long date) {
        // Uses the default locale's date format; the context argument is not read.
        return DateFormat.getDateInstance().format(new Date(date));
    }
}
