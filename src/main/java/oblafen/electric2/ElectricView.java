/*
 * Draws animated lightning bolts from the view's corners to every finger touching the screen.
 * onTouchEvent tracks finger positions by pointer id and passes the first finger down and the last
 * finger up to a TapListener. onSizeChanged rebuilds the corner list. onDraw draws one random bolt
 * per corner-finger pair and keeps invalidating while touched, so every frame reshapes the bolts.
 * setColor picks one of three color modes that onDraw applies.
 */
package oblafen.electric2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ElectricView extends View {
    /**
     * This is the palette for the random color modes; one entry is picked with random.nextInt.
     */
    private static final int[] colors = new int[] { Color.RED, Color.BLUE, Color.GREEN };

    /**
     * Draws the thin, near-white core of each bolt. It is drawn over the glow.
     */
    private Paint paint;
    /**
     * Draws the wide, blurred glow under the core, and it carries the bolt color. It copies
     * paint's antialias and dither settings.
     */
    private Paint strokePaint;
    /**
     * Maps each pointer id to its current position. Entries are added on down events and removed
     * on up events.
     */
    private SparseArray<PointF> pointers;
    private List<PointF> corners;
    private Random random;
    private boolean touching = false;
    /**
     * This is the largest random offset for the first midpoint of a bolt. The offset is halved at
     * each level of recursion.
     */
    private float displacement;
    private final float minSegment = 2;
    private TapListener tapListener;
    /**
     * 0 keeps the fixed color set by setColor, 1 picks one random color per frame, and 2 picks a
     * new color for each bolt.
     */
    private int colorMode = 1;

    public ElectricView(Context context) {
        super(context);
        init();
    }

    public ElectricView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xfff5f5f5);

        strokePaint = new Paint();
        strokePaint.set(paint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(7);
        strokePaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));

        pointers = new SparseArray<PointF>();
        corners = new ArrayList<PointF>();
        random = new Random(System.currentTimeMillis());

        displacement = getDisplace();
    }

    /**
     * Uses midpoint displacement: it shifts the midpoint by up to half of displace on each axis,
     * then recurses on both halves with half the displacement until it drops below minSegment. For
     * a 1080x1920 display, displace starts at 270, and the split runs at 270, 135, …, 2.11, eight
     * levels in all. That gives 2^8 = 256 segments per bolt, and each segment is drawn twice.
     */
    private void drawBolt(float fromX, float fromY, float toX, float toY, float displace, Canvas canvas) {
        if (displace < minSegment) {
            // The glow is drawn before the core so that the core line stays visible on top.
            canvas.drawLine(fromX, fromY, toX, toY, strokePaint);
            canvas.drawLine(fromX, fromY, toX, toY, paint);
        } else {
            float midX = (float) ((toX + fromX) / 2 + (Math.random() - 0.5) * displace);
            float midY = (float) ((toY + fromY) / 2 + (Math.random() - 0.5) * displace);

            drawBolt(fromX, fromY, midX, midY, displace / 2, canvas);
            // The second half is drawn from the end point back to the midpoint. The order of the
            // ends makes no difference to the line.
            drawBolt(toX, toY, midX, midY, displace / 2, canvas);
        }
    }

    @SuppressWarnings("deprecation")
    private float getDisplace() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Uses the smaller side of the default display, not the view's own size. A 1080x1920
        // screen gives 1080 * 0.25 = 270.
        int minSize = Math.min(display.getWidth(), display.getHeight());
        return minSize * 0.25f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colorMode == 1) {
            // In mode 1, the color is chosen once here, so every bolt in this frame shares it.
            strokePaint.setColor(colors[random.nextInt(colors.length)]);
        }
        // corners holds each corner twice, so each finger gets two different random bolts from
        // each corner, eight in all.
        for (int j = 0; j < corners.size(); j ++) {
            for (int i = 0; i < pointers.size(); i ++) {
                if (colorMode == 2) {
                    strokePaint.setColor(colors[random.nextInt(colors.length)]);

                }
                PointF endPoint = pointers.valueAt(i);
                if (endPoint != null) {
                    PointF startPoint = corners.get(j);
                    drawBolt(startPoint.x, startPoint.y, endPoint.x, endPoint.y, displacement, canvas);
                }
            }
        }

        // Keeps redrawing every frame for as long as a finger is down. After the last finger
        // lifts, the invalidate in onTouchEvent draws one more frame with no pointers.
        if (touching) {
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        corners.clear();

        PointF topLeftCorner = new PointF(0, 0);
        PointF topRightCorner = new PointF(w, 0);
        PointF bottomLeftCorner = new PointF(0, h);
        PointF bottomRightCorner = new PointF(w, h);

        corners.add(topLeftCorner);
        corners.add(topRightCorner);
        corners.add(bottomLeftCorner);
        corners.add(bottomRightCorner);

        // The same four corners are added again, and onDraw draws a second independent bolt for
        // each one.
        corners.add(topLeftCorner);
        corners.add(topRightCorner);
        corners.add(bottomLeftCorner);
        corners.add(bottomRightCorner);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The listener hears only the first finger down and the last finger up or a cancel; extra
        // fingers are not passed on.
        if (this.tapListener != null) {
            if (action == MotionEvent.ACTION_DOWN) {
                this.tapListener.onTapDown();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                this.tapListener.onTapUp();
            }
        }

        switch (action) {
        // The first finger always has index 0 in an ACTION_DOWN event.
        case MotionEvent.ACTION_DOWN:
            touching = true;
            PointF newPoint = new PointF();
            newPoint.x = event.getX(0);
            newPoint.y = event.getY(0);
            pointers.put(event.getPointerId(0), newPoint);
            break;
        case MotionEvent.ACTION_MOVE:
            // Updates every finger that is already tracked. A pointer id that is not in the map is
            // ignored.
            for (int i = 0; i < event.getPointerCount(); i ++) {
                PointF point = pointers.get(event.getPointerId(i));
                if (point != null) {
                    point.x = event.getX(i);
                    point.y = event.getY(i);
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            touching = false;
            // ACTION_UP is the last finger, so the map is left empty.
            pointers.remove(event.getPointerId(0));
            break;
        // A parent taking the gesture cancels every finger at once.
        case MotionEvent.ACTION_CANCEL:
            touching = false;
            pointers.clear();
            break;
        case MotionEvent.ACTION_POINTER_DOWN: {
            // getActionIndex gives the index of the finger that just went down. Its id, not its
            // index, is the key, because indexes shift as fingers come and go.
            int index = event.getActionIndex();
            PointF p = new PointF();
            p.x = event.getX(index);
            p.y = event.getY(index);
            pointers.put(event.getPointerId(index), p);
        } break;
        case MotionEvent.ACTION_POINTER_UP:
            pointers.remove(event.getPointerId(event.getActionIndex()));
            break;
        }
        invalidate();
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }

    /**
     * Red, Green and Blue set a fixed glow color with mode 0, so onDraw never changes it. Hybrid
     * selects mode 2. Any other value, such as the default "Random", selects mode 1.
     */
    public void setColor(String color) {
        if ("Red".equals(color)) {
            strokePaint.setColor(Color.RED);
            colorMode = 0;
        } else if ("Green".equals(color)) {
            strokePaint.setColor(Color.GREEN);
            colorMode = 0;
        } else if ("Blue".equals(color)) {
            strokePaint.setColor(Color.BLUE);
            colorMode = 0;
        } else if ("Hybrid".equals(color)) {
            colorMode = 2;
        } else {
            colorMode = 1;
        }
    }

    public void setOnTapListener(TapListener tapListener) {
        this.tapListener = tapListener;
    }

}
