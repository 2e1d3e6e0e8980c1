/*
 * Builds and shows a dialog of promoted apps from the list stored by RemoteConfigManager, keeping
 * only entries with complete display fields that are neither installed nor this app, and whose
 * required package is empty or installed. Tapping an entry builds a view Intent from the entry's
 * URI, or from its package name plus a generated query, then starts it, records the click in
 * ClickDatabase and reports an event. A static BroadcastReceiver, registered once when the lazily
 * created singleton is built, looks up the package from matching broadcasts in ClickDatabase and,
 * if a record exists, bumps its status and reports it. Each dialog randomly uses a one-column or
 * three-column grid.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.humob.api.AdActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class CrossPromoManager {

	public static final String TAG = StringDecoder.decode("", "");

	/**
	 * Static, so a single receiver object serves the process; it is registered from the
	 * constructor, which runs once because the manager is a singleton.
	 */
	private static BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (context != null && intent != null) {
				try {
					String action = intent.getAction();
					Logger.verboseIfDebug(StringDecoder.decode("", ""),
							StringDecoder.decode("", "") + action
									+ StringDecoder.decode("", "") + intent.getDataString());
					// Only this action is handled; other actions accepted by the filter are just
					// logged.
					if (TextUtils.equals(action, StringDecoder.decode("", ""))) {
						String packageName = getIntentData(intent);
						ClickDatabase.ClickRecord record = ClickDatabase.getInstance(context).findRecord(packageName);
						if (record != null) {
							int recordId = record.rowId;
							Logger.verboseIfDebug(StringDecoder.decode("", ""),
									StringDecoder.decode("", "") + packageName + StringDecoder.decode("", "") + recordId);
							// Only rows with a non-negative id are touched: the timestamp is set
							// to now and the status goes up by one, e.g. 0 becomes 1.
							if (recordId >= 0) {
								ClickDatabase.getInstance(context).updateRow(recordId, System.currentTimeMillis(), record.status + 1);
								reportClick(context, packageName);
							}
						}
					}
				} catch (Exception e) {
					Logger.verboseIfDebug(StringDecoder.decode("", ""),
							StringDecoder.decode("", "") + e);
				}
			}
		}
	};

	private static CrossPromoManager instance;

	/**
	 * The context passed to the first getInstance call; contexts passed in later calls are
	 * ignored.
	 */
	private Context appContext;

	private Random random = new Random(System.currentTimeMillis());

	private CrossPromoManager(Context context) {
		this.appContext = context;
		registerReceiver(appContext);
	}

	public static CrossPromoManager getInstance(Context context) {
		// The check runs under the class lock, so concurrent first calls create only one instance;
		// createInstance re-enters the same lock.
		synchronized (CrossPromoManager.class) {
			if (instance == null) {
				createInstance(context);
			}
		}
		return instance;
	}

	private static void createInstance(Context context) {
		synchronized (CrossPromoManager.class) {
			if (instance == null) {
				instance = new CrossPromoManager(context);
			}
		}
	}

	public void recordClick(String packageName, long clickTime) {
		ClickDatabase.getInstance(appContext).recordHit(packageName, clickTime);
	}

	/**
	 * Returns null when nothing is stored, otherwise a list that may be empty. For example, an
	 * entry requiring package "x" is dropped while "x" is not installed, and an entry with an
	 * empty required package is kept if its other fields pass.
	 */
	private List<AdInfo> getFilteredItems() {
		RemoteConfigManager rep = RemoteConfigManager.getInstance(appContext);
		List<AdInfo> items = rep.getStoredList();
		if (items == null || items.isEmpty()) {
			return null;
		}
		List<AdInfo> list = new ArrayList<AdInfo>();
		for (AdInfo item : items) {
			if (item == null ||
					TextUtils.isEmpty(item.getIconUrl()) ||
					TextUtils.isEmpty(item.getTitle()) ||
					TextUtils.isEmpty(item.getPackageName()) ||
					TextUtils.isEmpty(item.getCallToAction()) ||
					AppUtils.isPackageInstalled(appContext, item.getPackageName()) ||
					TextUtils.equals(item.getPackageName(), appContext.getPackageName())) {
				continue;
			}
			String target = item.getRequiredPackage();
			if (TextUtils.isEmpty(target) ||
					AppUtils.isPackageInstalled(appContext, target)) {
				list.add(item);
			}
		}
		return list;
	}

	/**
	 * Both language and country must match, ignoring case. Locale.JAPANESE has an empty country,
	 * so it only matches a plain "ja" locale, while Locale.JAPAN matches "ja_JP"; that is why
	 * getTitle tests both.
	 */
	private boolean localesMatch(Locale locale, Locale other) {
		if (locale == null || other == null) {
			return false;
		}
		String lang = locale.getLanguage();
		String otherLang = other.getLanguage();
		String country = locale.getCountry();
		String otherCountry = other.getCountry();
		if (lang == null || otherLang == null || country == null
				|| otherCountry == null) {
			return false;
		}
		return lang.equalsIgnoreCase(otherLang) && country.equalsIgnoreCase(otherCountry);
	}

	/**
	 * A null locale or one with no match falls through to the default title. For example, zh_CN
	 * hits the first branch, while zh_HK matches neither Chinese constant (TRADITIONAL_CHINESE is
	 * zh_TW).
	 */
	protected String getTitle(Context context) {
		Locale appLocale = getLocale(context);
		if (appLocale != null) {
			if (localesMatch(Locale.SIMPLIFIED_CHINESE, appLocale)) {
				return StringDecoder.decode("", "");
			}
			if (localesMatch(Locale.TRADITIONAL_CHINESE, appLocale)) {
				return StringDecoder.decode("", "");
			}
			if (localesMatch(Locale.JAPANESE, appLocale) ||
					localesMatch(Locale.JAPAN, appLocale)) {
				return StringDecoder.decode("", "");
			}
			if (localesMatch(Locale.KOREA, appLocale) ||
					localesMatch(Locale.KOREAN, appLocale)) {
				return StringDecoder.decode("", "");
			}
		}
		return StringDecoder.decode("", "");
	}

	/**
	 * From API 24 the first entry of the configuration's LocaleList is used. Any exception yields
	 * null, which getTitle treats as no match.
	 */
	protected Locale getLocale(Context context) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				return context.getResources().getConfiguration().getLocales().get(0);
			} else {
				return context.getResources().getConfiguration().locale;
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Drops a fixed-length prefix from the data string. A null data string, or one shorter than
	 * the prefix, throws and is logged, so null is returned.
	 */
	private static String getIntentData(Intent intent) {
		try {
			return intent.getDataString().substring(StringDecoder.decode("", "").length());
		} catch (Exception e) {
			Logger.verboseIfDebug(StringDecoder.decode("", ""),
					StringDecoder.decode("", "") + e);
		}
		return null;
	}

	/**
	 * Reporting failures are swallowed so the receiver keeps going.
	 */
	private static void reportClick(Context context, String packageName) {
		try {
			EventReporter.reportWithValue(context, StringDecoder.decode("", ""), packageName);
		} catch (Exception e) {
			// Ignore
		}
	}

	/**
	 * Returns null for a null item or on any failure while building.
	 */
	public Intent createIntent(Context context, AdInfo item, String strExtra) {
		if (item == null) {
			return null;
		}
		try {
			String uri = item.getUri();
			String packageName = item.getPackageName();
			boolean isSimple = item.isSimple();
			String targetPackage = item.getRequiredPackage();
			String detail = null;
			try {
				// If building fails, detail stays null and the URI is assembled without the extra
				// part.
				detail = buildUri(context, strExtra);
			} catch (Exception e) {
				Logger.verboseIfDebug(StringDecoder.decode("", ""),
						StringDecoder.decode("", "") + e);
			}
			Intent intent = new Intent(StringDecoder.decode("", ""));
			// A URI supplied by the entry is used as is; only an empty one is rebuilt from the
			// package name, with detail appended unless the entry is simple.
			if (TextUtils.isEmpty(uri)) {
				uri = StringDecoder.decode("", "") + packageName;
				if (!isSimple && !TextUtils.isEmpty(detail)) {
					uri += StringDecoder.decode("", "") + detail;
				}
			}
			// The intent is pinned to the required package only when that package is installed;
			// otherwise the system chooses the handler.
			if (!TextUtils.isEmpty(targetPackage)
					&& AppUtils.isPackageInstalled(context, targetPackage)) {
				intent.setPackage(targetPackage);
			}
			Logger.verboseIfDebug(StringDecoder.decode("", ""),
					StringDecoder.decode("", "") + uri);
			intent.setData(Uri.parse(uri));
			// Needed because launchItem starts the intent from the application context, which is
			// not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			return intent;
		} catch (Exception e) {
			Logger.verboseIfDebug(StringDecoder.decode("", ""),
					StringDecoder.decode("", "") + e);
		}
		return null;
	}

	/**
	 * Each call hashes a fresh random UUID, so every generated URI carries a different token; the
	 * arguments are passed in the order package name, strExtra, hash.
	 */
	public String buildUri(Context context, String strExtra) {
		String packageName = context.getPackageName();
		String strUuid = AppUtils.digestUtf8Hex(UUID.randomUUID().toString());
		String uri = String
				.format(Locale.ENGLISH, StringDecoder.decode("", ""), packageName, strExtra,
						strUuid);
		return uri;
	}

	private void registerReceiver(Context context) {
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction(StringDecoder.decode(
					"", ""));
			filter.addAction(StringDecoder.decode("", ""));
			// Because a data scheme is set, only intents whose data uses that scheme are
			// delivered; if registration fails it is only logged and the receiver never fires.
			filter.addDataScheme(StringDecoder.decode("", ""));
			context.registerReceiver(receiver, filter);
		} catch (Exception e) {
			Logger.verboseIfDebug(StringDecoder.decode("", ""),
					StringDecoder.decode("", "") + e);
		}
	}

	/**
	 * Each call re-runs the filter, including the installed-package checks, so the count reflects
	 * the current install state.
	 */
	public int getItemCount() {
		List<AdInfo> list = getFilteredItems();
		return list != null ? list.size() : 0;
	}

	public boolean hasItems() {
		List<AdInfo> list = getFilteredItems();
		return list != null && !list.isEmpty();
	}

	public void showDialog() {
		List<AdInfo> list = getFilteredItems();
		// Returns silently when nothing passes the filter or when StatusChecker has no live
		// foreground activity.
		if (list == null || list.isEmpty()) {
			return;
		}
		Activity activity = StatusChecker.getInstance(appContext).getCurrentActivity();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		Random rand = random == null ? new Random() : random;
		// Randomly choose between a one-column list and a three-column grid
		final boolean single = rand.nextBoolean();
		Context context = appContext;
		View rootView = LayoutInflater.from(context).inflate(AdActivity.kom_layout_grid, null);
		TextView titleView = rootView.findViewById(AdActivity.kom_title_view);
		titleView.setText(getTitle(context));
		GridView gridView = rootView.findViewById(AdActivity.kom_spread_grid);
		// The chosen mode is fixed for this dialog's adapter, so every row it creates or recycles
		// shows the same group.
		gridView.setNumColumns(single ? 1 : 3);
		// The resource id 0 is never used because getView inflates its own layout.
		gridView.setAdapter(new ArrayAdapter<AdInfo>(appContext, 0, list) {

			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				ViewHolder holder = null;
				// A new row has its mode group shown and only that mode's views stored in the
				// holder; a recycled row reuses the holder kept in its tag.
				if (convertView == null) {
					convertView = LayoutInflater.from(appContext).inflate(
							AdActivity.kom_layout_item, null);
					holder = new ViewHolder();
					if (single) {
						convertView.findViewById(AdActivity.kom_group_single)
								.setVisibility(View.VISIBLE);
						convertView.findViewById(AdActivity.kom_group_multiple)
								.setVisibility(View.GONE);
						holder.singleIcon = convertView
								.findViewById(AdActivity.kom_app_icon_single);
						holder.singleName = convertView
								.findViewById(AdActivity.kom_app_name_single);
						holder.singleDetail = convertView
								.findViewById(AdActivity.kom_app_detail_single);
						holder.singleAction = convertView
								.findViewById(AdActivity.kom_action_view_single);
					} else {
						convertView.findViewById(AdActivity.kom_group_single)
								.setVisibility(View.GONE);
						convertView.findViewById(AdActivity.kom_group_multiple)
								.setVisibility(View.VISIBLE);
						holder.multipleIcon = convertView
								.findViewById(AdActivity.kom_app_icon_multiple);
						holder.multipleName = convertView
								.findViewById(AdActivity.kom_app_name_multiple);
						holder.multipleAction = convertView
								.findViewById(AdActivity.kom_action_view_multiple);
					}
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				AdInfo item = getItem(position);
				if (single) {
					// The listener is set on every bind, so a recycled row launches its current
					// item rather than the one it was first created for.
					holder.singleAction.setTag(item);
					holder.singleAction.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							launchItem(appContext, item);
						}
					});
					if (item != null) {
						holder.singleAction.setText(item.getCallToAction());
						holder.singleName.setText(item.getTitle());
						holder.singleDetail.setText(item.getDescription());
						loadIcon(holder.singleIcon, item.getIconUrl());
					}
				} else {
					holder.multipleAction.setTag(item);
					holder.multipleAction.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							launchItem(appContext, item);
						}
					});
					if (item != null) {
						holder.multipleAction.setText(item.getCallToAction());
						holder.multipleName.setText(item.getTitle());
						loadIcon(holder.multipleIcon, item.getIconUrl());
					}
				}
				return convertView;
			}

		});
		// The dialog is built on the activity, not the application context, because a dialog
		// window needs an activity window token.
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar);
		dialog.setContentView(rootView);
		dialog.show();
		// Set after setContentView, since the back arrow lives in the inflated root; a failed
		// dismiss is ignored.
		rootView.findViewById(AdActivity.kom_arrow_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				} catch (Exception e) {
					// Ignore
				}
			}
		});
	}

	/**
	 * Loader and callback failures are only logged or ignored, so a missing icon leaves the
	 * ImageView unchanged.
	 */
	private void loadIcon(final ImageView imageView, String iconUrl) {
		try {
			ImageLoader2 loader = ImageLoader2.getInstance(imageView
					.getContext());
			loader.load(iconUrl, ImageView.ScaleType.CENTER_CROP,
					new ImageCallback() {

						@Override
						public void onLoaded(Bitmap bm) {
							if (imageView != null) {
								imageView.setImageBitmap(bm);
								imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							}
						}

						@Override
						public void onError(int code, String message) {
							Logger.verboseIfDebug(StringDecoder.decode("", ""),
									StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + message);
						}
					});
		} catch (Exception e) {
			// Ignore
		}
	}

	/**
	 * The click is recorded and reported only when the first start succeeds; the fallback start
	 * after clearing the package records nothing.
	 */
	private void launchItem(Context context, AdInfo item) {
		Intent intent = createIntent(context, item, StringDecoder.decode("", ""));
		if (intent == null || item == null) {
			return;
		}
		String packageName = item.getPackageName();
		try {
			context.startActivity(intent);
			getInstance(appContext).recordClick(packageName, System.currentTimeMillis());
			String msgClick = StringDecoder.decode("", "");
			EventReporter.reportWithValue(appContext, msgClick, packageName);
		} catch (Exception e) {
			Logger.verboseIfDebug(StringDecoder.decode("", ""),
					StringDecoder.decode("", "") + e);
			// Retry without restricting the intent to the target package
			try {
				intent.setPackage(null);
				context.startActivity(intent);
			} catch (Exception e2) {
				// Ignore
			}
		}
	}

	/**
	 * Holds the views of one row; only the fields of the dialog's chosen mode are filled, the
	 * others stay null.
	 */
	class ViewHolder {
		ImageView singleIcon;
		TextView singleName;
		TextView singleDetail;
		TextView singleAction;
		ImageView multipleIcon;
		TextView multipleName;
		TextView multipleAction;
	}
}
