package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.lorbevel.gui.startup.StartUpActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationHelper {
    private static List<String> mIdList = new ArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static int getNotificationId(String kw) {
        int F = -1;
        if (!TextUtils.isEmpty(kw)) {
            F = Math.abs(kw.hashCode());
        }
        return F;
    }

    private static String getLanguage(Context context) {
        String language = "";
        try {
            Locale current;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                current = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                current = context.getResources().getConfiguration().locale;
            }
            language = current.getLanguage().toLowerCase(Locale.ENGLISH);
        } catch (Exception e) {
        }
        return language;
    }

    private static void createChannel(NotificationManager mNotificationManager, String channelId, boolean isSilentNotify) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = null;
            try {
                mChannel = mNotificationManager.getNotificationChannel(channelId);
            } catch (Error | Exception e) {
                mChannel = null;
            }
            if (mChannel == null) {
                String name = StringDecoder2.decode(isSilentNotify ? "" : "",
                        "");
                String description = StringDecoder2.decode(isSilentNotify ? "" : "",
                        "");
                mChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription(description);
                if (isSilentNotify) {
                    mChannel.setSound(null, null);
                } else {
                    mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
                }
                if (mNotificationManager != null) {
                    mNotificationManager.createNotificationChannel(mChannel);
                }
            }
        }
    }

    public static Notification buildNotification(Context context, String kw, String id, boolean isAllowFullScreen) {
        boolean isAndroid12 = isAndroid12Up(context);
        boolean isVendor = checkVendorRom(context);
        final int notifyId = getNotificationId(kw);
        Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + notifyId);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), com.lorbevel.tools.R.layout.p4);
        fillAppViews(context, remoteViews, kw, notifyId, id);
        RemoteViews remoteViews_big = new RemoteViews(context.getPackageName(), com.lorbevel.tools.R.layout.t4);
        fillContentViews(context, remoteViews_big, kw, notifyId, false, id);
        RemoteViews remoteViews_more = new RemoteViews(context.getPackageName(), com.lorbevel.tools.R.layout.q4);
        fillContentViews(context, remoteViews_more, kw, notifyId, true, id);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(StringDecoder2.decode("",
                ""));
        int requestCode = (int) System.currentTimeMillis();
        String sound_channelId = context.getPackageName() + StringDecoder2.decode("", "");
        String silent_channelId = context.getPackageName() + StringDecoder2.decode("", "");
        createChannel(mNotificationManager, sound_channelId, false);
        createChannel(mNotificationManager, silent_channelId, true);

        String channelId = isAllowFullScreen ? sound_channelId : silent_channelId;
        // The full layout is used as collapsed content unless on Android 12+ or a vendor ROM
        RemoteViews commonRemoteView = (isAndroid12 || isVendor) ? remoteViews_big : remoteViews_more;
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(com.lorbevel.tools.R.mipmap.n)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContent(commonRemoteView)
                .setCustomHeadsUpContentView(remoteViews_more)
                .setCustomContentView(commonRemoteView);

        mBuilder.setOngoing(isOngoing(context));

        if (isAndroid12) {
            mBuilder.setCustomBigContentView(remoteViews_more);
            mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }
        mBuilder.setFullScreenIntent(PendingIntent.getBroadcast(context, requestCode, new Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), true);
        Intent mIntent = new Intent(context.getPackageName() + StringDecoder2.decode("", ""));
        mIntent.putExtra(StringDecoder2.decode("",
                ""), notifyId);
        mBuilder.setDeleteIntent(PendingIntent.getBroadcast(context, requestCode + 1, mIntent, PendingIntent.FLAG_UPDATE_CURRENT |
                PendingIntent.FLAG_IMMUTABLE));

        mBuilder.setGroup(StringDecoder2.decode("",
                ""));
        return mBuilder.build();
    }

    private static Bitmap getBitmap(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap drawable = null;
        try {
            File file = new File(context.getFilesDir(), StringDecoder2.decode("", ""));
            file.mkdirs();
            String key = AppUtils.digestUtf8Hex(url);
            File path = new File(file, key);
            drawable = BitmapFactory.decodeFile(path.getAbsolutePath());
        } catch (Exception e) {
            Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
        }
        return drawable;
    }

    public static boolean isVendorRom(Context context) {
        String mf = StringDecoder2.decode("", "");
        if (mf.equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        Intent intent = new Intent(StringDecoder2.decode("",
                ""));
        intent.setClassName(StringDecoder2.decode("", ""), StringDecoder2.decode("",
                ""));
        if (canResolveIntent(context, intent)) {
            return true;
        }

        String id = StringDecoder2.decode("", "");
        boolean ret = id.equalsIgnoreCase(Build.ID);
        String test = Build.BRAND;
        if (StringDecoder2.decode("", "").equalsIgnoreCase(test)) {
            ret = true;
        }

        if (Build.MODEL != null) {
            String mo = Build.MODEL.toLowerCase();
            if (mo.contains(StringDecoder2.decode("", ""))) {
                ret = true;
            }
            if (mo.contains(StringDecoder2.decode("", ""))) {
                return true;
            }
        }
        return ret;
    }

    public static void cancelRenotify(int notifyId) {
        Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + notifyId);
        if (mIdList != null) {
            String item = String.valueOf(notifyId);
            mIdList.remove(item);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    private static void markStoredAds(Context context, String kw) {
        if (FeatureFlags.isListedOrDefault(context, kw)) {
            List<String> storedList = FeatureFlags.getStoredList();
            if (storedList != null && !storedList.isEmpty()) {
                for (String item : storedList) {
                    AdManager2.preloadAdUnit(context, item);
                }
            }
        }
    }

    private static void saveBitmap(Context context, String url, Bitmap obj) {
        if (obj == null) {
            return;
        }
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        File file = new File(context.getFilesDir(), StringDecoder2.decode("", ""));
        file.mkdirs();
        String key = AppUtils.digestUtf8Hex(url);
        File path = new File(file, key);
        if (path.exists()) {
            return;
        }
        try {
            path.createNewFile();
            FileOutputStream fos = new FileOutputStream(path);
            obj.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.close();
        } catch (Exception e) {
            Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
        }
    }

    private static void showFallbackNotification(final Context context, final String kw, final String id) {
        final boolean isAllowFullScreen = FeatureFlags.isListed(context, kw);
        final Notification mNotify = buildNotification(context, kw, id, isAllowFullScreen);
        final int notifyId = getNotificationId(kw);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(StringDecoder2.decode("",
                ""));
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
            mNotificationManager.notify(notifyId, mNotify);
            Analytics.logEvent(context, StringDecoder2.decode("", ""), kw);
            if (!isAllowFullScreen) {
                if (FeatureFlags.isTimerOff(context)) {
                    final long now = System.currentTimeMillis();
                    long loadTimeout = FeatureFlags.getLoadTimeoutMillis();
                    try {
                        if (FeatureFlags.isSilentMode()) {
                            mIdList.clear();
                        }
                    } catch (Exception e) {
                    }
                    mIdList.add(String.valueOf(notifyId));
                    scheduleRenotify(mNotificationManager, notifyId, mNotify, now, loadTimeout);
                }
            }
        }
    }

    private static boolean showPromoNotification(final Context context, final String kw, final String id) {
        if (!FeatureFlags.isDomesticRegion(context)) {
            return false;
        }
        if (!FeatureFlags.isSampled()) {
            return false;
        }
        try {
            String adsUrlCache = AdManager2.getStringFromCache(context, StringDecoder2.decode("", ""));
            if (TextUtils.isEmpty(adsUrlCache)) {
                return false;
            }
            String title = null;
            String text = null;
            String imageUrl = null;
            String type = null;
            try {
                JSONObject mJsonObject = new JSONObject(adsUrlCache);
                JSONArray mJsonArray = mJsonObject.optJSONArray(kw);
                if (mJsonArray != null && mJsonArray.length() > 0) {
                    String lang = getLanguage(context);
                    if (TextUtils.isEmpty(lang)) {
                        lang = StringDecoder2.decode("", "");
                    }
                    int rand = (int) (System.currentTimeMillis() % (mJsonArray.length()));
                    JSONObject mCurJo = mJsonArray.getJSONObject(rand);
                    imageUrl = mCurJo.optString(StringDecoder2.decode("", ""));
                    type = mCurJo.optString(StringDecoder2.decode("", ""));
                    title = mCurJo.optString(StringDecoder2.decode("", "") + lang,
                            mCurJo.optString(StringDecoder2.decode("", "")));
                    text = mCurJo.optString(StringDecoder2.decode("", "") + lang,
                            mCurJo.optString(StringDecoder2.decode("", "")));
                }
            } catch (Exception e) {
                Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
            }
            if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(text) || TextUtils.isEmpty(title)) {
                return false;
            }

            final int notifyId = getNotificationId(kw);
            final String finalTitle = title;
            final String finalText = text;
            final String finalImageUrl = imageUrl;
            int langresId = com.lorbevel.tools.R.layout.r4;
            if (TextUtils.equals(type, StringDecoder2.decode("", ""))) {
                langresId = com.lorbevel.tools.R.layout.s4;
            }
            Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + imageUrl);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), langresId);
            Bitmap obj = getBitmap(context, finalImageUrl);
            if (null != obj) {
                fillImageNotification(context, remoteViews, kw, obj, finalTitle, finalText, notifyId, id);
            } else {
                CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        fillImageNotification(context, remoteViews, kw, resource, finalTitle, finalText, notifyId, id);
                        saveBitmap(context, finalImageUrl, resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(Drawable object) {
                        Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + object);
                        Analytics.logEvent(context, StringDecoder2.decode("", ""));
                        showFallbackNotification(context, kw, id);
                    }
                };
                com.bumptech.glide.Glide.with(context).asBitmap().load(finalImageUrl).into(target);
            }
            return true;
        } catch (Exception e) {
            Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
        }
        return false;
    }

    public static void showPushNotification(Context context, String kw, String id) {
        try {
            boolean isPromoShown = showPromoNotification(context, kw, id);
            if (!isPromoShown) {
                showFallbackNotification(context, kw, id);
            }
            markStoredAds(context, kw);
        } catch (Exception e) {
        }
    }

    private static void fillImageNotification(Context context, RemoteViews remoteViews, String kw, Bitmap resource,
                                              String title, String text, final int notifyId, String id) {
        int backImg = isAllowFullScreen(false) ? com.lorbevel.tools.R.drawable.m3 : com.lorbevel.tools.R.drawable.l3;
        remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Fc, backImg);
        remoteViews.setImageViewBitmap(com.lorbevel.tools.R.id.Ic, resource);
        String tempTitleWithId = title;
        if (title != null && title.contains(StringDecoder2.decode("", ""))) {
            tempTitleWithId = String.format(Locale.getDefault(), title, id);
        }
        remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, fromHtml(tempTitleWithId));
        remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, text);

        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
            intent.setClassName(context.getPackageName(), StartUpActivity.class.getName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra(StringDecoder2.decode("",
                ""), kw);
        intent.putExtra(StringDecoder2.decode("",
                ""), notifyId);
        intent.putExtra(StringDecoder2.decode("",
                ""), id);
        int requestId = (int) System.currentTimeMillis();
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT |
                PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(com.lorbevel.tools.R.id.Dc, mPendingIntent);

        boolean isAllowFullScreen = FeatureFlags.isListed(context, kw);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(StringDecoder2.decode("",
                ""));
        int mReqId = (int) System.currentTimeMillis();
        String sound_channelId = context.getPackageName() + StringDecoder2.decode("", "");
        String silent_channelId = context.getPackageName() + StringDecoder2.decode("", "");
        createChannel(mNotificationManager, sound_channelId, false);
        createChannel(mNotificationManager, silent_channelId, true);

        String channelId = isAllowFullScreen ? sound_channelId : silent_channelId;
        RemoteViews remoteViews_big = new RemoteViews(context.getPackageName(), com.lorbevel.tools.R.layout.t4);
        remoteViews_big.setViewVisibility(com.lorbevel.tools.R.id.Ic, View.GONE);
        remoteViews_big.setTextViewText(com.lorbevel.tools.R.id.Hc, fromHtml(tempTitleWithId));
        remoteViews_big.setTextViewText(com.lorbevel.tools.R.id.Ec, text);
        remoteViews_big.setOnClickPendingIntent(com.lorbevel.tools.R.id.Dc, mPendingIntent);

        boolean isAndroid12 = isAndroid12Up(context);
        boolean isVendor = checkVendorRom(context);
        RemoteViews commonRemoteView = (isAndroid12 || isVendor) ? remoteViews_big : remoteViews;

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(com.lorbevel.tools.R.mipmap.n)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContent(commonRemoteView)
                .setCustomHeadsUpContentView(remoteViews)
                .setCustomContentView(commonRemoteView);
        mBuilder.setOngoing(isOngoing(context));
        if (isAndroid12) {
            mBuilder.setCustomBigContentView(remoteViews);
            mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }
        mBuilder.setFullScreenIntent(PendingIntent.getBroadcast(context, mReqId, new Intent(),

                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), true);
        Intent mIntent = new Intent(context.getPackageName() + StringDecoder2.decode("", ""));
        mIntent.putExtra(StringDecoder2.decode("",
                ""), notifyId);
        mIntent.putExtra(StringDecoder2.decode("",
                ""), kw);
        mBuilder.setDeleteIntent(PendingIntent.getBroadcast(context, mReqId + 1, mIntent,

                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        mBuilder.setGroup(StringDecoder2.decode("", ""));
        Notification mNotify = mBuilder.build();

        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
            mNotificationManager.notify(notifyId, mNotify);
            Analytics.logEvent(context, StringDecoder2.decode("", ""), kw);

            if (!isAllowFullScreen) {
                if (FeatureFlags.isTimerOff(context)) {
                    final long now = System.currentTimeMillis();
                    long loadTimeout = FeatureFlags.getLoadTimeoutMillis();
                    mIdList.add(String.valueOf(notifyId));
                    scheduleRenotify(mNotificationManager, notifyId, mNotify, now, loadTimeout);
                }
            }
        }
    }

    private static void fillAppViews(final Context context, RemoteViews remoteViews, String kw, final int notifyId, String id) {
        remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Ic,

                context.getApplicationInfo().icon);
        remoteViews.setTextViewText(com.lorbevel.tools.R.id.Kc,

                context.getApplicationInfo().loadLabel(context.getPackageManager()));

        if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Jc, com.lorbevel.tools.R.drawable.W5);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.J6));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.K6));
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Jc, com.lorbevel.tools.R.drawable.z6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.d7));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.e7));
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Jc, com.lorbevel.tools.R.drawable.g7);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.n7));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.o7));
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Jc, com.lorbevel.tools.R.drawable.c7);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.l7));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.m7));
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Jc, com.lorbevel.tools.R.drawable.V6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.b7));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.c7));
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Jc, com.lorbevel.tools.R.drawable.S6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.pc));
            if (!FeatureFlags.isDomesticRegion(context)) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.h7));
            } else {
                List<PackageInfo> installedPackages = PackageUtils.getUserLauncherPackages(context);
                int PkgCount = installedPackages == null || installedPackages.isEmpty() ? 0 : installedPackages.size();
                if (PkgCount > 0) {
                    remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, fromHtml(context.getResources().getString(com.lorbevel.tools.R.string.i7,
                            PkgCount)));
                } else {
                    remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.h7));
                }
            }
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Jc, com.lorbevel.tools.R.drawable.V6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.b7));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.q7));
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Jc, com.lorbevel.tools.R.drawable.q7);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.t7));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.u7));
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Jc, com.lorbevel.tools.R.drawable.X5);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.H6));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.I6));
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {

            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Jc, com.lorbevel.tools.R.drawable.X6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.j7));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.k7));
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            Drawable icon = AppIconHelper.getAppIcon(context, id);
            Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(),

                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(new Canvas(bitmap));
            remoteViews.setImageViewBitmap(com.lorbevel.tools.R.id.Jc, bitmap);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.Y6));
            String name = AppIconHelper.getAppName(context, id);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, fromHtml(context.getResources().getString(com.lorbevel.tools.R.string.Z6,
                    name)));
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            Drawable icon = AppIconHelper.getAppIcon(context, id);
            Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(),

                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(new Canvas(bitmap));
            remoteViews.setImageViewBitmap(com.lorbevel.tools.R.id.Jc, bitmap);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.H5));
            String name = AppIconHelper.getAppName(context, id);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, fromHtml(context.getResources().getString(com.lorbevel.tools.R.string.W6,
                    name)));
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {

            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Jc, com.lorbevel.tools.R.drawable.d6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.pc));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.N6));
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {

            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Jc, com.lorbevel.tools.R.drawable.d6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.pc));
            if (!TextUtils.isEmpty(id)) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.R6,

                        id));
            } else {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.P6));
            }
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {

            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Jc, com.lorbevel.tools.R.drawable.e6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.pc));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.L6));
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Jc, com.lorbevel.tools.R.drawable.S6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.pc));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, Html.fromHtml(context.getResources().getString(com.lorbevel.tools.R.string.f7,
                    id)));
        } else {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Jc, com.lorbevel.tools.R.drawable.V6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.b7));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.c7));
        }

        int backImg = isAllowFullScreen() ? com.lorbevel.tools.R.drawable.m3 : com.lorbevel.tools.R.drawable.l3;
        remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Fc, backImg);
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
            intent.setClassName(context.getPackageName(), StartUpActivity.class.getName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(StringDecoder2.decode("",
                ""), kw);
        intent.putExtra(StringDecoder2.decode("",
                ""), notifyId);
        intent.putExtra(StringDecoder2.decode("",
                ""), id);
        int mReqId = (int) System.currentTimeMillis();
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, mReqId, intent,

                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(com.lorbevel.tools.R.id.Dc, mPendingIntent);
        remoteViews.setViewVisibility(com.lorbevel.tools.R.id.Gc, View.INVISIBLE);
    }

    private static void fillContentViews(final Context context, RemoteViews remoteViews, String kw, final int notifyId, final boolean needFullLayout, String
            id) {
        remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Ic,

                context.getApplicationInfo().icon);

        if (!needFullLayout) {
            remoteViews.setViewVisibility(com.lorbevel.tools.R.id.Ic, View.GONE);
        } else {
            if (FeatureFlags.isDomesticRegion(context)) {
                remoteViews.setViewVisibility(com.lorbevel.tools.R.id.Lc, View.VISIBLE);
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Lc,

                        String.valueOf(System.currentTimeMillis() % 10 + 5));
            } else {
                remoteViews.setViewVisibility(com.lorbevel.tools.R.id.Lc, View.GONE);
            }
        }

        if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Ic, com.lorbevel.tools.R.drawable.W5);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.J6));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.K6));
            if (FeatureFlags.isDomesticRegion(context)) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.s7));
            }
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Ic, com.lorbevel.tools.R.drawable.z6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.d7));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.e7));
            if (FeatureFlags.isDomesticRegion(context)) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.U6));
            }
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Ic, com.lorbevel.tools.R.drawable.g7);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.n7));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.o7));
            if (FeatureFlags.isDomesticRegion(context)) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.U6));
            }
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Ic, com.lorbevel.tools.R.drawable.c7);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.l7));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.m7));
            if (FeatureFlags.isDomesticRegion(context)) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.G6));
            }
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Ic, com.lorbevel.tools.R.drawable.V6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.b7));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.c7));
            if (FeatureFlags.isDomesticRegion(context)) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.U6));
            }
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Ic, com.lorbevel.tools.R.drawable.S6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.pc));
            if (FeatureFlags.isDomesticRegion(context)) {
                List<PackageInfo> installedPackages = PackageUtils.getUserLauncherPackages(context);
                int PkgCount = installedPackages == null || installedPackages.isEmpty() ? 0 : installedPackages.size();
                if (PkgCount > 0) {
                    remoteViews.setTextViewText(com.lorbevel.tools.R.id.Lc, String.valueOf(PkgCount));
                    remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, fromHtml(context.getResources().getString(com.lorbevel.tools.R.string.i7,
                            PkgCount)));
                } else {
                    remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.h7));
                }
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.G6));
            } else {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.h7));
            }
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Ic, com.lorbevel.tools.R.drawable.V6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.H5));
            boolean isAllowBackground = hasSpecialAccess(context, kw);
            if (isAllowBackground) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, fromHtml(context.getResources().getString(com.lorbevel.tools.R.string.r7)));
            } else {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.q7));
            }
            if (FeatureFlags.isDomesticRegion(context)) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.U6));
            }
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Ic, com.lorbevel.tools.R.drawable.q7);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.t7));
            boolean isAllowScreenshot = hasSpecialAccess(context, kw);
            if (isAllowScreenshot) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, fromHtml(context.getResources().getString(com.lorbevel.tools.R.string.v7)));
            } else {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.u7));
            }
            if (FeatureFlags.isDomesticRegion(context)) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.T6));
            }
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {

            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Ic, com.lorbevel.tools.R.drawable.X5);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.H6));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.I6));
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {

            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Ic, com.lorbevel.tools.R.drawable.X6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.j7));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.k7));
            if (FeatureFlags.isDomesticRegion(context)) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.G6));
            }
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            Drawable icon = AppIconHelper.getAppIcon(context, id);
            Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(),

                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(new Canvas(bitmap));
            remoteViews.setImageViewBitmap(com.lorbevel.tools.R.id.Ic, bitmap);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.Y6));
            String name = AppIconHelper.getAppName(context, id);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, fromHtml(context.getResources().getString(com.lorbevel.tools.R.string.Z6,
                    name)));
            if (FeatureFlags.isDomesticRegion(context)) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.G6));
            }
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            Drawable icon = AppIconHelper.getAppIcon(context, id);
            Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(new Canvas(bitmap));
            remoteViews.setImageViewBitmap(com.lorbevel.tools.R.id.Ic, bitmap);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.H5));
            boolean isAllowBackground = hasSpecialAccess(context, kw);
            String name = AppIconHelper.getAppName(context, id);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, fromHtml(context.getResources().getString(com.lorbevel.tools.R.string.W6,
                    name)));
            if (FeatureFlags.isDomesticRegion(context)) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.U6));
            }
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {

            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Ic, com.lorbevel.tools.R.drawable.d6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.pc));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.N6));
            if (FeatureFlags.isDomesticRegion(context)) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.s7));
            }
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {

            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Ic, com.lorbevel.tools.R.drawable.d6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.pc));
            if (!TextUtils.isEmpty(id)) {
                boolean isAllowShowAppAccessTime = hasSpecialAccess(context, kw);
                if (isAllowShowAppAccessTime) {
                    int usageTime = 56;
                    try {
                        usageTime = BatteryMonitor.Holder.getInstance().getUsageTime();
                    } catch (Exception e) {
                    }
                    remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, fromHtml(context.getResources().getString(com.lorbevel.tools.R.string.S6,
                            usageTime + StringDecoder2.decode("", ""), id)));
                } else {
                    remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.R6,

                            id));
                }
            } else {
                boolean isAllowCAM = hasSpecialAccess(context, kw);
                if (isAllowCAM) {
                    remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, fromHtml(context.getResources().getString(com.lorbevel.tools.R.string.Q6)));
                } else {
                    remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.P6));
                }
            }
            if (FeatureFlags.isDomesticRegion(context)) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.s7));
            }
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {

            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Ic, com.lorbevel.tools.R.drawable.e6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.pc));
            boolean isSetWallpaper = hasSpecialAccess(context, kw);
            if (isSetWallpaper) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, fromHtml(context.getResources().getString(com.lorbevel.tools.R.string.M6)));
            } else {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.L6));
            }
            if (FeatureFlags.isDomesticRegion(context)) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.s7));
            }
        } else if (TextUtils.equals(kw, StringDecoder2.decode("", ""))) {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Ic, com.lorbevel.tools.R.drawable.S6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.pc));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, Html.fromHtml(context.getResources().getString(com.lorbevel.tools.R.string.f7,
                    id)));
        } else {
            remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Ic, com.lorbevel.tools.R.drawable.V6);
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.b7));
            remoteViews.setTextViewText(com.lorbevel.tools.R.id.Hc, context.getResources().getString(com.lorbevel.tools.R.string.c7));
            if (FeatureFlags.isDomesticRegion(context)) {
                remoteViews.setTextViewText(com.lorbevel.tools.R.id.Ec, context.getResources().getString(com.lorbevel.tools.R.string.U6));
            }
        }

        int backImg = isAllowFullScreen(needFullLayout) ? com.lorbevel.tools.R.drawable.m3 : com.lorbevel.tools.R.drawable.l3;
        remoteViews.setImageViewResource(com.lorbevel.tools.R.id.Fc, backImg);
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
            intent.setClassName(context.getPackageName(), StartUpActivity.class.getName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra(StringDecoder2.decode("",
                ""), kw);
        intent.putExtra(StringDecoder2.decode("",
                ""), notifyId);
        intent.putExtra(StringDecoder2.decode("",
                ""), id);
        int mReqId = (int) System.currentTimeMillis();
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, mReqId, intent,

                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(com.lorbevel.tools.R.id.Dc, mPendingIntent);
    }

    private static CharSequence fromHtml(String content) {
        return Html.fromHtml(content);
    }

    @SuppressLint("WrongConstant")
    private static boolean canResolveIntent(Context context, Intent intent) {
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(

                intent, PackageManager.GET_ACTIVITIES);
        return resolveInfo.size() > 0;
    }

    private static boolean isAndroid12Up(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    private static boolean isOngoing(Context context) {
        return false;
    }

    private static boolean checkVendorRom(Context context) {
        return isVendorRom(context);
    }

    private static boolean isAllowFullScreen() {
        return isAllowFullScreen(false);
    }

    private static boolean isAllowFullScreen(boolean needFullLayout) {
        if (needFullLayout) {
            return false;
        }
        return FeatureFlags.isCacheOff();
    }

    private static boolean hasSpecialAccess(Context context, String kw) {
        return FeatureFlags.isDomesticRegion(context);
    }

    // Re-posts the notification every 3 s while its id is listed and the timeout has not elapsed
    private static void scheduleRenotify(final NotificationManager notificationManager, final int noty_id, final Notification notify,
                                         final long start, final long loadTimeout) {
        final Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIdList != null) {
                    if (mIdList.contains(String.valueOf(noty_id))) {
                        String id = String.valueOf(noty_id);
                        try {
                            notificationManager.notify(noty_id, notify);
                        } catch (Exception e) {
                        }
                        if (System.currentTimeMillis() - start <= loadTimeout) {
                            mainHandler.postDelayed(this, 3000);
                        } else {
                            mIdList.remove(id);
                        }
                    }
                }
            }
        };
        mainHandler.postDelayed(mRunnable, 2000);
    }

    public static void showNotification(Context context, String kw) {
        showPushNotification(context, kw, null);
    }
}
