/*
 * Shows an app's icon, name, version, description and size in a small dialog, with a cancel action
 * and an action that launches the app. Factory.newInstance packs five strings into the argument
 * Bundle. onCreate sets a no-title style, and onCreateView inflates the binding that every later
 * step reads. onResume fixes the window at 280 by 248 dp. onViewCreated fills the views from the
 * arguments, loads the icon through PackageManager, and computes the size from the installed file
 * when no size text was given.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorbevel.tools.R;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use the {@link Factory#newInstance} factory method to
 * create an instance of this fragment.
 * 应用信息弹窗
 */
public final class AppInfoDialogFragment extends DialogFragment {

    /**
     * Bundle keys that onViewCreated uses to read the arguments back. Each is produced by a
     * StringDecoder2.decode call rather than written as a literal.
     */
    private static final String ARG_NAME = StringDecoder2.decode("", "");
    private static final String ARG_VERSION = StringDecoder2.decode("", "");
    private static final String ARG_DESCRIPTION = StringDecoder2.decode("", "");
    private static final String ARG_SIZE = StringDecoder2.decode("", "");
    private static final String ARG_PACKAGE = StringDecoder2.decode("", "");

    /**
     * Assigned once in the static block from the class's simple name.
     */
    @NotNull
    private static final String TAG;

    /**
     * Null until onCreateView runs. Every later use checks it for null first.
     */
    @Nullable
    private DialogAppInfoBinding binding;

    /**
     * Shared Factory instance through which callers create this fragment.
     */
    @NotNull
    public static final Factory Companion = new Factory(null);

