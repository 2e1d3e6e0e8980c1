/*
 * Binds each app entry into a list row showing its icon, name and permission count, and opens a
 * full-width detail dialog when the row or its ym child is tapped. openDetail turns raw permission
 * names into name/description pairs through resource lookups and shows nothing when none resolve.
 * In the dialog each permission gets a granted or other icon. Its action button launches an
 * activity for the package, drops the entry from the adapter's data and closes the dialog a second
 * later.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DetailAdapter extends BaseRecyclerAdapter<AppItem, BaseViewHolder> {

	private Context context;

	public DetailAdapter(Context context, List<AppItem> data) {
		super(R.layout.J2, data);
		this.context = context;
	}

	/**
	 * Counts the raw permission names before any description lookup, so a row can show a larger
	 * number than the dialog later lists; a null item or a null or empty list gives 0.
	 */
	private int countItems(AppItem detail) {
		if (detail == null) {
			return 0;
		}
		List<String> permissions = detail.getPermissions();
		if (permissions != null && !permissions.isEmpty()) {
			return permissions.size();
		}
		return 0;
	}

	/**
	 * Returns the height of the e0 view inside an Activity's decor view, or defHeight when the
	 * context is not an Activity or any step throws.
	 */
	private int getDecorHeight(Context context, int defHeight) {
		try {
			if (context instanceof Activity) {
				int decorHeight = ((Activity) context).getWindow().getDecorView()
					.findViewById(R.id.e0)
					.getHeight();
				// A failing lookup here falls back to the default height
				getStatusBarSize(context);
				return decorHeight;
			}
		} catch (Exception e) {
		}

		return defHeight;
	}

	/**
	 * Takes the text after the last separator (the whole name when none is found, since
	 * lastIndexOf gives -1) and lowercases it with the English locale so the result does not
	 * depend on the device language. It then looks up a string resource built from that text in
	 * the app's own package. Returns null when the identifier is 0 or any step throws, including
	 * on a null perm.
	 */
	private String resolveStringResource(String perm) {
		try {
			int permShortIndex = perm.lastIndexOf(StringDecoder2.decode("", ""));
			String permShort = perm.substring(permShortIndex + 1).toLowerCase(Locale.ENGLISH);
			int descId = context.getResources().getIdentifier(
				StringDecoder2.decode("", "") + permShort,
				StringDecoder2.decode("", ""),
				context.getPackageName());
			if (descId != 0) {
				return context.getResources().getString(descId);
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Resolves a dimension by name through getIdentifier; when no such resource exists the
	 * identifier is 0 and getDimensionPixelSize throws Resources.NotFoundException, which the
	 * caller must catch.
	 */
	private static int getStatusBarSize(Context context) {
		int resourceId = context.getResources()
			.getIdentifier(
				StringDecoder2.decode("", ""),
				StringDecoder2.decode("", ""),
				StringDecoder2.decode("", ""));
		return context.getResources().getDimensionPixelSize(resourceId);
	}

	/**
	 * Any exception while building or showing the dialog is logged and swallowed, so a failing tap
	 * leaves no dialog instead of crashing.
	 */
	private void showDetailDialog(String title, String pkg, List<Pair<String, String>> perms, final List<String> authorities, final AppItem detail) {
		try {
			final DetailDialogBinding binding = DetailDialogBinding.inflate(LayoutInflater.from(context));
			final Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
			dialog.setContentView(binding.getRoot());
			int providerCount = authorities != null ? authorities.size() : 0;
			binding.providerCountText.setText(context.getResources().getString(R.string.v8, providerCount));

			int permCount = perms != null ? perms.size() : 0;
			binding.permissionCountText.setText(context.getResources().getString(R.string.ha, permCount));
			binding.titleText.setText(title);
			Drawable appIcon = AppIconHelper.getAppIcon(context, pkg);
			binding.iconImage.setImageDrawable(appIcon);

			// The dialog is shown before its window attributes are set below, so size, gravity and
			// background are applied to an already visible window.
			dialog.show();

			final int minIcon = AppUtils.dpToPx(context, 18f);
			final int dp = AppUtils.dpToPx(context, 8f);

			// Both icons are sized once to 18dp squares and shared by every row, since
			// setCompoundDrawables draws with the bounds as set rather than the intrinsic size.
			final Drawable iconGranted = context.getResources().getDrawable(R.drawable.Y6);
			iconGranted.setBounds(0, 0, minIcon, minIcon);

			final Drawable iconUndefined = context.getResources().getDrawable(R.mipmap.OO0O0O0O0);
			iconUndefined.setBounds(0, 0, minIcon, minIcon);
			ArrayAdapter<Pair<String, String>> adapter = new ArrayAdapter<Pair<String, String>>(context, android.R.layout.simple_list_item_1, perms) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					TextView tv = (TextView) super.getView(position, convertView, parent);
					Pair<String, String> item = getItem(position);
					tv.setText(item.second);
					tv.setCompoundDrawablePadding(dp);

					// Grant state is checked on every getView call, not cached per row.
					Drawable icon = AppIconHelper.isPermissionGranted(DetailAdapter.this.context, pkg, item.first) ? iconGranted : iconUndefined;
					tv.setCompoundDrawables(icon, null, null, null);
					return tv;
				}
			};
			// Set the adapter on the ListView
			binding.permissionList.setAdapter(adapter);

			binding.closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			binding.actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(StringDecoder2.decode("", ""));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					String scheme = StringDecoder2.decode("", "") + pkg;
					intent.setData(Uri.parse(scheme));
					try {
						context.startActivity(intent);
					} catch (Exception e) {
					}
					// The entry leaves the list even if startActivity threw, and the whole list is
					// then redrawn.
					try {
						mData.remove(detail);
						notifyDataSetChanged();
					} catch (Exception e) {
					}

					if (binding.actionButton != null) {
						// Closing waits 1000 ms and is skipped if the dialog was already
						// dismissed, for example by the close button.
						binding.actionButton.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (dialog != null && dialog.isShowing()) {
									dialog.dismiss();
								}
							}
						}, 1000);
					}
				}
			});
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// The window spans the full screen width. Its height is the decor child's height when
			// that lookup works, else the screen height. It sits at the top with no dimming over a
			// transparent background.
			lp.width = dm.widthPixels;
			int height = dm.heightPixels;
			height = getDecorHeight(context, height);

			lp.height = height;
			lp.dimAmount = 0f;
			lp.gravity = Gravity.TOP;

			dialog.getWindow().setAttributes(lp);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		} catch (Exception e) {
			Logger.errorWithThrowable(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e, e);
		}
	}

	/**
	 * Shows each pair as name, a blank line and description in a plain alert whose OK button only
	 * closes it.
	 */
	private void showListDialog(final List<Pair<String, String>> perms) {
		final ListView listView = new ListView(context);

		AlertDialog permsdialog = new AlertDialog.Builder(context)
			.setTitle(R.string.ga)
			.setView(listView)
			.setPositiveButton(android.R.string.ok, null)
			.create();
		// List item array adapter
		ArrayAdapter<Pair<String, String>> adapter = new ArrayAdapter<Pair<String, String>>(context, android.R.layout.simple_list_item_1, perms) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView tv = (TextView) super.getView(position, convertView, parent);
				Pair<String, String> item = getItem(position);
				tv.setText(item.first + "\n\n" + item.second);
				return tv;
			}
		};
		// Set the adapter on the ListView
		listView.setAdapter(adapter);
		// Show the dialog
		permsdialog.show();
	}

	/**
	 * Only permissions whose description resolves to non-empty text reach the dialog; with none,
	 * the tap does nothing.
	 */
	private void openDetail(final AppItem detail) {
		if (detail == null) {
			return;
		}
		String name = detail.getName();
		String pkg = detail.getPackageName();
		List<Pair<String, String>> perms = new ArrayList<>();
		List<String> permissionNames = detail.getPermissions();
		List<String> providers = detail.getProviders();
		if (permissionNames != null && !permissionNames.isEmpty()) {
			for (String permission : permissionNames) {
				String description = resolveStringResource(permission);
				if (!TextUtils.isEmpty(description)) {
					Pair<String, String> pair = new Pair<>(permission, description);
					perms.add(pair);
				}
			}
		}
		if (!perms.isEmpty()) {
			showDetailDialog(name, pkg, perms, providers, detail);
		}
	}

	@Override
	protected void convert(BaseViewHolder holder, final AppItem item) {
		holder.setImageDrawable(com.humob.api.R.id.L4, item.getIcon()).setText(com.humob.api.R.id.W9, item.getName())
			.setText(R.id.Dm, context.getResources().getString(R.string.qb, countItems(item)));

		holder.getView(R.id.ym)
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openDetail(item);
				}
			});
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDetail(item);
			}
		});
	}

	/**
	 * Entry point for opening an item's dialog from outside the list; null is ignored here and
	 * again in openDetail.
	 */
	public void showDetail(AppItem detail) {
		if (detail != null) {
			openDetail(detail);
		}
	}

}
