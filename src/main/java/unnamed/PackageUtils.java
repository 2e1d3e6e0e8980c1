/*
 * Lists and classifies installed Android packages through PackageManager. Several listing methods
 * query activities matching an intent whose action and category come from StringDecoder2. They
 * then filter the results through isExcludedPackage, which reads the two exclusion lists built in
 * the static initializer, and through ApplicationInfo flags. getAllInstalledPackages and
 * queryPackages both route into the synchronized getInstalledPackageInfos, which returns either
 * every installed package or only those resolved by that intent. Most lookup failures are
 * swallowed, so callers get an empty or partial list, false or null rather than an exception.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PackageUtils {
   /**
    * Exact package names rejected by isExcludedPackage; filled once in the static initializer as a
    * fixed-size list.
    */
   public static final List<String> excludedPackages;

   /**
    * Matched as substrings, not only prefixes: isExcludedPackage rejects any package name that
    * contains one of these entries anywhere.
    */
   public static final List<String> excludedPackagePrefixes;

   /**
    * Returns the resolved packages that pass isExcludedPackage and carry none of the system,
    * stopped or persistent flags. A package with several matching activities is looked up and
    * added once per activity, so the list can repeat a package.
    */
   public static List<PackageInfo> getUserLauncherPackages(Context context) {
      List<PackageInfo> userPackages = new ArrayList();
      Intent startupIntent = new Intent(StringDecoder2.decode("", ""));
      startupIntent.addCategory(StringDecoder2.decode("", ""));
      PackageManager pkgManager = context.getPackageManager();
      String packageName = "";
      List<ResolveInfo> resolveInfos =
              pkgManager.queryIntentActivities(startupIntent, 0);
      String processName = "";
      Iterator iterator = resolveInfos.iterator();

      while (true) {
         while (true) {
            ResolveInfo info;
            do {
               if (!iterator.hasNext()) {
                  return userPackages;
               }

               info = (ResolveInfo) iterator.next();
               // If info or its activityInfo is null, packageName keeps its value from the
               // previous entry (initially empty) and is checked again.
               if (info != null && info.activityInfo != null) {
                  processName = info.activityInfo.processName;
                  packageName = info.activityInfo.packageName;
               }

            } while (isExcludedPackage(context, packageName));
            // A package that disappears between the query and this lookup throws
            // NameNotFoundException, which is caught so the loop moves on to the next entry.
            try {
               PackageInfo packageInfo = pkgManager.getPackageInfo(packageName, 0);
               boolean isSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
               boolean isStopped = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) > 0;
               boolean isPersistent = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_PERSISTENT) > 0;
               boolean isUser;
               // Example: flags with only FLAG_SYSTEM set make isSystem true, so the package is
               // dropped; flags of 0 keep it.
               if (!(isSystem || isStopped || isPersistent)) {
                  isUser = true;
               } else {
                  isUser = false;
               }

               if (isUser) {
                  userPackages.add(packageInfo);
               }
            } catch (Exception e) {
            }
         }
      }
   }

   /**
    * Treats a null activity the same as one that is finishing or destroyed, so callers can skip UI
    * work with one check.
    */
   public static boolean isActivityGone(Activity activity) {
      return activity == null || activity.isFinishing() || activity.isDestroyed();
   }

   /**
    * When launcherOnly is false and the installed list is non-empty, every installed package is
    * returned unfiltered and excludedPkgs is ignored. Otherwise, including when
    * getInstalledPackages returns null or an empty list, it falls back to the intent query.
    */
   public static synchronized List<PackageInfo> getInstalledPackageInfos(Context context,
                                                                         List<String> excludedPkgs,
                                                                         boolean launcherOnly) {
      List<PackageInfo> pkgList = new ArrayList();

      try {
         PackageManager pkgManager = context.getPackageManager();
         List<PackageInfo> allPkgs =
                 pkgManager.getInstalledPackages(0);
         if (!launcherOnly && allPkgs != null && allPkgs.size() > 0) {
            pkgList.addAll(allPkgs);
         } else {
            // Entries built on this path are bare PackageInfo objects holding only packageName and
            // applicationInfo; other fields, such as version data, stay at their defaults.
            Intent startupIntent = new Intent(StringDecoder2.decode("",
                    ""));
            startupIntent.addCategory(StringDecoder2.decode("",
                    ""));
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resolveInfos =
                    packageManager.queryIntentActivities(startupIntent, 0);
            Iterator iterator = resolveInfos.iterator();

            while(true) {
               while(true) {
                  ResolveInfo info;
                  String pkgName;
                  do {
                     do {
                        if (!iterator.hasNext()) {
                           return pkgList;
                        }

                        // The app's own package and one further decoded package name are skipped
                        // before the excludedPkgs check; a null excludedPkgs excludes nothing
                        // else.
                        info = (ResolveInfo) iterator.next();
                        pkgName = info.activityInfo.packageName;
                     } while(pkgName.equals(context.getPackageName()));
                  } while(pkgName.equals(StringDecoder2.decode("", "")));

                  if (excludedPkgs == null || !excludedPkgs.contains(pkgName)) {
                     // A failure here, or anywhere in the try, ends the scan; the catch below
                     // swallows it and the packages gathered so far are returned.
                     ApplicationInfo appInfo =
                             pkgManager.getApplicationInfo(info.activityInfo.packageName, 0);
                     PackageInfo pkgInfo = new PackageInfo();
                     pkgInfo.applicationInfo = appInfo;
                     pkgInfo.packageName = info.activityInfo.packageName;
                     pkgList.add(pkgInfo);
                  }
               }
            }
         }
      } catch (Exception e) {
      }

      return pkgList;
   }

   /**
    * Returns true for the app's own package, an exact entry in excludedPackages, or a name
    * containing any excludedPackagePrefixes entry. It also returns true on devices whose
    * lower-cased Build.BRAND equals a decoded value when the name starts with one of three decoded
    * prefixes. A null name fails every branch and returns false. Example: the caller's own package
    * name matches the first test and returns true without reading the lists.
    */
   private static boolean isExcludedPackage(Context context, String packageName) {
      if (TextUtils.equals(context.getPackageName(), packageName)) {
         return true;
      } else if (excludedPackages.contains(packageName)) {
         return true;
      } else {
         Iterator iterator = excludedPackagePrefixes.iterator();

         String item;
         do {
            if (!iterator.hasNext()) {
               // Reached only after every substring entry has failed to match.
               if (TextUtils.equals(Build.BRAND.toLowerCase(Locale.ROOT), StringDecoder2.decode("", ""))
                       && packageName != null &&
                       (packageName.startsWith(StringDecoder2.decode("", "")) ||
                               packageName.startsWith(StringDecoder2.decode("", "")) ||
                               packageName.startsWith(StringDecoder2.decode("", ""))) ) {
                  return true;
               }

               return false;
            }

            item = (String) iterator.next();
         } while(packageName == null || !packageName.contains(item));

         return true;
      }
   }

   /**
    * Falls back to a bundled mipmap resource when loadIcon returns null; otherwise the drawable is
    * converted by BitmapUtils.toBitmap.
    */
   public static Bitmap getPackageIcon(Context context, PackageManager pm,
                                       PackageInfo packageInfo) {
      Bitmap bitmap;
      Drawable packageIcon = packageInfo.applicationInfo.loadIcon(pm);
      if (packageIcon != null) {
         bitmap = BitmapUtils.toBitmap(packageIcon);
      } else {
         bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.v);
      }

      return bitmap;
   }

   /**
    * Starts from the intent-resolved list that queryPackages builds with launcherOnly true, then
    * drops the entries isExcludedPackage rejects; a null entry is tested as an empty name.
    */
   public static List<PackageInfo> getNonExcludedPackages(Context context) {
      List<PackageInfo> packageInfos = new ArrayList();
      List<PackageInfo> pkgsList = queryPackages(context, true);
      if (pkgsList != null && !pkgsList.isEmpty()) {

         for (PackageInfo packageInfo : pkgsList) {
            String packageName = packageInfo != null ? packageInfo.packageName : "";
            if (!isExcludedPackage(context, packageName)) {
               packageInfos.add(packageInfo);
            }
         }
      }

      return packageInfos;
   }

   /**
    * Same scan as getUserLauncherPackages but without the flag test, so system, stopped and
    * persistent packages are kept as long as isExcludedPackage passes them.
    */
   public static List<PackageInfo> getLaunchablePackageInfos(Context context) {
      List<PackageInfo> userPackages = new ArrayList();
      Intent startupIntent = new Intent(StringDecoder2.decode("", ""));
      startupIntent.addCategory(StringDecoder2.decode("", ""));
      PackageManager pkgManager = context.getPackageManager();
      String packageName = "";
      List<ResolveInfo> resolveInfos =
              pkgManager.queryIntentActivities(startupIntent, 0);
      String processName = "";
      Iterator iterator = resolveInfos.iterator();

      while (true) {
         while (true) {
            while (true) {
               ResolveInfo info;
               do {
                  if (!iterator.hasNext()) {
                     return userPackages;
                  }

                  info = (ResolveInfo) iterator.next();
                  if (info != null && info.activityInfo != null) {
                     processName = info.activityInfo.processName;
                     packageName = info.activityInfo.packageName;
                  }
               } while (isExcludedPackage(context, packageName));

               try {
                  PackageInfo packageInfo = pkgManager.getPackageInfo(packageName, 0);
                  userPackages.add(packageInfo);
               } catch (Exception e) {
               }
            }
         }
      }
   }

   /**
    * Returns null, after printing the stack trace, when the package is unknown or its label cannot
    * be loaded.
    */
   public static String getAppLabel(String packageName, PackageManager pm) {
      String label = null;

      try {
         label = pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
      } catch (Exception e) {
         e.printStackTrace();
         label = null;
      }

      return label;
   }

   /**
    * Uses isSystemPackage, so updated system apps are dropped too; unlike isUserApp, this keeps
    * stopped and persistent apps. Any failure returns the packages collected so far.
    */
   public static List<PackageInfo> getNonSystemPackages(Context context) {
      List<PackageInfo> packageInfos = new ArrayList();

      try {
         List<PackageInfo> pkgInfos = context.getPackageManager().getInstalledPackages(0);
         Iterator iterator = pkgInfos.iterator();

         while (iterator.hasNext()) {
            PackageInfo pkg = (PackageInfo) iterator.next();
            if (!isSystemPackage(pkg)) {
               packageInfos.add(pkg);
            }
         }
      } catch (Exception e) {
      }

      return packageInfos;
   }

   /**
    * A PackageInfo whose applicationInfo is null throws inside the try, which logs the error and
    * answers false.
    */
   public static boolean isUserApp(Context context, PackageInfo packageInfo) {
      try {
         boolean isSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
         boolean isStopped = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) > 0;
         boolean isPersistent = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_PERSISTENT) > 0;
         return !isSystem && !isStopped && !isPersistent;
      } catch (Exception e) {
         Logger.error(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
         return false;
      }
   }

   /**
    * An unknown package name throws NameNotFoundException, which is logged and answered with
    * false.
    */
   public static boolean isUserAppByName(Context context, String packageName) {
      try {
         PackageManager pm = context.getPackageManager();
         PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
         return isUserApp(context, packageInfo);
      } catch (Exception e) {
         Logger.error(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + e);
         return false;
      }
   }

   /**
    * This method, getAllInstalledPackages and getInstalledPackageInfos all synchronize on the
    * class; the lock is re-entrant, so the nested calls do not block each other.
    */
   public static synchronized List<PackageInfo> queryPackages(Context context, boolean
           launcherOnly) {
      return getInstalledPackageInfos(context, null, launcherOnly);
   }

   public static synchronized List<PackageInfo> getAllInstalledPackages(Context context) {
      return queryPackages(context, false);
   }

   /**
    * Only NameNotFoundException is caught; other runtime exceptions from the lookup reach the
    * caller.
    */
   public static boolean isPackageInstalled(String packageName, PackageManager pm) {
      try {
         pm.getPackageInfo(packageName, 0);
         return true;
      } catch (PackageManager.NameNotFoundException e) {
         return false;
      }
   }

   /**
    * FLAG_UPDATED_SYSTEM_APP counts too, so a preinstalled app that has been updated is still
    * treated as a system package.
    */
   private static boolean isSystemPackage(PackageInfo packageInfo) {
      return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ||
              (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
   }

   static {
      // Runs once when the class loads, so both lists exist before any method reads them;
      // Arrays.asList gives fixed-size lists, so add or remove would throw.
      String[] data =
              new String[]{StringDecoder2.decode("",
                      ""), StringDecoder2.decode("",
                      ""),
                      StringDecoder2.decode("", ""),
                      StringDecoder2.decode("",
                              ""),
                      StringDecoder2.decode("", ""),
                      StringDecoder2.decode("", ""),
                      StringDecoder2.decode("", "")};
      excludedPackages = Arrays.asList(data);
      // Seven entries each; isExcludedPackage matches this list by substring rather than by
      // equality.
      excludedPackagePrefixes =
              Arrays.asList(new String[]{StringDecoder2.decode("", ""),
                      StringDecoder2.decode("", ""),
                      StringDecoder2.decode("", ""),
                      StringDecoder2.decode("", ""),
                      StringDecoder2.decode("",
                      ""), StringDecoder2.decode("", ""),
                      StringDecoder2.decode("",
                              "")});
   }
}
