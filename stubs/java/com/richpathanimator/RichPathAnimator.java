/*
 * Stand-in for RichPath's RichPathAnimator (com.github.tarek360:richpath): applies the fill colour
 * and alpha to the paths at start(), which redraws them.
 */
package com.richpathanimator;

import com.richpath.RichPath;

public class RichPathAnimator {

    private final RichPath[] paths;
    private Integer fillColor;
    private Float fillAlpha;

    private RichPathAnimator(RichPath[] paths) {
        this.paths = paths;
    }

    public static RichPathAnimator animate(RichPath... paths) {
        return new RichPathAnimator(paths);
    }

    public RichPathAnimator fillColor(int color) {
        fillColor = color;
        return this;
    }

    public RichPathAnimator fillAlpha(float alpha) {
        fillAlpha = alpha;
        return this;
    }

    public void start() {
        for (RichPath path : paths) {
            if (fillColor != null) {
                path.setFillColor(fillColor);
            }
            if (fillAlpha != null) {
                path.setFillAlpha(fillAlpha);
            }
        }
    }
}
