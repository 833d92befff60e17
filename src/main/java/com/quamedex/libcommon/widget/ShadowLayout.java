/*
 * A FrameLayout that paints a rounded-rectangle shadow as its own background bitmap. Construction
 * reads the styleable attributes and pads each enabled side by shadowLimit plus the matching
 * offset, so children sit inside the shadow area. When the view gets a non-zero size,
 * updateBackground renders a bitmap of exactly that size through createShadowBitmap and installs
 * it as the background; onLayout can do the same when pendingShadow is true. The cache holds a
 * single bitmap keyed only on size, so redrawing at an unchanged size reuses it.
 */
package com.quamedex.libcommon.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quamedex.libcommon.R;

import java.util.HashMap;

public class ShadowLayout extends FrameLayout
{

    /**
     * Shadow offsets in pixels. They shift the shadow layer, shrink the shadow rectangle and add
     * to the padding on both sides of their axis.
     */
    private float dx;
    private float dy;
    private int defaultShadowColor = Color.parseColor("#29000000");
    /**
     * Blur radius of the shadow layer. It is also the inset of the rectangle from every bitmap
     * edge and the base padding on each shown side.
     */
    private float shadowLimit;
    private float cornerRadius;
    private int shadowColor;
    private boolean leftShow;
    private boolean rightShow;
    private boolean bottomShow;
    private boolean topShow;
    /**
     * When true, every non-zero size change redraws the shadow. When false, a size change only
     * draws one if the view has no background yet.
     */
    private boolean invalidateOnSizeChanged = true;
    private boolean pendingShadow = false;

    public ShadowLayout(Context context)
    {
        super(context);
        applyPadding(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyPadding(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyPadding(context, attrs);
    }


    /**
     * Returning zero stops the bitmap background's own size from acting as a minimum, so the view
     * can size to its children and padding.
     */
    @Override
    protected int getSuggestedMinimumWidth()
    {
        return 0;
    }


    @Override
    protected int getSuggestedMinimumHeight()
    {
        return 0;
    }

    /**
     * Holds at most one entry, because a miss clears the map before inserting.
     */
    private final HashMap<CacheKey, Bitmap> bitmapCache = new HashMap<>();

    /**
     * Draws the rounded shadow into a cached bitmap of the given size.
     */
    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius, float shadowRadius,
                                      float dx, float dy, int shadowColor, int fillColor)
    {
        // The key holds only the size, so a later call with the same width and height as the last
        // one reuses and redraws into the same bitmap whatever the colour, radius or offsets.
        CacheKey cacheKey = new CacheKey("bitmap", shadowWidth, shadowHeight);
        Bitmap output = bitmapCache.get(cacheKey);
        if (output == null)
        {
            // ARGB_4444 uses half the memory of ARGB_8888, at lower colour precision.
            output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_4444);
            bitmapCache.clear();
            bitmapCache.put(cacheKey, output);
        }
        bitmapCache.size();
        // A reused bitmap still holds the previous shadow, so it must be erased before redrawing.
        output.eraseColor(Color.TRANSPARENT);
        final Canvas canvas = new Canvas(output);

        // Insetting by the blur radius on every side leaves room inside the bitmap for the blur to
        // spread.
        RectF shadowRect = new RectF(
                //保证阴影是以外阴影
                shadowRadius,
                shadowRadius,
                shadowWidth - shadowRadius,
                shadowHeight - shadowRadius);

        // Either sign of an offset shrinks the rectangle by its magnitude on both sides, so the
        // shifted shadow stays inside the bitmap; e.g. width 200, radius 10 and dx -5 give left 15
        // and right 185.
        if (dy > 0)
        {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0)
        {

            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }

        if (dx > 0)
        {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0)
        {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);

        // 绘制阴影
        if (!isInEditMode())
        {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }

        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        return output;
    }

