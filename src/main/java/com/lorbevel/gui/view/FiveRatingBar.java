/*
 * Five-star rating widget built from a layout of five ImageViews once the view finishes XML
 * inflation. A tap on star n fills stars 1 to n with one image, empties the rest with another and
 * reports n to the listener. setRating draws the same pattern without notifying anyone. The stars
 * list created in initStars is the shared state that all these paths index into.
 */
package com.lorbevel.gui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorbevel.tools.R;

import java.util.ArrayList;
import java.util.List;

public class FiveRatingBar extends LinearLayout {

    private ImageView star1;

    private ImageView star2;

    private ImageView star3;

    private ImageView star4;

    private ImageView star5;

    /**
     * Stars in left-to-right order; index i is star i+1, so a rating r fills indices 0 to r-1.
     */
    List<ImageView> stars;

    private OnRatingChangeListener listener;

    /**
     * Constructors only pass through; the stars are built in onFinishInflate, so they exist only
     * after the view is inflated from layout XML.
     */
    public FiveRatingBar(Context context) {
        super(context);
    }

    public FiveRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FiveRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initStars() {
        LayoutInflater.from(getContext()).inflate(R.layout.B5, this);
        stars=new ArrayList<>();

        star1 = findViewById(R.id.Ri);

        star2 = findViewById(R.id.Si);

        star3 = findViewById(R.id.Ti);

        star4 = findViewById(R.id.Ui);

        star5 = findViewById(R.id.Vi);

        stars.add(star1);
        stars.add(star2);
        stars.add(star3);
        stars.add(star4);
        stars.add(star5);

        // Every star starts with the empty image until a tap or setRating changes it.
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setImageResource(R.mipmap.L);
        }
        // Each star's click listener repeats one pattern with its own count: empty the stars from
        // that index up, fill the ones below it, then report the count.
        star1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 1; i < stars.size(); i++) {
                    stars.get(i).setImageResource(R.mipmap.L);
                }
                for (int i = 0; i < 1; i++) {
                    stars.get(i).setImageResource(R.mipmap.K);
                }
                // The listener is called on every tap, including a repeat tap on the same star, so
                // callers can receive the same value more than once.
                listener.onRatingChanged(1);
            }
        });

        star2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 2; i < stars.size(); i++) {
                    stars.get(i).setImageResource(R.mipmap.L);
                }
                for (int i = 0; i < 2; i++) {
                    stars.get(i).setImageResource(R.mipmap.K);
                }
                listener.onRatingChanged(2);
            }
        });
        // Example for this star, count 3: indices 3 and 4 get the empty image, indices 0 to 2 get
        // the filled one, and 3 is reported.
        star3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 3; i < stars.size(); i++) {
                    stars.get(i).setImageResource(R.mipmap.L);
                }
                for (int i = 0; i < 3; i++) {
                    stars.get(i).setImageResource(R.mipmap.K);
                }
                listener.onRatingChanged(3);
            }
        });

        star4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 4; i < stars.size(); i++) {
                    stars.get(i).setImageResource(R.mipmap.L);
                }
                for (int i = 0; i < 4; i++) {
                    stars.get(i).setImageResource(R.mipmap.K);
                }
                listener.onRatingChanged(4);
            }
        });

        star5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 5; i < stars.size(); i++) {
                    stars.get(i).setImageResource(R.mipmap.L);
                }
                for (int i = 0; i < 5; i++) {
                    stars.get(i).setImageResource(R.mipmap.K);
                }
                listener.onRatingChanged(5);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initStars();
    }


    /**
     * Draws rating filled stars without calling the listener; valid values are 0 to 5, where 0
     * empties every star and 5 fills them all. Example: 2 makes indices 2 to 4 empty and 0 to 1
     * filled. It relies on stars having been built in onFinishInflate.
     */
    public void setRating(int rating){
        for (int i = rating; i < stars.size(); i++) {
            stars.get(i).setImageResource(R.mipmap.L);
        }
        for (int i = 0; i < rating; i++) {
            stars.get(i).setImageResource(R.mipmap.K);
        }
    }
    /**
     * Receives the tapped star count, from 1 to 5.
     */
    public interface OnRatingChangeListener {
        void onRatingChanged(int rating);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }
}
