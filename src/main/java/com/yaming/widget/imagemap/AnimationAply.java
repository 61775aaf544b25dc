package com.yaming.widget.imagemap;

import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/** Flips between two images: hides from's view and turns to's view in by the given degrees. */
public final class AnimationAply {

    public static void rotate(PhotoViewAttacher from, PhotoViewAttacher to, int degrees) {
        ImageView out = from.getImageView();
        ImageView in = to.getImageView();
        out.setVisibility(View.GONE);
        in.setVisibility(View.VISIBLE);
        in.setRotationY(degrees);
        in.animate().rotationY(0).setDuration(300).start();
    }
}
