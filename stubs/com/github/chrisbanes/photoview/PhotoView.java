package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry here serves: an
 * ImageView that a pinch zooms between 1x and 4x around the fingers. While zoomed it keeps the
 * touches from the pager around it.
 */
public class PhotoView extends AppCompatImageView {
    public float zoom = 1f;
    public final ScaleGestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector gestureDetector) {
                // Capped at 4, where PhotoView's default maximum is 3; there is no pan, fling or
                // double-tap zoom.
                zoom = Math.max(1f, Math.min(4f, zoom * gestureDetector.getScaleFactor()));
                setPivotX(gestureDetector.getFocusX());
                setPivotY(gestureDetector.getFocusY());
                setScaleX(zoom);
                setScaleY(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        getParent().requestDisallowInterceptTouchEvent(zoom > 1f || event.getPointerCount() > 1);
        return true;
    }
}
