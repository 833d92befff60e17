/*
 * A circular progress view that draws a background arc, a gradient-shaded progress arc, a hint
 * line, and a line holding the value and its unit. initAttrs reads the styled attributes, and
 * initPaints builds the paints from them. setValue animates animFraction from its current value to
 * value / maxValue, and each animator frame recomputes value and invalidates. onSizeChanged
 * derives the radius, center, arc bounds and text baselines from the size, the padding and the
 * wider stroke, then rebuilds the SweepGradient that shades the progress arc. onDraw renders the
 * texts, then the arcs.
 */
package com.quamedex.libcommon.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.quamedex.libbase.display.DisplayUtils;
import com.quamedex.libcommon.R;
import com.quamedex.libcommon.util.MeasureUtils;

/**
 * <p>
 * 自定义圆形进度条
 */
public class CircleProgress extends View {
    private final static String TAG = CircleProgress.class.getSimpleName();
    private Context context;

    /**
     * 是否抗锯齿
     */
    private boolean antiAlias;

    // 绘制参数
    private TextPaint hintPaint;
    private TextPaint valuePaint;
    private TextPaint unitPaint;
    private Paint arcPaint;
    private Paint bgArcPaint;

    // 文本参数
    private int hintColor;
    private float hintSize;
    /**
     * Baseline for the hint text, computed in onSizeChanged.
     */
    private float hintY;

    private int valueColor;
    private float valueSize;

    private int unitColor;
    private float unitSize;
    /**
     * Baseline shared by the value and unit text, computed in onSizeChanged.
     */
    private float unitY;

    /**
     * 控件默认大小
     */
    private int defaultSize;
    /**
     * 进度条弧形宽度
     */
    private float arcWidth;
    /**
     * 起始角度
     */
    private float startAngle;
    /**
     * 扫过的角度
     */
    private float sweepAngle;
    /**
     * 圆半径
     */
    private float radius;
    /**
     * 提示文字
     */
    private CharSequence hint;
    /**
     * 单位
     */
    private CharSequence unit;

    /**
     * Bounds handed to drawArc; set in onSizeChanged from center, radius and stroke width.
     */
    private RectF arcRect;
    private Point center;

    /**
     * 需要显示的值，不能大于{@link #maxValue}
     */
    private float value;
    /**
     * 百分比的最大值（默认为100）
     */
    private float maxValue;
    /**
     * 数值精度，显示的小数位数
     */
    private int precision;
    /**
     * Built from precision, e.g. precision 2 gives "%.2f", so 37.5 prints as "37.50".
     */
    private String valueFormat;

    private int bgArcColor;
    private float bgArcWidth;

    /**
     * Colors spread around the sweep gradient; three equal entries give a solid arc until
     * arcColors or setGradientColors replaces them.
     */
    private int[] gradientColors = {
            Color.rgb(255, 148, 159),
            Color.rgb(255, 148, 159),
            Color.rgb(255, 148, 159)};
    private SweepGradient gradient;

    /**
     * 圆弧进度动画
     */
    private ValueAnimator animator;
    /**
     * Duration in milliseconds of each setValue animation.
     */
    private long animTime;
    /**
     * 动画进度
     */
    private float animFraction;

    /**
     * 文字距离圆心的距离占半径的百分比
     */
    private float textOffsetPercent;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Rotating by startAngle makes angle 0 fall at the start point. The background arc covers what
     * remains after the progress plus 2 degrees, and the progress arc starts 2 degrees in. With
     * sweepAngle 360 and animFraction 0.25, progress spans 90 degrees and the background starts at
     * 90 and spans 272.
     */
    private void drawArcs(Canvas canvas) {
        canvas.save();
        // 进度条转过的角度
        final float rotateAngle = sweepAngle * animFraction;
        // 按起始角度旋转画布
        canvas.rotate(startAngle, center.x, center.y);
        // 绘制背景圆弧（未完成的部分）
        canvas.drawArc(arcRect, rotateAngle, sweepAngle - rotateAngle + 2, false, bgArcPaint);

        // 画圆弧
        canvas.drawArc(arcRect, 2, rotateAngle, false, arcPaint);

        // Restores the state saved above so the rotation does not carry into later drawing.
        canvas.restore();
    }

    /**
     * The value line is drawn only when a unit is set; value and unit share unitPaint at unitY,
     * with the value formatted by valueFormat.
     */
    private void drawTexts(Canvas canvas) {
        // 画文本
        if (hint != null) {
            canvas.drawText(hint.toString(), center.x, hintY, hintPaint);
        }
        if (unit != null) {
            // 数值和单位一起绘制
            String _value = String.format(valueFormat, value);
            canvas.drawText(_value + unit.toString(), center.x, unitY, unitPaint);
        }
    }

