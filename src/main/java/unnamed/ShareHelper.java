package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lorbevel.tools.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShareHelper {
    private static final String storageKey = StringDecoder2.decode("", "");

    /**
     * Starts the given intent with the package saved for its type.
     * <p>
     * If no package is saved, the user picks an application from a chooser;
     * if no application can handle the intent, it is started as it is.
     * If starting fails, the intent is started once more without the saved package.
     *
     * @param activity The calling activity.
     * @param intent The intent to start.
     * @param title The title to display when presenting the user a list
     *   of options to choose among.
     *
     */
    public static void startShareIntent(Activity activity, Intent intent, String title) {
        try {
            // Take the first 8 characters of the type's digest
            String HashCode = AppUtils.digestUtf8Hex(intent.getType()).substring(0, 8);
            // Create the storage path for lookup
            String path = StringDecoder2.decode("", "") + HashCode;

            String json = PrefsManager.getInstance().getString(storageKey);
            Logger.debug(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + json);
            String savedPackageName = getJsonString(json, path);
            Logger.debug(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + savedPackageName);

            // check if a package is saved for the intent type
            if(!TextUtils.isEmpty(savedPackageName)) {
                // Replace the existing package name
                intent.setPackage(savedPackageName);
                // Start the intent directly
                startIntent(activity, intent);
            }
            else {
                // No saved package name, so lets ask the user which
                // application to send with...
                PackageManager pm = activity.getPackageManager();
                List<ResolveInfo> actList = pm.queryIntentActivities(intent, 0);
                if (actList != null && !actList.isEmpty()) {
                    showAppChooser(activity, actList, intent, title);
                }
                else {
                    try {
                        startIntent(activity, intent);
                    }
                    catch (Exception e) {
                    }
                }
            }
            return;
        }
        catch (Exception e) {
            try {
                // No success, so let's just try to invoke the intent without the saved package
                intent.setPackage(null);
                startIntent(activity, intent);
            }
            catch (Exception e2) {
            }
        }
    }

    public static final Map<String,String> mimeMap = new HashMap<>();
    static {
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        mimeMap.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
    }

    // Helper method to add a field to JSON
    private static String addJsonField(String json, String value, String path){
        try {
            if(TextUtils.isEmpty(json)) {
                json = StringDecoder2.decode("", "");
            }
            JSONObject obj = new JSONObject(json);
            obj.put(path, value);
            json = obj.toString();
        }
        catch(Exception exc) {
            // ignore
        }
        return json;
    }

    /**
     * Shares a file via Intent.
     * If FeatureFlags allows it, the intent goes through {@link #startShareIntent}
     * with a chooser title. Otherwise, the intent is started directly.
     *
     * @param activity The calling activity.
     * @param path The file path to share.
     *
     */

    public static void shareFile(Activity activity, String path) {
        String ext = "";
        String mimetype;
        File f = new File(path);

        ext = path.substring(path.lastIndexOf(StringDecoder2.decode("", "")) + 1);
        mimetype = mimeMap.get(ext);

        // create file uri to send
        Uri uri = getFileUri(f, activity);

        Intent shareIntent = new Intent(StringDecoder2.decode("", ""));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Logger.debug(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + mimetype + StringDecoder2.decode("", "") + uri);
        shareIntent.setDataAndType(uri, mimetype);
        if(FeatureFlags.readRemoteFlag(activity)){
            String title = activity.getResources().getString(R.string.O8);
            startShareIntent(activity, shareIntent, title);
        }
        else{
            try{
                activity.startActivity(shareIntent);
            }
            catch(Exception e){
                Logger.error(StringDecoder2.decode("", ""), StringDecoder2.decode("", "")+e);
            }
        }
    }

    // Helper method for getting file URI
    private static Uri getFileUri(File f, Context context) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + StringDecoder2.decode("", ""),
                f);
        }
        else {
            uri = Uri.fromFile(f);
        }
        return uri;
    }

    // Helper method to style the AlertDialog
    private static void styleDialog(Dialog dialog) {
        try {
            // get the Window Manager's LayoutParams for the dialog
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // set width, height and gravity to use for the dialog
            layoutParams.width = (int)(dialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.95f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            // apply the updated layout parameters to the dialog window
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        catch(Exception e) {
            // do nothing...
        }
    }

    // Helper method for reading string from JSON
    private static String getJsonString(String json, String path){
        String value = null;
        try {
            JSONObject obj = new JSONObject(json);
            value = obj.optString(path);
        }
        catch(Exception exc) {
            // do nothing...
        }
        return value;
    }

    // Shows a grid of the given applications; the chosen one starts the intent
    // and, if the check box is ticked, is saved for the intent's type.
    private static void showAppChooser(Activity activity, List<ResolveInfo> actList, Intent intent, String title){
        int icon_size = AppUtils.dpToPx(activity, 40);
        int cell_height = AppUtils.dpToPx(activity, 90);
        GridView v = new GridView(activity);
        v.setVerticalScrollBarEnabled(false);
        // Create the main parent layout
        LinearLayout parent_layout = new LinearLayout(activity);
        parent_layout.setPadding(0, AppUtils.dpToPx(activity, 16), 0, 0);
        parent_layout.setOrientation(LinearLayout.VERTICAL);
        parent_layout.setGravity(Gravity.END);
        LinearLayout.LayoutParams p5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        p5.weight = 1.0f;
        parent_layout.addView(v, p5);
        CheckBox cb = new CheckBox(activity);
        cb.setText(R.string.H0);
        cb.setAllCaps(true);
        cb.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams p6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(activity, 24));
        p6.weight = 0.0f;
        p6.topMargin = AppUtils.dpToPx(activity, 16);
        p6.bottomMargin = AppUtils.dpToPx(activity, 16);
        p6.rightMargin = AppUtils.dpToPx(activity, 16);
        parent_layout.addView(cb, p6);
        v.setNumColumns(4);
        final PackageManager pm = activity.getPackageManager();
        v.setAdapter(new ArrayAdapter<ResolveInfo>(activity, android.R.layout.simple_list_item_1, actList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                try {
                    TextView txtv = (TextView)view;
                    ResolveInfo ai = getItem(position);
                    Drawable d = ai.loadIcon(pm);
                    String text = ai.loadLabel(pm).toString();
                    txtv.setGravity(Gravity.CENTER);
                    txtv.setText(text);
                    txtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    d.setBounds(0, 0, icon_size, icon_size);
                    txtv.setCompoundDrawables(null, d, null, null);
                    ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell_height);
                    txtv.setLayoutParams(p);
                }
                catch(Exception e) {
                    // do nothing...
                }
                return view;
            }
        });
        AlertDialog.Builder diag = new AlertDialog.Builder(activity);
        diag.setView(parent_layout);
        diag.setTitle(title);
        final AlertDialog dialog = diag.create();
        dialog.show();
        styleDialog(dialog);

        v.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if(dialog != null){
                    dialog.dismiss();
                }
                String pkgname = null;
                try {
                    ResolveInfo info = actList.get(pos);
                    if(info != null){
                        pkgname = info.activityInfo.packageName;
                    }
                }
                catch(Exception e) {
                    // do nothing
                }
                // Update saved package
                if(!TextUtils.isEmpty(pkgname) && cb.isChecked()){
                    // Take the first 8 characters of the type's digest
                    String HashCode = AppUtils.digestUtf8Hex(intent.getType()).substring(0, 8);
                    // Create the storage path for lookup
                    String path = StringDecoder2.decode("", "") + HashCode;
                    String json = PrefsManager.getInstance().getString(StringDecoder2.decode("", ""));
                    json = addJsonField(json, pkgname, path);
                    PrefsManager.getInstance().putString(StringDecoder2.decode("", ""), json);
                    Logger.debug(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + json);
                }
                // Invoke intent
                try {
                    intent.setPackage(pkgname);
                    startIntent(activity, intent);
                }
                catch(Exception e) {
                    try {
                        intent.setPackage(null);
                        startIntent(activity, intent);
                    }
                    catch(Exception e2) {
                        // do nothing...
                    }
                }
            }
        });
    }

    private static void startIntent(Activity activity, Intent intent){
        activity.startActivity(intent);
    }

    // used to reset saved package behavior
    public static void clearSavedPackage() {
        PrefsManager.getInstance().putString(storageKey, "");
    }
}
