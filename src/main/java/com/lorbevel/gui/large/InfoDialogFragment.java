/*
 * Shows a details dialog for one OpenableFile. Companion.newInstance stores the file in the
 * fragment's arguments, and onCreate sets a title-less, cancelable dialog style. onCreateView
 * inflates the binding. onViewCreated reads the file back from the arguments, fills the name,
 * date, size and path texts, and wires the two buttons. onResume then sizes the dialog window. The
 * item and binding fields are set during view creation and read afterwards by the click handlers,
 * so those handlers rely on onViewCreated having run.
 */
package com.lorbevel.gui.large;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorbevel.tools.R;

import java.text.DateFormat;
import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AppUtils;
import unnamed.FragmentInfoBinding;
import unnamed.OpenableFile;
import unnamed.SizeFormatter;
import unnamed.StringDecoder2;

public final class InfoDialogFragment extends DialogFragment {
  @NotNull
  private static final String itemKey = StringDecoder2.decode("", "");
  @NotNull
  public static final InfoDialogFragment.Companion Companion = new InfoDialogFragment.Companion(null);
  @NotNull
  private static final String TAG;
  @Nullable
  private OpenableFile item;
  @Nullable
  private FragmentInfoBinding binding;

  static {
    String simpleName = InfoDialogFragment.class.getSimpleName();
    Intrinsics.checkExpressionValueIsNotNull(simpleName, StringDecoder2.decode("", ""));
    TAG = simpleName;
  }

