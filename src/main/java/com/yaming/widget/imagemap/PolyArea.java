package com.yaming.widget.imagemap;

/** One tappable polygon of an image map, in the map's own coordinates. */
public class PolyArea {

    public long id;
    public String name;
    public String keyword;
    final float[] xs;
    final float[] ys;

    PolyArea(float[] xs, float[] ys) {
        this.xs = xs;
        this.ys = ys;
    }

    /** Even-odd ray test: true when the point lies inside the polygon. */
    public boolean contains(float x, float y) {
        boolean in = false;
        for (int i = 0, j = xs.length - 1; i < xs.length; j = i++) {
            if ((ys[i] > y) != (ys[j] > y)
                    && x < (xs[j] - xs[i]) * (y - ys[i]) / (ys[j] - ys[i]) + xs[i]) {
                in = !in;
            }
        }
        return in;
    }
}