    /**
     * Reads the styleable.
     *
     * @param context the context.
     * @param attrs   the attributes.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void readAttributes(Context context, AttributeSet attrs)
    {
        // Missing attributes fall back to all four sides shown, corner radius 4, limit 3 and no
        // offsets; these defaults are raw pixels, not dp.
        TypedArray typedArray = obtainAttributes(context, attrs, R.styleable.ShadowLayout);
        if (typedArray == null)
        {
            return;
        }
        try
        {
            leftShow = typedArray.getBoolean(R.styleable.ShadowLayout_yc_leftShow, true);
            rightShow = typedArray.getBoolean(R.styleable.ShadowLayout_yc_rightShow, true);
            bottomShow = typedArray.getBoolean(R.styleable.ShadowLayout_yc_bottomShow, true);
            topShow = typedArray.getBoolean(R.styleable.ShadowLayout_yc_topShow, true);
            cornerRadius = typedArray.getDimension(R.styleable.ShadowLayout_yc_cornerRadius, 4);
            shadowLimit = typedArray.getDimension(R.styleable.ShadowLayout_yc_shadowLimit, 3);

            dx = typedArray.getDimension(R.styleable.ShadowLayout_yc_dx, 0);
            dy = typedArray.getDimension(R.styleable.ShadowLayout_yc_dy, 0);

            shadowColor = typedArray.getColor(R.styleable.ShadowLayout_yc_shadowColor, defaultShadowColor);
        } finally
        {
            // Recycling in finally returns the TypedArray even if a read throws.
            typedArray.recycle();
        }
    }

    /**
     * Applies the padding.
     *
     * @param context the context.
     * @param attrs   the attributes.
     */
    private void applyPadding(Context context, AttributeSet attrs)
    {
        readAttributes(context, attrs);
        // Padding truncates toward zero, e.g. shadowLimit 3 and dx 2.5 give 5 px on both the left
        // and right.
        int leftPadding = leftShow ? (int) (shadowLimit + Math.abs(dx)) : 0;
        int topPadding = topShow ? (int) (shadowLimit + Math.abs(dy)) : 0;
        int rightPadding = rightShow ? (int) (shadowLimit + Math.abs(dx)) : 0;
        int bottomPadding = bottomShow ? (int) (shadowLimit + Math.abs(dy)) : 0;
        setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

    /**
     * Obtains the attributes.
     */
    private TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] styleable)
    {
        return context.obtainStyledAttributes(attrs, styleable, 0, 0);
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged)
    {
        this.invalidateOnSizeChanged = invalidateShadowOnSizeChanged;
    }

    /**
     * Uses shadowLimit as the blur radius and 0 as the fill colour, and wraps the bitmap in a new
     * drawable each time.
     */
    private void updateBackground(int w, int h)
    {
        @SuppressLint("DrawAllocation") Bitmap output = createShadowBitmap(
                w,
                h,
                cornerRadius,
                shadowLimit,
                dx,
                dy,
                shadowColor,
                0);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), output);
        int traceAPI = android.os.Build.VERSION.SDK_INT;
        // setBackground only exists from API 16, so the deprecated setter covers earlier releases.
        if (traceAPI <= Build.VERSION_CODES.JELLY_BEAN)
        {
            //noinspection deprecation
            setBackgroundDrawable(drawable);
        } else
        {

            setBackground(drawable);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingShadow)
        {
            pendingShadow = false;
            updateBackground(right - left, bottom - top);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable background = getBackground();
        // A zero width or height is skipped because Bitmap.createBitmap rejects sizes of zero or
        // less.
        if (w > 0 && h > 0)
        {
            if (background == null || invalidateOnSizeChanged || pendingShadow)
            {
                pendingShadow = false;
                updateBackground(w, h);
            }
        }
    }

    /**
     * Map key compared by value over type, width and height; hashCode uses the same fields, so
     * equal keys hash alike.
     */
    public class CacheKey
    {

        private final String type;
        private final int width;
        private final int height;

        public CacheKey(String type, int w, int h)
        {
            this.type = type;
            width = w;
            height = h;
        }


        @Override
        public boolean equals(Object o)
        {
            if (this == o)
            {
                return true;
            }
            if (o == null || getClass() != o.getClass())
            {
                return false;
            }

            CacheKey cacheKey = (CacheKey) o;

            if (width != cacheKey.width)
            {
                return false;
            }
            if (height != cacheKey.height)
            {
                return false;
            }
            // Compares types null-safely: two null types are equal, and a null never equals a
            // non-null type.
            return type != null ? type.equals(cacheKey.type) : cacheKey.type == null;

        }

        @Override
        public int hashCode()
        {
            int result = type != null ? type.hashCode() : 0;
            result = 31 * result + width;
            result = 31 * result + height;
            return result;
        }
    }
}
