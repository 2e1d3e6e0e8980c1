/*
 * Runs a splash screen that animates in, asks the user to accept an agreement, and then hands off
 * to the hosting StartUpActivity or to MainActivity. After the first layout the bottom panel is
 * pushed below its own height, the image fades in, and animateContentIn then fades the title and
 * overlay and slides the panel back up. The start button, enabled while the agree box is checked,
 * leads through startLoading to acceptAgreementAndContinue, which stores the acceptance, writes a
 * marker file and may check notifications before proceedToStartUp. showExitDialog offers the same
 * accept path or finishing the activity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorbevel.component.CoreService;
import com.lorbevel.gui.main.MainActivity;
import com.lorbevel.gui.startup.StartUpActivity;
import com.lorbevel.tools.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class SplashFragment extends Fragment {

    private static final String TAG = StringDecoder2.get("", "");

    private TextView titleText;
    private View fadeView;
    private TextView statusText;
    private LinearLayout bottomPanel;
    private View startButton;
    private ProgressBar progressBar;
    /**
     * Kept as a field so a later animateContentIn call can cancel a fade that is still running.
     */
    private ValueAnimator fadeAnimator;

    public SplashFragment() {
        // Required empty public constructor
    }

    /**
     * Inside StartUpActivity the activity drives the next step itself; in any other host
     * MainActivity is opened after 500 ms. Any exception, including a null bottomPanel, falls back
     * to opening MainActivity at once.
     */
    private void proceedToStartUp() {
       try {
           FragmentActivity activity = getActivity();
           if (activity instanceof StartUpActivity) {
               ((StartUpActivity) activity).initSplashView(true);
           } else {
               bottomPanel.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       openMainActivity();
                   }
               }, 500);
           }
       }catch (Exception e) {
           openMainActivity();
       }
    }

    /**
     * Continues at once if the check passes; otherwise requests a permission first and
     * starts the core service before continuing.
     */
    private void checkPermissionsThenProceed() {
        // When notifications are already enabled the permission request and the service start are
        // both skipped.
        boolean areNotificationsEnabled = PermissionHelper.areNotificationsEnabled(getContext());
        if (areNotificationsEnabled) {
            proceedToStartUp();
        } else {
            PermissionHelper.requestPermissionsWithCallback(getActivity(), Arrays.asList(
                    StringDecoder2.get("", "")), new PermissionCallback() {
                // The granted and denied lists are not read: the core service is started and
                // startup continues whatever the user chose.
                @Override
                public void onResult(List<String> permissionsGranted, List<String> permissionsDenied, boolean someGranted) {
                    //start core service
                    CoreService.startCoreService(getActivity());
                    proceedToStartUp();
                }
            });
        }
    }



    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.M, container, false);

        titleText = view.findViewById(R.id.z1);

        fadeView = view.findViewById(R.id.n5);
        // Start with fully transparent
        fadeView.setAlpha(0f);
        TextView messageText = view.findViewById(R.id.m5);
        // Lets the long HTML message scroll inside its TextView.
        messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        messageText.setText(Html.fromHtml(getResources().getString(R.string.b9)));

        statusText = view.findViewById(R.id.l5);

        try {
            // If the trigger or the formatted version string fails, the status line is cleared
            // rather than breaking view creation.
            LanguageSwitcher.enableHiddenTrigger(titleText);
            String version = getResources().getString(R.string.a9,getResources().getString(R.string.ta));
            statusText.setText(version);
        }catch (Exception e) {
            statusText.setText(null);
        }

        ImageView imageView = view.findViewById(R.id.Ii);
        // Kept invisible until fadeInImage's animation ends, which then sets it visible.
        imageView.setVisibility(View.INVISIBLE);

        // Waits for the first layout because the bottom panel's height is 0 before that.
        // bottomPanel is only assigned further down, which works because this listener runs after
        // onCreateView returns.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Moving the panel down by its own height puts it just below its resting place;
                // slideAnimator later brings it from that height back to 0.
                bottomPanel.setTranslationY(bottomPanel.getHeight());

                // Removed at once so later layout passes do not reset the panel or start the image
                // fade again.
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                new Handler().postDelayed(() ->fadeIn(imageView), 500);
            }

            private void fadeIn(ImageView imageView) {
                fadeInImage(imageView);
            }
        });

        startButton = view.findViewById(R.id.Bc);
        startButton.setOnClickListener(v->onStartClicked(v));

        bottomPanel = view.findViewById(R.id.le);


        progressBar = view.findViewById(com.humob.api.R.id.O5);

        TextView privacyPolicyText = view.findViewById(R.id.m0);
        SpannableString spanString = new SpannableString(getString(R.string.oa));
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        privacyPolicyText.setText(spanString);
        view.findViewById(R.id.m0).setOnClickListener(v->openLink(v));

        // Unchecking the box disables the start button; it is checked here so the button starts
        // enabled.
        AppCompatCheckBox agreeCheckBox = view.findViewById(R.id.J3);
        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->onAgreeCheckChanged(view, buttonView, isChecked));
        agreeCheckBox.setChecked(true);
        return view;
    }

    private void animateContentIn() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cancelling an old fade keeps two animators from writing the alpha values at
                // once.
                if (fadeAnimator != null && fadeAnimator.isRunning()) {
                    fadeAnimator.cancel();
                }

                fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
                fadeAnimator.setDuration(500);
                fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                // Listeners are attached right after start() in the same call, so they are in
                // place before any frame or end callback is delivered.
                fadeAnimator.start();
                fadeAnimator.addUpdateListener(
                        animation -> {
                            updateFade(animation);
                        }
                );

                fadeAnimator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        Logger.log(StringDecoder2.get("", ""), StringDecoder2.get("", "") + bottomPanel.getHeight());
                        // Slides the panel from its full height up to 0 over 500 ms, and only
                        // after the fade has ended.
                        ValueAnimator slideAnimator = ValueAnimator.ofFloat(bottomPanel.getHeight(), 0f);
                        slideAnimator.setDuration(500);
                        slideAnimator.setInterpolator(new LinearInterpolator());
                        slideAnimator.addUpdateListener(animation1 -> updateTranslation(animation1));
                        slideAnimator.start();


                    }

                    private void updateTranslation(ValueAnimator animation) {
                        float translationY = (float) animation.getAnimatedValue();
                        bottomPanel.setTranslationY(translationY);
                    }
                });

            }

            private void updateFade(ValueAnimator animation) {
                // Uses the fraction, not the animated value; both run 0 to 1 here, so the title
                // and overlay alpha follow the interpolated progress.
                float progress = animation.getAnimatedFraction();
                titleText.setAlpha(progress);         // Fade in title
                fadeView.setAlpha(progress);          // Fade in overlay
            }
        }, 500);
    }

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    /**
     * Scales the view between 100% and 90% about the parent's centre; with 5 repeats in reverse
     * mode it runs 6 passes of 1000 ms, about 6 seconds, and ends back at full size. Failures are
     * ignored.
     */
    private void pulseView(View view) {
        try {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                    Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
            scaleAnimation.setRepeatCount(5);
            scaleAnimation.setDuration(1000);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            view.startAnimation(scaleAnimation);
        }catch (Exception e) {
            //ignore
        }
    }


    /**
     * Shows a dialog that cannot be dismissed by Back or by touching outside: the positive button
     * accepts and continues, the negative one finishes the activity.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.Z8);
        builder.setMessage(Html.fromHtml(getResources().getString(R.string.b9)));

        final String positive = getResources().getString(R.string.xa);
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Analytics.trackEvent(getContext(), StringDecoder2.get("", ""));
                acceptAgreementAndContinue();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.ob), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Analytics.trackEvent(getContext(), StringDecoder2.get("", ""));
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                }catch (Exception e){
                    //ignore
                }
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        try {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
        }catch (Exception e) {
            //ignore
        }
        // Outside the domestic region the dialog waits for the user and the ad cache is not
        // cleared, because this return comes before both.
        if(!FeatureFlags.isDomesticRegion(getActivity())) {
            return;
        }
        final Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // In the domestic region the accept button stays disabled. After 5000 ms, if the dialog is
        // still showing, it is dismissed and the agreement is accepted automatically.
        button.setEnabled(false);
        new CountDownTimer(5000, 1000) {
            @Override
            public void onFinish() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    //simulate positive button click to continue
                    acceptAgreementAndContinue();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    if(dialog.isShowing()) {
                        // Shows whole seconds left: at millisUntilFinished 3999 the label shows 3,
                        // because of integer division.
                        button.setText(positive + StringDecoder2.get("", "") + millisUntilFinished / 1000 + StringDecoder2.get("", ""));
                    }
                }catch (Exception e) {
                    //ignore
                }
            }
        }.start();

        AdManager2.clearAdCache(getActivity(), FeatureFlags.isMessageOn());
    }

    /**
     * Records the acceptance and sets a preference flag before any startup path runs. The log
     * feature flag decides whether the notification check comes first.
     */
    private void acceptAgreementAndContinue() {
        Analytics.recordEvent(getActivity(), StringDecoder2.get("", ""));
        PrefsManager.getInstance().putBoolean(StringDecoder2.get("", ""), true);
        createMarkerFile();
        if(FeatureFlags.isLogEnabled(getActivity())) {
            checkPermissionsThenProceed();
        } else {
            proceedToStartUp();
        }
    }

    private void fadeInImage(ImageView imageView) {
        // Skips the animation when the activity is already gone, which also stops the chain into
        // animateContentIn.
        if(PackageUtils.isActivityGone(getActivity())) {
            return;
        }

        // Starts at 10% opacity rather than 0 and reaches full opacity after one second.
        AlphaAnimation fadeIn = new AlphaAnimation(0.1f, 1f);
        fadeIn.setDuration(1000);

        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.setVisibility(View.VISIBLE);
                // Show text after image is visible
               animateContentIn();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        // Start the animation
        imageView.startAnimation(fadeIn);
    }





    /**
     * Writes an empty file in the app's internal files directory; if it already exists
     * createNewFile leaves it unchanged. Errors, including a null activity, are ignored.
     */
    private void createMarkerFile() {
        try {
            File f = new File(getActivity().getFilesDir(),StringDecoder2.get("", ""));
            f.createNewFile();
        }catch (Exception e) {
            //ignore
        }
    }

    private void openMainActivity() {
        try {
            // A null activity throws here and is swallowed, so nothing is opened once the fragment
            // has been detached.
            if (!getActivity().isFinishing()) {
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    private void onStartClicked(View v) {
       // Loading starts only while the fragment is attached to an activity.
       if(getActivity() != null) {
           startLoading();
       }
    }

    private void openLink(View v) {
        try {
            startActivity(new Intent(StringDecoder2.get("", ""), Uri.parse(StringDecoder2.get("", ""))));
        } catch (Exception e) {
            //ignore
        }
    }

    private static void onAgreeCheckChanged(View view, CompoundButton buttonView, boolean isChecked) {
        // Looks the start button up by id in the root view instead of using the startButton field,
        // so this static method needs no instance.
        if(isChecked) view.findViewById(R.id.Bc).setEnabled(true);
        else view.findViewById(R.id.Bc).setEnabled(false);
    }

    private void startLoading() {

        Analytics.trackEvent(getActivity(), StringDecoder2.get("", ""));
        try {
            // Tints the spinner green before it is shown. When the start button has no animation,
            // getAnimation() returns null and the exception is caught; the tint is applied first,
            // so it is kept.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.GREEN, android.graphics.PorterDuff.Mode.SRC_IN);
            startButton.getAnimation().cancel();
        }catch (Exception e) {
            //ignore
        }

        progressBar.setVisibility(View.VISIBLE);
        // Swapping the button for the spinner keeps the user from pressing start a second time
        // while loading.
        startButton.setVisibility(View.INVISIBLE);
        try {
            acceptAgreementAndContinue();
        }catch (Exception e) {
            // A failed first call is tried exactly once more; a second failure is not caught here.
            acceptAgreementAndContinue();
        }
    }
}
