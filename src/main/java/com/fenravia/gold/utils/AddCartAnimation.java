package com.fenravia.gold.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

/**
 * The "add to cart" fly-in: copies of the tapped image travel on a curve from the image to the
 * cart badge inside a common parent, then vanish and the badge gives a short pulse.
 */
public class AddCartAnimation {

    private static final long DURATION = 600;
    /**
     * Delay between the copies when more than one flies.
     */
    private static final long STAGGER = 120;

    private AddCartAnimation() {
    }

    /**
     * Flies count copies of startView's picture from startView to endView. Both views must lie
     * inside parent, which hosts the copies while they fly (e.g. the screen's root
     * RelativeLayout or FrameLayout).
     */
    public static void AddToCart(ImageView startView, final View endView, Context context, final ViewGroup parent, int count) {
        int[] parentLocation = new int[2];
        int[] startLocation = new int[2];
        int[] endLocation = new int[2];
        parent.getLocationInWindow(parentLocation);
        startView.getLocationInWindow(startLocation);
        endView.getLocationInWindow(endLocation);

        final float startX = startLocation[0] - parentLocation[0];
        final float startY = startLocation[1] - parentLocation[1];
        // The copy's centre lands on the badge's centre.
        final float endX = endLocation[0] - parentLocation[0] + endView.getWidth() / 2f - startView.getWidth() / 2f;
        final float endY = endLocation[1] - parentLocation[1] + endView.getHeight() / 2f - startView.getHeight() / 2f;
        // Control point of the curve: above the target, one image height higher than the higher
        // end, so the copy arcs up and over.
        final float controlX = endX;
        final float controlY = Math.min(startY, endY) - startView.getHeight();

        for (int i = 0; i < count; i++) {
            final ImageView flying = new ImageView(context);
            // A drawable serves one view at a time, so each copy gets its own instance.
            Drawable drawable = startView.getDrawable();
            if (drawable != null && drawable.getConstantState() != null) {
                drawable = drawable.getConstantState().newDrawable(context.getResources()).mutate();
            }
            flying.setImageDrawable(drawable);
            flying.setScaleType(startView.getScaleType());
            parent.addView(flying, new ViewGroup.LayoutParams(startView.getWidth(), startView.getHeight()));
            flying.setX(startX);
            flying.setY(startY);

            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(DURATION);
            animator.setStartDelay(i * STAGGER);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float t = (float) animation.getAnimatedValue();
                    float u = 1 - t;
                    // Quadratic Bezier from start over the control point to the end.
                    flying.setX(u * u * startX + 2 * u * t * controlX + t * t * endX);
                    flying.setY(u * u * startY + 2 * u * t * controlY + t * t * endY);
                    float scale = 1 - 0.5f * t;
                    flying.setScaleX(scale);
                    flying.setScaleY(scale);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    parent.removeView(flying);
                    endView.animate().cancel();
                    endView.setScaleX(1.3f);
                    endView.setScaleY(1.3f);
                    endView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                }
            });
            animator.start();
        }
    }
}
