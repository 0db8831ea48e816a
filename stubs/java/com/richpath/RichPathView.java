/*
 * Stand-in for RichPath's RichPathView (com.github.tarek360:richpath). Reads the vector drawable
 * named by its app:vector attribute, one RichPath per named <path>, draws them scaled to the view,
 * and hands a tap inside a path to the path-click listener.
 */
package com.richpath;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class RichPathView extends View {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final List<RichPath> paths = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float viewportWidth = 1;
    private float viewportHeight = 1;
    private RichPath.OnPathClickListener onPathClickListener;

    public RichPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("vector".equals(attrs.getAttributeName(i))) {
                setVectorDrawable(attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    public void setVectorDrawable(int resId) {
        paths.clear();
        try (XmlResourceParser parser = getResources().getXml(resId)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // Only vector and path tags are read here, so group tags and their translate,
                // scale and rotate are passed over, and a path without android:name is dropped;
                // the RichPath library applies group transforms and keeps unnamed paths too.
                if ("vector".equals(parser.getName())) {
                    viewportWidth = parser.getAttributeFloatValue(ANDROID, "viewportWidth", 1);
                    viewportHeight = parser.getAttributeFloatValue(ANDROID, "viewportHeight", 1);
                } else if ("path".equals(parser.getName()) && parser.getAttributeValue(ANDROID, "name") != null) {
                    RichPath path = new RichPath(parser.getAttributeValue(ANDROID, "name"),
                            parser.getAttributeValue(ANDROID, "pathData"),
                            parser.getAttributeIntValue(ANDROID, "fillColor", Color.GRAY));
                    path.owner = this;
                    paths.add(path);
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Unreadable vector drawable " + resId, e);
        }
        invalidate();
    }

    public RichPath findRichPathByName(String name) {
        for (RichPath path : paths) {
            if (path.getName().equals(name)) {
                return path;
            }
        }
        return null;
    }

    public void setOnPathClickListener(RichPath.OnPathClickListener onPathClickListener) {
        this.onPathClickListener = onPathClickListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.scale(getWidth() / viewportWidth, getHeight() / viewportHeight);
        for (RichPath path : paths) {
            // Each path is only filled here: strokeColor and strokeWidth are never read or drawn,
            // unlike RichPath, which also strokes its paths.
            paint.setColor(path.getFillColor());
            paint.setAlpha((int) (path.getFillAlpha() * 255));
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onPathClickListener != null) {
            float x = event.getX() * viewportWidth / getWidth();
            float y = event.getY() * viewportHeight / getHeight();
            for (RichPath path : paths) {
                if (path.contains(x, y)) {
                    onPathClickListener.onClick(path);
                    break;
                }
            }
        }
        return true;
    }
}
