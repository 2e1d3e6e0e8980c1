/*
 * Shows a loading screen: onCreateView inflates the layout, binds the text and Lottie views, sets
 * the loading message and posts the animation start. The animation runs in three chained stages,
 * each started from the previous stage's end listener. After the last stage, notifyFinished swaps
 * the text, stops the animation and calls the OnFinishedListener given to setListener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.lorbevel.tools.R;

public class LoadingFragment extends BaseFragment {

    private TextView messageView;

    public static interface OnFinishedListener {
        void onFinished();
    }

    /**
     * Optional; when null, finishing only updates the text.
     */
    private OnFinishedListener listener;
    private LottieAnimationView animationView;

    private void showLoadingMessage() {
        String text = getResources().getString(R.string.Ha);
        messageView.setText(text + StringDecoder2.decode("", ""));
        // Posting moves the start to a later pass of the UI loop instead of running it during
        // onCreateView.
        animationView.post(new Runnable() {
            @Override
            public void run() {
                playAnimationSequence();
            }
        });
    }

    private void bindViews(View root) {
        this.animationView = root.findViewById(R.id.T3);
        messageView = root.findViewById(R.id.Rc);
    }

    private void notifyFinished() {
        Logger.log(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        String text = messageView.getResources().getString(R.string.O4);
        messageView.setText(text);
        // The last stage removed all listeners before calling here, so cancelling doesn't re-enter
        // the sequence.
        if(animationView!=null){
            animationView.cancelAnimation();
        }
        if(animationView!=null){
            // The callback runs 100 ms later on the view's queue. Without a view it goes through
            // the activity, and if that throws, for example with no activity, it is called
            // directly.
            animationView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(listener!=null){
                        listener.onFinished();
                    }
                }
            },100);
        }else {
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(listener!=null){
                            listener.onFinished();
                        }
                    }
                });
            }catch (Exception e){
                if(listener!=null){
                    listener.onFinished();
                }
            }
        }
    }

    // Plays frames 0-40, loops 40-50, then plays 50-89 before finishing
    private void playAnimationSequence() {
        // Loads the composition synchronously on the UI thread, blocking it until the file is
        // parsed.
        LottieComposition mAnimation = LottieComposition.Factory.fromFileSync(getActivity(), StringDecoder2.decode("", ""));
        animationView.setComposition(mAnimation);
        animationView.setMaxFrame(40);
        animationView.setRepeatCount(0);
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each end handler clears all listeners before adding the next one; otherwise the
                // earlier handler would fire again when the next stage ends.
                animationView.removeAllAnimatorListeners();
                animationView.setMinAndMaxFrame(40, 50);
                // A repeat count of 10 plays the 40-50 range 11 times, and the end listener fires
                // once after the last run.
                animationView.setRepeatCount(10);
                animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationView.removeAllAnimatorListeners();
                        animationView.setMinAndMaxFrame(50, 89);
                        animationView.setRepeatCount(0);
                        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animationView.removeAllAnimatorListeners();
                                notifyFinished();
                            }
                        });
                        animationView.playAnimation();
                    }
                });

                animationView.playAnimation();
            }
        });
        animationView.playAnimation();
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes from the XML are dropped.
        View root = inflater.inflate(R.layout.s2,null);
        bindViews(root);
        showLoadingMessage();
        return root;
    }

    public void setListener(OnFinishedListener listener) {
        this.listener = listener;
    }
}
