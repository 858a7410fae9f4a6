// Stand-in for Material RangeBar's RangeBar (com.appyvet.materialrangebar, not served by any registry): a bar with two draggable
// pins on ticks tickStart, tickStart + tickInterval, ... up to tickEnd, reporting the range to a single-method listener.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a gray track with a darker span between two circle pins, each labelled with its tick
 * value, and moves the nearer pin to the tick under a touch. Unlike the Material RangeBar library,
 * whose constructor reads its custom XML attributes (tick range, interval, colors and pin
 * settings), this stub passes attrs to View and reads none of them. Its ticks stay at 0 to 5 in
 * steps of 1 until the setters change them.
 */
public class RangeBar extends View {
    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    private float tickStart = 0;
    private float tickEnd = 5;
    private float tickInterval = 1;
    private int leftIndex;
    private int rightIndex = 5;
    private boolean draggingLeft;
    private IRangeBarFormatter formatter;
    private OnRangeBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public float getTickStart() {
        return tickStart;
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        resetPins();
    }

    public float getTickEnd() {
        return tickEnd;
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        resetPins();
    }

    public float getTickInterval() {
        return tickInterval;
    }

    public void setTickInterval(float tickInterval) {
        this.tickInterval = tickInterval;
        resetPins();
    }

    public void setPinTextFormatter(IRangeBarFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the pins to the ticks nearest these values; throws IllegalArgumentException when they are outside tickStart..tickEnd or crossed. */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        if (leftPinValue < tickStart || rightPinValue > tickEnd || leftPinValue > rightPinValue) {
            throw new IllegalArgumentException("Pins must be within " + tickStart + ".." + tickEnd + " and in order: "
                    + leftPinValue + ", " + rightPinValue);
        }
        leftIndex = indexOf(leftPinValue);
        rightIndex = indexOf(rightPinValue);
        invalidate();
        notifyListener();
    }

    private int tickCount() {
        if (tickInterval <= 0 || tickEnd <= tickStart) return 1;
        return (int) ((tickEnd - tickStart) / tickInterval + 1e-4f) + 1;
    }

    private int indexOf(float value) {
        if (tickInterval <= 0) return 0;
        return Math.max(0, Math.min(tickCount() - 1, Math.round((value - tickStart) / tickInterval)));
    }

    private void resetPins() {
        leftIndex = 0;
        rightIndex = tickCount() - 1;
        invalidate();
    }

    private String valueAt(int index) {
        float value = tickStart + index * tickInterval;
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private void notifyListener() {
        if (listener != null) listener.onRangeChangeListener(this, leftIndex, rightIndex, valueAt(leftIndex), valueAt(rightIndex));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec), resolveSize((int) (56 * density), heightMeasureSpec));
    }

    private float margin() {
        return 16 * density;
    }

    private float xOf(int index) {
        int last = tickCount() - 1;
        float width = getWidth() - 2 * margin();
        return margin() + (last == 0 ? 0 : width * index / last);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 0.65f;
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(margin(), y, getWidth() - margin(), y, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        for (int index : new int[]{leftIndex, rightIndex}) {
            canvas.drawCircle(xOf(index), y, 8 * density, paint);
            String label = formatter == null ? valueAt(index) : formatter.format(valueAt(index));
            canvas.drawText(label, xOf(index), y - 14 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int last = tickCount() - 1;
        float width = getWidth() - 2 * margin();
        int index = width <= 0 || last == 0 ? 0 : Math.round((event.getX() - margin()) / width * last);
        index = Math.max(0, Math.min(last, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(event.getX() - xOf(leftIndex)) < Math.abs(event.getX() - xOf(rightIndex))
                        || (leftIndex == rightIndex && index < leftIndex);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int left = draggingLeft ? Math.min(index, rightIndex) : leftIndex;
                int right = draggingLeft ? rightIndex : Math.max(index, leftIndex);
                if (left != leftIndex || right != rightIndex) {
                    leftIndex = left;
                    rightIndex = right;
                    invalidate();
                    notifyListener();
                }
                return true;
            default:
                return true;
        }
    }
}
