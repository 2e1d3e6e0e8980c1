/*
 * Rating prompt dialog. On creation it plays a fill animation over a FiveRatingBar and a matching
 * badge image, then waits for a tap. Five stars send the user to the app's store page, while one
 * to four open a chooser for feedback. Either way the dialog closes and preference flags record
 * that the prompt was answered, whereas the close button dismisses without writing any flag.
 */
package com.lorbevel.gui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorbevel.tools.R;

import unnamed.AppUtils;
import unnamed.StoreConstants;
import unnamed.StringDecoder2;
import unnamed.PrefsManager;
import unnamed.Analytics;

public class RatingPromptDialog extends DialogFragment {
    private static final int DEFAULT_RATING = 4;
    public static final String TAG_LOG = StringDecoder2.decode("", "");
    private FiveRatingBar ratingBar;
    private ImageView closeButton,badgeView;

    public static final String ACTION_STORE = StringDecoder2.decode("", "");
    public static final String ACTION_FEEDBACK = StringDecoder2.decode("", "");
    public static final String ACTION_SHARE = StringDecoder2.decode("", "");
    /**
     * Preference key set to true by markPrompted once the user acts on the prompt.
     */
    public static final String PREF_PROMPTED = StringDecoder2.decode("", "");
    public static final String PREF_RATED = StringDecoder2.decode("", "");

    /**
     * Factory that attaches an empty arguments Bundle; no options are passed to the dialog.
     */
    public static RatingPromptDialog newInstance() {
        RatingPromptDialog f = new RatingPromptDialog();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }
    /**
     * Open store page
     */
    private void openStorePage(){
        // Logs the store event and records the prompt before control leaves the app; the view URI
        // ends with this app's own package name.
        Analytics.logEvent(getContext(), StringDecoder2.decode("", ""));
        markPrompted();
        final  Context context = getContext();
        Uri uri;
        final Intent intent = new Intent(StringDecoder2.decode("", ""), uri = Uri.parse(StringDecoder2.decode("", "")+context.getPackageName()));
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The intent is pinned to the store package only when that package is installed; otherwise
        // any handler of the view intent may open it.
        if(AppUtils.isPackageInstalled(getContext(), StoreConstants.PLAY_STORE_PACKAGE)){
            intent.setPackage(StoreConstants.PLAY_STORE_PACKAGE);
        }
        try {
            context.startActivity(intent);
        }catch (ActivityNotFoundException ex){
            // When no activity handles the first intent, a second view intent with a different URI
            // prefix and the same package name is started instead.
            context.startActivity(new Intent(StringDecoder2.decode("", ""), Uri.parse(StringDecoder2.decode("", "")+ context.getPackageName())));
        }
    }

    /**
     * Sends feedback for the given rating.
     * @param rating the selected star count
     */
    private void sendFeedback(int rating){
        // The chosen star count is sent as the event parameter, then the prompt is marked as
        // handled before the chooser opens.
        Analytics.logEventWithParam(getContext(), StringDecoder2.decode("", ""),String.valueOf(rating), null);
        markPrompted();
        Intent selectorIntent = new Intent(StringDecoder2.decode("", ""));
                selectorIntent.setData(Uri.fromParts(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), null));

        // Wrapping the selector in a chooser titled by R.string.c6 lets the user pick which app
        // handles it.
        Intent emailIntent = Intent.createChooser(selectorIntent
                , getContext().getResources().getString(R.string.c6));
        getContext().startActivity(emailIntent);
    }

    /**
     * Sets PREF_PROMPTED to true; both the store path and the feedback path call this.
     */
    public void markPrompted(){
        PrefsManager.getInstance().putBoolean(PREF_PROMPTED, true);
    }

    /**
     * Badge image per rating: 0 and 5 share one image, while 1 to 4 each have their own; any other
     * value leaves the badge unchanged.
     */
    private void updateBadge(int rating){
        switch (rating){
            case 5:
            case 0:
                badgeView.setImageResource(R.mipmap.O0O0O00O0);
                break;
            case 4:
                badgeView.setImageResource(R.mipmap.O00O0O0O);

                break;
            case 3:
                badgeView.setImageResource(R.mipmap.F);
                break;
            case 2:
                badgeView.setImageResource(R.mipmap.I);
                break;
            case 1:
                badgeView.setImageResource(R.mipmap.O0O0O0O0O);
                break;
        }
    }

    private void animateRating(){
        // Animates from 0 to 5.5 so that the truncating cast reaches 5 before the end. With linear
        // timing over 800 ms the value passes 5.0 at about 727 ms, so five stars show for the last
        // 73 ms. One repeat plays the sweep twice, about 1.6 s in all.
        ValueAnimator animation=ValueAnimator.ofFloat(0f, 5.5f);
        animation.setDuration(800);
        animation.setRepeatCount(1);
        animation.setInterpolator(new LinearInterpolator());
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation2) {
                float val = (float) animation2.getAnimatedValue();

                Log.d(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + val);

                // The cast truncates, so 2.9 shows two stars; setRating never calls the rating
                // listener, so the animation cannot trigger the store or feedback paths.
                ratingBar.setRating( (int)val);

                updateBadge((int)val);
            }
        });

        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation2) {
                // After both passes the bar and badge return to the empty state, ready for a real
                // tap.
                ratingBar.setRating(0);
                updateBadge(0);
            }
        });

        animation.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle runs here, before the dialog is created, so the no-title style and theme take
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.g6);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a2,
                container, false);

        ratingBar = view.findViewById(R.id.Ie);
        badgeView = view.findViewById(R.id.He);
        closeButton = view.findViewById(R.id.Ge);

        // Closing this way writes no preference, unlike a star tap.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        ratingBar.setOnRatingChangeListener(new FiveRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int rating) {

                Log.d(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
                // Five stars go to the store page, and one to four go to feedback with the same
                // count; any other value does neither but still closes the dialog.
                switch (rating) {
                    case 5: {
                        openStorePage();
                        break;
                    }
                    case 4: {
                        sendFeedback(4);
                        break;
                    }
                    case 3: {
                        sendFeedback(3);
                        break;
                    }
                    case 2: {
                        sendFeedback(2);
                        break;
                    }
                    case 1: {
                        sendFeedback(1);
                        break;
                    }
                }
                getDialog().dismiss();
                // A second preference flag, separate from PREF_PROMPTED, is set after every tap
                // that reaches this listener.
                PrefsManager.getInstance().putBoolean(StringDecoder2.decode("", ""), true);
            }
        });

        // The animation starts as soon as the view is built, before the dialog is shown.
        animateRating();
        return view;
    }
}
