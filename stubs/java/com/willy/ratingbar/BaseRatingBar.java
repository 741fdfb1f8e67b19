// Stand-in for the SimpleRatingBar library (com.willy.ratingbar), which is served only from
// JitPack, not Maven Central. A plain row of star views with the public members the app calls.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Each star is drawn as an oval, amber when filled and light grey otherwise, not as
 * SimpleRatingBar's star drawables; a fractional rating is rounded, so 2.5 fills three stars.
 */
public class BaseRatingBar extends LinearLayout {

    /** Told of every rating change, and whether the user made it. */
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private int numStars = 5;
    private float rating = 0f;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes such as srb_numStars or srb_rating are not read, unlike the library, so a
     * view starts with five empty stars.
     */
    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        buildStars();
    }

    private void buildStars() {
        removeAllViews();
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < numStars; i++) {
            View star = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 8, 0, size / 8, 0);
            addView(star, params);
        }
        paintStars();
    }

    private void paintStars() {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i < Math.round(rating) ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            getChildAt(i).setBackground(shape);
        }
    }

    public int getNumStars() {
        return numStars;
    }

    public void setNumStars(int numStars) {
        if (numStars <= 0) {
            return;
        }
        this.numStars = numStars;
        buildStars();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        float clamped = Math.max(0f, Math.min(numStars, value));
        if (clamped == rating) {
            return;
        }
        rating = clamped;
        paintStars();
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /** A touch or drag sets the rating to the star under the finger (whole stars). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float width = getWidth();
            if (width > 0) {
                float stars = (float) Math.ceil(event.getX() / width * numStars);
                setRating(stars, true);
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
