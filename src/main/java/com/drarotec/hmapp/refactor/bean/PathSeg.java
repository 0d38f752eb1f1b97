/*
 * Bundles an android.graphics.Path with an alpha and a stroke width. Only the path is set by the
 * constructor; alpha and width stay 0 until their setters run.
 */
package com.drarotec.hmapp.refactor.bean;

import android.graphics.Path;

public class PathSeg {

    Path path;
    /**
     * Transparency value; being an int it starts at 0 when never set.
     */
    int alpha;//透明值
    float width;

    /**
     * Keeps the given Path reference, so later edits to that Path object are seen through
     * getPath().
     */
    public PathSeg(Path path) {
        this.path = path;
    }

    public int getAlpha() {
        return alpha;
    }
    public Path getPath() {
        return path;
    }
    public float getWidth() {
        return width;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
    public void setPath(Path path) {
        this.path = path;
    }
    public void setWidth(float width) {
        this.width = width;
    }
}