    /**
     * Half of the text height MeasureUtils reports for this paint; used to shift baselines so text
     * is centred on its target y.
     */
    private float getTextHalfHeight(Paint paint) {
        return MeasureUtils.getTextHeight(paint) / 2.0F;
    }

    /**
     * 初始化各项参数
     */
    private void init(Context context, AttributeSet attrs) {
        // Attributes are read before the paints are built because initPaints reads those fields.
        // setValue runs last, so the view animates from fraction 0 to the attribute value, 50 of
        // 100 by default.
        this.context = context;
        defaultSize = DisplayUtils.dp2px(context, 150);
        animator = new ValueAnimator();
        arcRect = new RectF();
        center = new Point();
        initAttrs(attrs);
        initPaints();
        setValue(value);
    }

    /**
     * 画笔初始化
     */
    private void initPaints() {
        hintPaint = new TextPaint();
        hintPaint.setAntiAlias(antiAlias);
        hintPaint.setTextSize(hintSize);
        hintPaint.setColor(hintColor);
        hintPaint.setTextAlign(Paint.Align.CENTER);

        valuePaint = new TextPaint();
        valuePaint.setAntiAlias(antiAlias);
        valuePaint.setTextSize(valueSize);
        valuePaint.setColor(valueColor);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        unitPaint = new TextPaint();
        unitPaint.setAntiAlias(antiAlias);
        unitPaint.setTextSize(unitSize);
        unitPaint.setColor(unitColor);
        unitPaint.setTextAlign(Paint.Align.CENTER);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(antiAlias);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        // 设置圆弧的两端的形状为圆形
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        bgArcPaint = new Paint();
        bgArcPaint.setAntiAlias(antiAlias);
        bgArcPaint.setColor(bgArcColor);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeWidth(bgArcWidth);
        // 设置圆弧的两端的形状为圆形
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 读取自定义属性(属性值可以直接在xml文件中填写，也可以在代码中动态设置)
     */
    private void initAttrs(AttributeSet attrs) {
        // Must be paired with the recycle call at the end of this method.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        antiAlias = typedArray.getBoolean(R.styleable.CircleProgressBar_antiAlias, true);

        hint = typedArray.getString(R.styleable.CircleProgressBar_hint);
        hintColor = typedArray.getColor(R.styleable.CircleProgressBar_hintColor, Color.rgb(161, 160, 171));
        // A default passed to getDimension comes back unchanged, so these defaults are raw pixels,
        // not dp.
        hintSize = typedArray.getDimension(R.styleable.CircleProgressBar_hintSize, 13);

        value = typedArray.getFloat(R.styleable.CircleProgressBar_value, 50);
        maxValue = typedArray.getFloat(R.styleable.CircleProgressBar_maxValue, 100);
        precision = typedArray.getInt(R.styleable.CircleProgressBar_precision, 0);
        valueFormat = "%." + precision + "f";
        valueColor = typedArray.getColor(R.styleable.CircleProgressBar_valueColor, Color.BLACK);
        valueSize = typedArray.getDimension(R.styleable.CircleProgressBar_valueSize, 13);

        unit = typedArray.getString(R.styleable.CircleProgressBar_unit);
        unitColor = typedArray.getColor(R.styleable.CircleProgressBar_unitColor, Color.rgb(161, 160, 171));
        unitSize = typedArray.getDimension(R.styleable.CircleProgressBar_unitSize, 13);

        arcWidth = typedArray.getDimension(R.styleable.CircleProgressBar_arcWidth, 15);

        // Canvas angles run clockwise from 3 o'clock, so 270 starts the arc at the top.
        startAngle = typedArray.getFloat(R.styleable.CircleProgressBar_startAngle, 270);
        sweepAngle = typedArray.getFloat(R.styleable.CircleProgressBar_sweepAngle, 360);

        bgArcColor = typedArray.getColor(R.styleable.CircleProgressBar_bgArcColor, Color.WHITE);
        bgArcWidth = typedArray.getDimension(R.styleable.CircleProgressBar_bgArcWidth, 15);

        textOffsetPercent = typedArray.getFloat(R.styleable.CircleProgressBar_textOffsetPercentInRadius, 0.33f);

        // 初始进度的绘制时间
        animTime = typedArray.getInt(R.styleable.CircleProgressBar_animTime, 1000);

        // 渐变色设置
        int gradientArrayId = typedArray.getResourceId(R.styleable.CircleProgressBar_arcColors, 0);
        // An int array of two or more colors is used as a gradient. A one-element array is doubled
        // because SweepGradient needs at least two colors. An empty array, or a resource that is
        // not an array, is read as a single color instead.
        if (gradientArrayId != 0) {
            try {
                int[] tmp_colors = getResources().getIntArray(gradientArrayId);
                if (tmp_colors.length == 0) {
                    // 不是颜色数组，按单个颜色读取
                    int singleColor = getResources().getColor(gradientArrayId);
                    gradientColors = new int[]{singleColor, singleColor};
                } else if (tmp_colors.length == 1) {
                    // 单颜色
                    gradientColors = new int[]{tmp_colors[0], tmp_colors[0]};
                } else {
                    // 渐变色
                    gradientColors = tmp_colors;
                }
            } catch (Resources.NotFoundException e) {
                try {
                    // 不是颜色数组，按单个颜色读取
                    int singleColor = getResources().getColor(gradientArrayId);
                    gradientColors = new int[]{singleColor, singleColor};
                } catch (Resources.NotFoundException e2) {
                    // Raised only when the id resolves neither as an array nor as a color.
                    throw new Resources.NotFoundException("the give resource not found.");
                }
            }
        }

        typedArray.recycle();
    }

    /**
     * Cancels any running animation, then animates the fraction from start to end. Each frame
     * stores it in animFraction and sets value to fraction × maxValue, so 0.4 with maxValue 100
     * shows 40, then redraws.
     */
    private void animateValue(float start, float end, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animFraction = (float) animation.getAnimatedValue();
                value = animFraction * maxValue;
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 构造颜色渐变效果
     */
    private void updateGradient() {
        // Centred on the circle; null positions spread the colors evenly around the full turn, and
        // the rotation in drawArcs turns the gradient with the arcs.
        gradient = new SweepGradient(center.x, center.y, gradientColors, null);
        // 设置圆弧渐变
        arcPaint.setShader(gradient);
    }

    /*------------------------------------------get and set method------------------------------------------------------*/
    public long getAnimTime() {
        return animTime;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public CharSequence getHint() {
        return hint;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public int getPrecision() {
        return precision;
    }

    public CharSequence getUnit() {
        return unit;
    }

    public float getValue() {
        return value;
    }

    public void setAnimTime(long animTime) {
        this.animTime = animTime;
    }

    /**
     * Rebuilds the shader at once from the current center, which stays at the origin until the
     * first onSizeChanged recomputes it.
     */
    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        // 更新渐变颜色
        updateGradient();
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    /**
     * Takes effect on the next setValue and on each later animation frame's value.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
        // Keeps the format string in step with the precision.
        valueFormat = "%." + precision + "f";
    }

    public void setUnit(CharSequence unit) {
        this.unit = unit;
    }

    /**
     * Clamps to maxValue, then animates from the current fraction, so with maxValue 100
     * setValue(150) runs to 1.0. The value field is written only by animation frames.
     */
    public void setValue(float value) {
        if (value > maxValue) {
            value = maxValue;
        }
        animateValue(animFraction, value / maxValue, animTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frames from invalidating a view that is no longer attached.
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Texts go first, so where they overlap the arcs, the arcs paint over them.
        drawTexts(canvas);
        drawArcs(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each dimension is resolved by MeasureUtils.measureSize against the 150 dp default,
        // replacing what the super call measured.
        final int width = MeasureUtils.measureSize(widthMeasureSpec, defaultSize);
        final int height = MeasureUtils.measureSize(heightMeasureSpec, defaultSize);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e(TAG, "onSizeChanged: w = " + w + "; h = " + h + "; oldw = " + oldw + "; oldh = " + oldh);
        // 当控件大小发生变化时触发
        // 重新计算控件宽高（size， 为属性ArcWidth和BgArcWidth之中较大的一个）
        final float max = Math.max(arcWidth, bgArcWidth);
        // The (int) cast applies to the stroke width alone. Width 300, no padding and 15 px
        // strokes leave 270.
        final int realWidth = w - getPaddingLeft() - getPaddingRight() - (int) max * 2;
        final int realHeight = h - getPaddingTop() - getPaddingBottom() - (int) max * 2;
        // Integer division, so 271 gives radius 135.
        radius = Math.min(realWidth, realHeight) / 2;

        //更新圆心坐标
        center.x = w / 2;
        center.y = h / 2;

        // 更新外接矩形
        arcRect.left = center.x - radius - max / 2;
        arcRect.top = center.y - radius - max / 2;
        arcRect.right = center.x + radius + max / 2;
        arcRect.bottom = center.y + radius + max / 2;

        // 更新文本位置
        getTextHalfHeight(valuePaint);
        // The hint sits radius × textOffsetPercent above the center, and the value line sits the
        // same distance below it plus 15 px. Each is lowered by half its text height.
        hintY = center.y - radius * textOffsetPercent + getTextHalfHeight(hintPaint);
        unitY = center.y + radius * textOffsetPercent + getTextHalfHeight(unitPaint) + 15;

        // 更新渐变颜色
        updateGradient();

        Log.d(TAG, "onSizeChanged: " +
                "控件大小 = (" + w + ", " + h + ")" +
                "圆心坐标 = " + center.toString() + ";" +
                "圆半径 = " + radius + ";" +
                "圆的外接矩形 = " + arcRect.toString());
    }
}
