// Replacement for the zerobranch SwipeLayout: its top child is dragged sideways to show the children under it.
package com.zerobranch.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The last child is the dragged item. A child with layout_gravity start (left) shows when the item is dragged
 * right, one with gravity end (right) when it is dragged left; each side opens as far as that child is wide.
 */
public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private float downX, downY, startTranslation;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View dragged() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** Width of the widest underlay child at the given side (Gravity.LEFT or Gravity.RIGHT). */
    private int sideWidth(int side) {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection());
            if (child.getVisibility() != GONE && (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == side) {
                width = Math.max(width, child.getWidth());
            }
        }
        return width;
    }

    public void close() {
        View item = dragged();
        if (item != null) item.setTranslationX(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View item = dragged();
        if (item == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = item.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View item = dragged();
        if (item == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = item.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = startTranslation + event.getX() - downX;
                item.setTranslationX(Math.max(-sideWidth(Gravity.RIGHT), Math.min(sideWidth(Gravity.LEFT), x)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float t = item.getTranslationX();
                int open = t > 0 ? sideWidth(Gravity.LEFT) : sideWidth(Gravity.RIGHT);
                if (Math.abs(t) < open / 2f) close();
                else item.setTranslationX(Math.signum(t) * open);
                return true;
        }
        return true;
    }
}
