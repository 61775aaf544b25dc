/*
 * Stand-in for Chris Banes' PhotoView (uk.co.senab.photoview.PhotoViewAttacher), whose tap
 * callback the callers write onPhotoTap(x, y), without the view: reports a tap on the image as its
 * place on the drawable, 0..1 from the left and top edges; taps beside the drawable are not
 * reported. No zooming.
 */
package uk.co.senab.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(float x, float y);
    }

    private final ImageView imageView;
    private OnPhotoTapListener listener;
    private float downX, downY;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && listener != null
                && Math.hypot(ev.getX() - downX, ev.getY() - downY) < ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
            Drawable d = imageView.getDrawable();
            if (d != null) {
                RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                imageView.getImageMatrix().mapRect(r);
                r.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
                if (r.contains(ev.getX(), ev.getY())) {
                    listener.onPhotoTap((ev.getX() - r.left) / r.width(), (ev.getY() - r.top) / r.height());
                }
            }
        }
        return true;
    }
}
