/*
 * Stand-in for RichPath (com.github.tarek360:richpath), not served by the registries reached here.
 * One named <path> of a vector drawable: its outline from pathData (absolute M, L and Z commands,
 * as in the placeholder map), its fill colour and alpha.
 */
package com.richpath;

import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichPath extends Path {

    public interface OnPathClickListener {
        void onClick(RichPath richPath);
    }

    private final String name;
    private final List<float[]> points = new ArrayList<>();
    private int fillColor;
    private float fillAlpha = 1;
    View owner;

    RichPath(String name, String pathData, int fillColor) {
        this.name = name;
        this.fillColor = fillColor;
        Matcher tokens = Pattern.compile("[MLZ]|-?[\\d.]+").matcher(pathData);
        String command = "M";
        while (tokens.find()) {
            if (Character.isLetter(tokens.group().charAt(0))) {
                command = tokens.group();
                if (command.equals("Z")) {
                    close();
                }
                continue;
            }
            float x = Float.parseFloat(tokens.group());
            tokens.find();
            float y = Float.parseFloat(tokens.group());
            if (command.equals("M")) {
                moveTo(x, y);
                command = "L";
            } else {
                lineTo(x, y);
            }
            points.add(new float[]{x, y});
        }
    }

    public String getName() {
        return name;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getFillAlpha() {
        return fillAlpha;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        owner.invalidate();
    }

    public void setFillAlpha(float fillAlpha) {
        this.fillAlpha = fillAlpha;
        owner.invalidate();
    }

    /** Whether the point (in the vector's viewport) lies inside the outline: ray casting. */
    boolean contains(float x, float y) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            float[] a = points.get(i);
            float[] b = points.get(j);
            if ((a[1] > y) != (b[1] > y) && x < (b[0] - a[0]) * (y - a[1]) / (b[1] - a[1]) + a[0]) {
                inside = !inside;
            }
        }
        return inside;
    }
}
