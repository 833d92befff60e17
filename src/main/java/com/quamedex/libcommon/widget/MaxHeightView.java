/*
 * A FrameLayout whose height is capped. The cap is heightDimen from XML, or the screen height
 * times heightRatio (default 0.8) when that is unset or not positive. An explicit dimension is
 * still limited to the ratio cap. Each constructor computes the cap once, after reading the
 * attributes. onMeasure then rewrites the height spec with the cap before FrameLayout measures the
 * children.
 */
package com.quamedex.libcommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.quamedex.libcommon.R;

/**
 * 限制最大高度的布局
 */
public class MaxHeightView extends FrameLayout {
    private float heightRatio = 0.8f;
    private float heightDimen = 0;

    public MaxHeightView(Context context) {
        super(context);
        computeMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(context, attrs);
        computeMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(context, attrs);
        computeMaxHeight();
    }

    private int getScreenHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Height of the default display in pixels.
        return display.getHeight();
    }

    private void computeMaxHeight() {
        if (heightDimen <= 0) {
            // A 2000 px screen with ratio 0.8 gives 1600.
            heightDimen = getScreenHeight(getContext()) * heightRatio;
        } else {
            // On the same screen, a 1800 px attribute becomes min(1800, 1600) = 1600; 1000 stays
            // 1000.
            heightDimen = Math.min(heightDimen, getScreenHeight(getContext()) * heightRatio);
        }
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        final int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            // Only attributes actually set are visited, so absent ones keep their field defaults.
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.MaxHeightView_mhv_HeightRatio) {
                heightRatio = typedArray.getFloat(attr, 0.8f);
            } else if (attr == R.styleable.MaxHeightView_mhv_HeightDimen) {
                heightDimen = typedArray.getDimension(attr, 0);
            }
        }
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        // Every mode is capped; UNSPECIFIED becomes AT_MOST the cap, and EXACTLY stays exact at
        // the smaller size. The cast truncates, so 1600.8 becomes 1600.
        if (specMode == MeasureSpec.EXACTLY) {
            if (specSize > heightDimen) {
                specSize = (int) heightDimen;
            }
        }
        if (specMode == MeasureSpec.UNSPECIFIED) {
            specSize = (int) heightDimen;
            specMode = MeasureSpec.AT_MOST;
        }

        if (specMode == MeasureSpec.AT_MOST) {
            if (specSize > heightDimen) {
                specSize = (int) heightDimen;
            }
        }
        // The width spec passes through unchanged; only the height spec is replaced.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(specSize, specMode));
    }
}