  // Opens the shown file, then closes the dialog.
  private static final void onOpenClicked(InfoDialogFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, StringDecoder2.decode("", ""));
    OpenableFile item = fragment.item;
    // With no item the open step is skipped, but the dialog is still dismissed below.
    if (item != null) {
      Context context = fragment.getContext();
      // getContext is null once the fragment is detached; this check throws then instead of
      // passing null to open.
      Intrinsics.checkNotNullExpressionValue(context, StringDecoder2.decode("", ""));
      item.open(context);
    }
    fragment.dismiss();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // STYLE_NO_TITLE drops the dialog's title bar, and the second argument supplies the dialog
    // theme.
    this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.g6);
    // Lets the back key and outside touches close the dialog as well as the buttons.
    this.setCancelable(true);
  }

  @Override
  @Nullable
  public View onCreateView(@NotNull LayoutInflater inflate, @Nullable ViewGroup group, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflate, StringDecoder2.decode("", ""));
    // Inflates with the fragment's own layout inflater; the inflate parameter is only
    // null-checked, and group is unused.
    FragmentInfoBinding binding = FragmentInfoBinding.inflate(this.getLayoutInflater());
    this.binding = binding;
    return binding != null ? binding.getRoot() : null;
  }

  @Override
  public void onResume() {
    // Sized here because the dialog window exists by now, and the size is reapplied on every
    // resume.
    super.onResume();
    Dialog dialog = this.getDialog();
    // Throws if the fragment has no dialog.
    Intrinsics.checkNotNull(dialog);
    Window window = dialog.getWindow();
    Intrinsics.checkNotNull(window);
    WindowManager.LayoutParams attributes = window.getAttributes();
    Context context = this.getContext();
    Resources resources;
    DisplayMetrics displayMetrics;
    int width;
    // 90% of the screen width, or a fixed 280dp when the metrics are unavailable
    if (context != null && (resources = context.getResources()) != null
        && (displayMetrics = resources.getDisplayMetrics()) != null) {
      // Example: a screen 1080 px wide gives (int)(1080 * 0.9) = 972 px.
      width = (int) (displayMetrics.widthPixels * 0.9F);
    } else {
      width = AppUtils.dpToPx(this.getContext(), 280.0F);
    }
    attributes.width = width;
    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
    Dialog currentDialog = this.getDialog();
    Intrinsics.checkNotNull(currentDialog);
    Window dialogWindow = currentDialog.getWindow();
    Intrinsics.checkNotNull(dialogWindow);
    // The attributes are written back with setAttributes so the new width and height take effect.
    Intrinsics.checkNotNullExpressionValue(attributes, StringDecoder2.decode("", ""));
    dialogWindow.setAttributes(attributes);
  }

  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, StringDecoder2.decode("", ""));
    Log.d(TAG, StringDecoder2.decode("", ""));
    super.onViewCreated(view, savedInstanceState);
    Bundle arguments = this.getArguments();
    TextView pathText = null;
    OpenableFile argumentItem;
    if (arguments != null) {
      // getParcelable yields null when the key is absent.
      argumentItem = arguments.getParcelable(itemKey);
    } else {
      argumentItem = null;
    }
    this.item = argumentItem;
    FragmentInfoBinding nameBinding = this.binding;
    TextView nameText;
    if (nameBinding != null) {
      nameText = nameBinding.textName;
    } else {
      nameText = null;
    }
    if (nameText != null) {
      nameText.setText(argumentItem != null ? argumentItem.getName() : null);
    }
    FragmentInfoBinding dateBinding = this.binding;
    TextView dateText;
    if (dateBinding != null) {
      dateText = dateBinding.textDate;
    } else {
      dateText = null;
    }
    long defaultSize = 0L;
    if (dateText != null) {
      OpenableFile current;
      // The timestamp is read as milliseconds since the epoch and formatted in the default
      // locale's date style; with no item it is 0, which shows the epoch date.
      dateText.setText(DateFormat.getDateInstance().format(new Date((current = this.item) != null ? current.getTimestamp() : 0L)));
    }
    FragmentInfoBinding sizeBinding = this.binding;
    TextView sizeText;
    if (sizeBinding != null) {
      sizeText = sizeBinding.textSize;
    } else {
      sizeText = null;
    }
    if (sizeText != null) {
      OpenableFile current = this.item;
      // Falls back to a size of 0 when there is no item.
      sizeText.setText(SizeFormatter.format(current != null ? current.getSize() : defaultSize));
    }
    FragmentInfoBinding pathBinding = this.binding;
    if (pathBinding != null) {
      pathText = pathBinding.textPath;
    }
    if (pathText != null) {
      OpenableFile current = this.item;
      String path;
      // Shows an empty path when there is no item or its path is null.
      if (current == null || (path = current.getFilePath()) == null) {
        path = "";
      }
      pathText.setText(path);
    }
    FragmentInfoBinding closeBinding = this.binding;
    if (closeBinding != null) {
      TextView closeButton = closeBinding.buttonClose;
      if (closeButton != null) {
        InfoDialogFragment fragment = this;
        // The listener captures this fragment, so the click acts on the instance that bound the
        // view.
        closeButton.setOnClickListener(clicked -> onCloseClicked(fragment, clicked));
      }
    }
    FragmentInfoBinding openBinding = this.binding;
    if (openBinding != null) {
      TextView openButton = openBinding.buttonOpen;
      if (openButton != null) {
        InfoDialogFragment fragment = this;
        openButton.setOnClickListener(clicked -> onOpenClicked(fragment, clicked));
      }
    }
  }

  /**
   * Closes the dialog without opening the file.
   */
  private static final void onCloseClicked(InfoDialogFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, StringDecoder2.decode("", ""));
    fragment.dismiss();
  }

  public static final class Companion {
    private Companion() {
    }

    @NotNull
    public final InfoDialogFragment newInstance(@NotNull OpenableFile item) {
      Intrinsics.checkNotNullParameter(item, StringDecoder2.decode("", ""));
      InfoDialogFragment fragment = new InfoDialogFragment();
      Bundle args = new Bundle();
      args.putParcelable(StringDecoder2.decode("", ""), item);
      fragment.setArguments(args);
      return fragment;
    }

    /**
     * Delegates to the private constructor; the static Companion field is built through it with
     * null.
     */
    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
