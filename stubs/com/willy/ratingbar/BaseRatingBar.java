// Replacement for the willy rating bar library's BaseRatingBar: a row of stars set by touch or setRating.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * This stub extends View and draws its stars itself with a path, while the library's BaseRatingBar
 * is a LinearLayout holding one child view per star and drawing them from drawables.
 */
public class BaseRatingBar extends View {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final int numStars;
    private final float stepSize;
    private float rating;
    private boolean clearRatingEnabled = true;
    private boolean scrollable = true;
    private float ratingAtDown;
    private OnRatingChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Star count, step size and starting rating come from the android namespace attributes in
        // this stub, while the library reads them from its own srb_ attributes, such as
        // srb_numStars, srb_stepSize and srb_rating.
        numStars = attrs == null ? 5 : Math.max(1, attrs.getAttributeIntValue(ANDROID, "numStars", 5));
        float step = attrs == null ? 1f : attrs.getAttributeFloatValue(ANDROID, "stepSize", 1f);
        stepSize = step > 0 ? step : 1f;
        rating = attrs == null ? 0f : attrs.getAttributeFloatValue(ANDROID, "rating", 0f);
        setClickable(true);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        value = Math.max(0f, Math.min(numStars, value));
        if (value == rating) return;
        rating = value;
        invalidate();
        if (listener != null) listener.onRatingChange(this, rating, fromUser);
    }

    public void setClearRatingEnabled(boolean enabled) {
        clearRatingEnabled = enabled;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /** The rating under x: the touched star's share, rounded up to a whole step. */
    private float ratingAt(float x) {
        float stars = x / ((float) getWidth() / numStars);
        return (float) Math.ceil(stars / stepSize - 1e-4f) * stepSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ratingAtDown = rating;
                if (scrollable) setRating(ratingAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollable) setRating(ratingAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
                float value = ratingAt(event.getX());
                if (clearRatingEnabled && value == ratingAtDown) value = 0f;
                setRating(value, true);
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * numStars, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) getWidth() / numStars;
        float r = Math.min(w, getHeight()) / 2f * 0.9f;
        for (int i = 0; i < numStars; i++) {
            float cx = w * i + w / 2f, cy = getHeight() / 2f;
            star.reset();
            for (int p = 0; p < 10; p++) {
                double a = Math.PI / 5 * p - Math.PI / 2;
                float pr = p % 2 == 0 ? r : r * 0.45f;
                float px = cx + (float) (pr * Math.cos(a)), py = cy + (float) (pr * Math.sin(a));
                if (p == 0) star.moveTo(px, py); else star.lineTo(px, py);
            }
            star.close();
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(cx - r, cy - r, cx - r + 2 * r * fill, cy + r);
                paint.setColor(Color.rgb(255, 179, 0));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }
}
