/*
 * Base activity that locks the screen to portrait on create, routes its base context through
 * LanguageSwitcher.wrapContext, and tracks a stopped flag so back and home-up presses are ignored
 * between onStop and the next onStart or while finishing. Subclasses read isStopped for the same
 * check. Each time instance state is saved, it reflectively reads a field declared on a superclass
 * matched by simple name, invokes a no-argument method on that field's value, and caches both for
 * later saves. Static helpers replace an activity's system UI flags, and showToast reuses a single
 * Toast.
 */
package com.lorbevel.gui.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.AdManager2;
import unnamed.LanguageSwitcher;
import unnamed.Logger;
import unnamed.StringDecoder2;

public class BaseActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Back does nothing after onStop until the next onStart, and while the activity is
        // finishing.
        if (!isStopped && !isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any Exception or Error from the orientation request is swallowed, so onCreate always
        // completes.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception | Error e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home/up here calls finish directly; ToolBarActivity overrides this to go through
        // onBackPressed instead.
        if (item.getItemId() == android.R.id.home) {
            if (!isFinishing() && !isStopped) {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    // Returns the declared field with the given name, made accessible
    private Field findField(Class<?> clazz, String name) throws NoSuchFieldException {
        // A null class is reported as NoSuchFieldException, the same exception getDeclaredField
        // throws, so callers handle a single exception type.
        if (clazz == null) {
            throw new NoSuchFieldException();
        }
        try {
            Field f = clazz.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } finally {
            clazz = clazz.getSuperclass();
        }
    }

    // Looks up a declared method by name, walking up the class hierarchy
    private Method findMethod(Object paramObject, String name, Class<?>... paramVarArgs) {
        Class<?> clazz = paramObject.getClass();
        // The search starts at the runtime class and stops before Object, so methods declared only
        // on Object are never returned; null means no class in the chain declares that name with
        // those parameter types.
        while (clazz != Object.class) {
            try {
                return clazz.getDeclaredMethod(name, paramVarArgs);
            } catch (Exception e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Filled together by invokeCachedMethod; once both are non-null, later calls skip the
     * reflective lookup.
     */
    private Method cachedMethod;
    private Object target;

    private final String simpleName = getClass().getSimpleName();
    /**
     * Compared against superclass simple names in invokeCachedMethod; either entry counts as a
     * match.
     */
    private String[] classNames = new String[]{StringDecoder2.decode("",""), StringDecoder2.decode("","")};

    // Reflectively reads a field of the matching superclass and invokes a method on it; both are cached
    private void invokeCachedMethod() {
        try {
            Method method;
            if (cachedMethod == null || target == null) {
                Field element = null;
                Class<?> cls = getClass();
                // Walks up from the direct superclass until a simple name matches; if none
                // matches, getSuperclass eventually returns null, and the exception that follows
                // is caught below with the caches left unset.
                while (true) {
                    cls = cls.getSuperclass();
                    if (classNames[0].equals(cls.getSimpleName()) || classNames[1].equals(cls.getSimpleName())) {
                        element = findField(cls, StringDecoder2.decode("",""));
                        break;
                    }
                }
                if (element != null) {
                    target = element.get(this);
                    method = findMethod(target, StringDecoder2.decode("",""));
                    this.cachedMethod = method;
                } else {
                    return;
                }
            } else {
                method = cachedMethod;
            }
            if (method != null) {
                // Called with no arguments, matching the empty parameter list passed to
                // findMethod.
                method.invoke(target);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super has saved state, on every save.
        invokeCachedMethod();
    }

    public static void hideNavigationBar(Activity activity) {
        Logger.debug(StringDecoder2.decode("",""), StringDecoder2.decode("",""));
        try {
            // Calling setSystemUiVisibility replaces all previously set system UI flags rather
            // than adding to them.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(uiOptions);
        } catch (Exception | Error e) {
            Logger.errorWithThrowable(StringDecoder2.decode("",""), StringDecoder2.decode("","") + e, e);
        }
    }

    /**
     * True from onStop until the next onStart; protected so subclasses can apply the same
     * navigation guard.
     */
    protected boolean isStopped = false;


    /**
     * When dark is true, sets the light-status-bar flag so the status bar draws dark icons; when
     * false, sets a stable fullscreen layout. Either way the whole flag set is replaced.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        try {
            View decorView = activity.getWindow().getDecorView();
            if (dark) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStopped = false;
    }

    @Override
    protected void onStop() {
        isStopped = true;
        super.onStop();
    }

    private Toast toast;

    /**
     * A single Toast is built from the application context on the first call; later calls only
     * change its text and show it again.
     */
    protected void showToast(int textId) {
        if (this.toast == null) {
            this.toast = Toast.makeText(this.getApplicationContext(), textId, Toast.LENGTH_SHORT);
        } else {
            this.toast.setText(textId);
        }
        this.toast.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageSwitcher.wrapContext(newBase));
    }

    /**
     * Delegates to AdManager2.clearAllAds with this activity.
     */
    protected void preLoadInterstitial() {
        AdManager2.clearAllAds(this);
    }

    public void showBackInterstitial(String placementId) {
        AdManager2.loadAdFor(this, placementId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
