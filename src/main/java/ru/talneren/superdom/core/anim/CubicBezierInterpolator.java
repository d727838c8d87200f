/*
 * Maps animation time to progress along a cubic Bezier curve from (0,0) to (1,1) whose inner
 * control points are start and end. getXForTime finds the curve parameter whose x equals the time,
 * then getBezierCoordinateY returns y at that parameter. The coefficient points a, b and c are
 * scratch state rewritten on every evaluation, and getXDerivate reads the x coefficients left by
 * the getBezierCoordinateX call just before it.
 */
package ru.talneren.superdom.core.anim;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Interpolator following a cubic Bezier curve from (0,0) to (1,1) with two control points, like
 * CSS cubic-bezier().
 */
public class CubicBezierInterpolator implements Interpolator {

    public static final CubicBezierInterpolator EASE_IN_OUT_QUAD = new CubicBezierInterpolator(0.455, 0.03, 0.515, 0.955);

    protected PointF start;
    protected PointF end;
    protected PointF a = new PointF();
    protected PointF b = new PointF();
    protected PointF c = new PointF();

    public CubicBezierInterpolator(PointF start, PointF end) {
        this.start = start;
        this.end = end;
    }

    public CubicBezierInterpolator(float startX, float startY, float endX, float endY) {
        this(new PointF(startX, startY), new PointF(endX, endY));
    }

    public CubicBezierInterpolator(double startX, double startY, double endX, double endY) {
        this((float) startX, (float) startY, (float) endX, (float) endY);
    }

    @Override
    public float getInterpolation(float time) {
        return getBezierCoordinateY(getXForTime(time));
    }

    protected float getBezierCoordinateY(float time) {
        // Power-basis coefficients of the curve with end points 0 and 1: c = 3P1, b = 3P2 - 6P1, a
        // = 1 - 3P2 + 3P1; the return is a·t³ + b·t² + c·t in Horner form.
        c.y = 3 * start.y;
        b.y = 3 * (end.y - start.y) - c.y;
        a.y = 1 - c.y - b.y;
        return time * (c.y + time * (b.y + time * a.y));
    }

    /** Solves x(t) = time for t with Newton's method. */
    protected float getXForTime(float time) {
        float x = time;
        float z;
        for (int i = 1; i < 14; i++) {
            z = getBezierCoordinateX(x) - time;
            if (Math.abs(z) < 1e-3) {
                break;
            }
            x -= z / getXDerivate(x);
        }
        return x;
    }

    private float getXDerivate(float t) {
        return c.x + t * (2 * b.x + 3 * a.x * t);
    }

    private float getBezierCoordinateX(float time) {
        c.x = 3 * start.x;
        b.x = 3 * (end.x - start.x) - c.x;
        a.x = 1 - c.x - b.x;
        return time * (c.x + time * (b.x + time * a.x));
    }
}