    static {
        // Runs once at class load. checkNotNullExpressionValue throws if getSimpleName yields
        // null.
        String simpleName = AppInfoDialogFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, StringDecoder2.decode("", ""));
        TAG = simpleName;
    }

    /**
     * Its private constructor is reached only through the overload that takes a
     * DefaultConstructorMarker, which Companion uses.
     */
    public static final class Factory {
        private Factory() {
        }
        /**
         * Each parameter goes through checkNotNullParameter, which throws on null. The five values
         * are stored under keys built by StringDecoder2.decode calls. setArguments keeps them with
         * the fragment, so they are still there if the system recreates it.
         */
        @NotNull
        public AppInfoDialogFragment newInstance(@NotNull String name, @NotNull String version,
                                                 @NotNull String description, @NotNull String size,
                                                 @NotNull String packageName) {
            Intrinsics.checkNotNullParameter(name, StringDecoder2.decode("", ""));
            Intrinsics.checkNotNullParameter(version, StringDecoder2.decode("", ""));
            Intrinsics.checkNotNullParameter(description, StringDecoder2.decode("", ""));
            Intrinsics.checkNotNullParameter(size, StringDecoder2.decode("", ""));
            Intrinsics.checkNotNullParameter(packageName, StringDecoder2.decode("", ""));
            AppInfoDialogFragment fragment = new AppInfoDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder2.decode("", ""), name);
            bundle.putString(StringDecoder2.decode("", ""), version);
            bundle.putString(StringDecoder2.decode("", ""), description);
            bundle.putString(StringDecoder2.decode("", ""), size);
            bundle.putString(StringDecoder2.decode("", ""), packageName);
            fragment.setArguments(bundle);
            return fragment;
        }
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the theme comes from R.style.g6. Because the dialog is cancelable, the
        // back key dismisses it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.g6);
        setCancelable(true);
    }

    @Override
    @Nullable
    public View onCreateView(
            @NotNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, StringDecoder2.decode("", ""));
        // Inflates with the fragment's own getLayoutInflater(); the inflater argument is only
        // checked for null. The ternary returns null only if inflate returned null.
        binding = DialogAppInfoBinding.inflate(getLayoutInflater());
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the size is applied again after the dialog returns to the
        // foreground. checkNotNull throws if no dialog or window exists yet.
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // Changing the width and height on this object does not resize the window by itself. The
        // changes take effect only when setAttributes is called below.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = AppUtils.dpToPx(getContext(), 280.0F);
        attributes.height = AppUtils.dpToPx(getContext(), 248.0F);
        Dialog currentDialog = getDialog();
        Intrinsics.checkNotNull(currentDialog);
        Window currentWindow = currentDialog.getWindow();
        Intrinsics.checkNotNull(currentWindow);
        Intrinsics.checkNotNull(attributes, StringDecoder2.decode("", ""));
        currentWindow.setAttributes(attributes);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, StringDecoder2.decode("", ""));
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // The package argument is required: checkNotNull throws when it is missing. The other
        // arguments may be absent, and setText(null) then leaves the view empty.
        String pkgName = arguments != null ? arguments.getString(ARG_PACKAGE) : null;
        Intrinsics.checkNotNull(pkgName, StringDecoder2.decode("", ""));
        if (binding != null) {
            ImageView iconView = binding.iconView;
            if (iconView != null) {
                iconView.setImageDrawable(loadAppIcon(pkgName));
            }
        }
        TextView nameView = binding != null ? binding.nameView : null;
        if (nameView != null) {
            Bundle args = getArguments();
            nameView.setText(args != null ? args.getString(ARG_NAME) : null);
        }
        TextView versionView = binding != null ? binding.versionView : null;
        if (versionView != null) {
            Bundle args = getArguments();
            versionView.setText(args != null ? args.getString(ARG_VERSION) : null);
        }
        TextView descriptionView = binding != null ? binding.descriptionView : null;
        if (descriptionView != null) {
            Bundle args = getArguments();
            descriptionView.setText(args != null ? args.getString(ARG_DESCRIPTION) : null);
        }
        TextView sizeView = binding != null ? binding.sizeView : null;
        if (sizeView != null) {
            Bundle args = getArguments();
            sizeView.setText(args != null ? args.getString(ARG_SIZE) : null);
        }
        // Runs after the size view is filled, so the size is computed only when the caller passed
        // an empty size string.
        loadAppSize(pkgName);
        if (binding != null) {
            TextView cancelView = binding.cancelView;
            if (cancelView != null) {
                // Dismisses the dialog without any other action.
                cancelView.setOnClickListener(v -> dismiss());
            }
        }
        if (binding != null) {
            TextView openView = binding.openView;
            if (openView != null) {
                // Launches the package through AppUtils first and then dismisses the dialog, so it
                // closes even if the launch fails.
                openView.setOnClickListener(v -> {
                    AppUtils.launchApp(getActivity(), pkgName);
                    dismiss();
                });
            }
        }
    }

    /**
     * 加载应用图标
     */
    @Nullable
    public final Drawable loadAppIcon(@NotNull String pkgName) {
        // Returns null when the package is not installed, because NameNotFoundException is caught
        // and leaves ai null. If the context has no PackageManager, checkNotNull throws, and that
        // exception is not caught here.
        Intrinsics.checkNotNullParameter(pkgName, StringDecoder2.decode("", ""));
        ApplicationInfo ai;
        PackageManager pm = null;
        try {
            // 获取PackageManager
            pm = requireContext().getApplicationContext().getPackageManager();
            Intrinsics.checkNotNull(pm);
            // 获取指定包名的应用信息
            ai = pm.getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ai = null;
        }
        return pm != null && ai != null ? pm.getApplicationIcon(ai) : null;
    }

    /**
     * 加载应用大小
     */
    private void loadAppSize(String pkgName) {
        // Any exception in this block is swallowed, leaving the size text as it was. That includes
        // a package that is not found and a null source dir, for which new File(null) throws.
        try {
            TextView sizeView = binding != null ? binding.sizeView : null;
            CharSequence text = sizeView != null ? sizeView.getText() : null;
            // String.valueOf turns a null text into the string "null", which is not empty. So when
            // the size view is missing, nothing is computed.
            if (TextUtils.isEmpty(String.valueOf(text))) {
                Context context = getContext();
                PackageManager pm = context != null ? context.getPackageManager() : null;
                PackageInfo packageInfo = pm != null ? pm.getPackageInfo(pkgName, 0) : null;
                String dir = packageInfo != null && packageInfo.applicationInfo != null
                        ? packageInfo.applicationInfo.publicSourceDir : null;
                // publicSourceDir is the installed APK path. File.length() returns 0 if the file
                // cannot be read, and formatFileSize turns the byte count into a short readable
                // size.
                File file = new File(dir);
                String appSize = Formatter.formatFileSize(getContext(), file.length());
                TextView currentSizeView = binding != null ? binding.sizeView : null;
                if (currentSizeView != null) {
                    currentSizeView.setText(appSize);
                }
            }
        } catch (Exception e) {
            // 获取失败时保留原有内容
        }
    }
}
