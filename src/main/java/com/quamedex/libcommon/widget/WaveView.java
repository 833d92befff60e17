/*
 * Draws circles that grow and fade from the view's centre. start() runs waveTask, which adds a
 * Wave and reposts itself every speed ms until stop() clears running. Each Wave works out its
 * radius and alpha from its age against duration. onDraw drops waves older than duration and
 * redraws every 10 ms while any remain, so waves already showing finish after stop().
 */
package com.quamedex.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Wave> waves = new ArrayList<>();
    private long duration = 2000;
    private long lastWaveTime;
    private Runnable waveTask = new Runnable() {
        @Override
        public void run() {
            // The task checks running on every tick, so after stop() the chain ends at the next
            // one.
            if (running) {
                addWave();
                postDelayed(waveTask, speed);
            }
        }
    };
    private float initialRadius;
    private float maxRadius;
    private boolean maxRadiusFixed;
    private boolean running;
    private Interpolator interpolator = new LinearInterpolator();
    private int speed = 700;
    private float maxRadiusRate = 1.5f;

    public WaveView(Context context) {
        super(context);
    }

    private void addWave() {
        long time = System.currentTimeMillis();
        // If two posted tasks are pending, e.g. after stop() then start() within one interval,
        // this check still keeps waves at least speed ms apart.
        if (time - lastWaveTime < speed) {
            return;
        }

        Wave wave = new Wave();
        waves.add(wave);
        invalidate();

        lastWaveTime = time;
    }

    public void start() {
        if (!running) {
            running = true;
            waveTask.run();
        }

    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<Wave> iterator = waves.iterator();
        while (iterator.hasNext()) {
            Wave wave = iterator.next();
            float radius = wave.radius();
            // A wave is removed once its age reaches duration, which empties the list and ends the
            // redraw loop.
            if (System.currentTimeMillis() - wave.startTime < duration) {
                paint.setAlpha(wave.alpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
            } else {
                iterator.remove();
            }
        }
        // Redrawing continues only while waves remain.
        if (waves.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusFixed) {
            // By default the final radius follows the view's size, e.g. 200x300 with rate 1.5
            // gives 150. After setMaxRadius the value stays fixed.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float radius) {
        this.initialRadius = radius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        this.maxRadiusFixed = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
        paint.setStrokeWidth(1.5f);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private class Wave {
        private long startTime;

        Wave() {
            startTime = System.currentTimeMillis();
        }

        int alpha() {
            // The fraction of the radius range covered gives the alpha. With the linear
            // interpolator, a wave halfway through its duration has alpha 127.
            float percent = (radius() - initialRadius) / (maxRadius - initialRadius);
            return (int) (255 - interpolator.getInterpolation(percent) * 255);
        }

        float radius() {
            // Age fraction of duration, e.g. 1000 of 2000 ms gives 0.5, so an initial radius of 10
            // and a maximum of 150 give a radius of 80.
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / duration;
            return initialRadius + interpolator.getInterpolation(
                    percent) * (maxRadius - initialRadius);
        }
    }

}
