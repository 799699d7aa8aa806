/*
 * Draws a ring whose coloured arc covers a fraction of a full circle, with the same fraction shown
 * as a whole percent in its centre. The constructor reads colours, stroke width, text size and an
 * initial progress from the StorageView styleable, then builds the paints from them. onMeasure
 * sets radiusDial and the arc rectangle mRect, and onDraw draws from them around the view centre.
 * setProgress animates currentProgress, which onDraw reads for both the arc and the text.
 */
package com.talbevia.jieya.custom;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.talbevia.jieya.R;

public class StorageView extends View {
    Paint ringPaint;
    RectF mRect;
    /**
     * Half the smaller padded side, set by onMeasure. It is 0 until the first measure, and
     * onMeasure uses that 0 to tell whether a size is known yet.
     */
    int radiusDial;
    Paint titlePaint;
    int progressBgColor;
    int progressColor;
    private int progressTextColor;
    int progressStoke;
    private float progressTextSize;
    float progress;
    int circleRadius;
    private Paint.FontMetrics fontMetrics;
    /**
     * The value actually drawn. It starts at 0 and moves toward progress only through the animator
     * in setProgress.
     */
    float currentProgress;
    private AnimatorSet animatorSet;

    /**
     * Takes a fraction, not a percent: 0.5 sweeps half the ring and shows "50%". Each call
     * animates from the last drawn value, so successive calls continue from where the ring is;
     * a call stops the animation of the one before.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        //进度条动画
        if (animatorSet != null) animatorSet.cancel();
        animatorSet = new AnimatorSet();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(currentProgress, this.progress);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Rounds to two decimals so the arc and the text move in whole percents: an
                // animated 0.456 becomes 45.6, rounds to 46, and 46 / 100 gives 0.46. invalidate()
                // then redraws with that value.
                currentProgress = (float) Math.round((float) animation.getAnimatedValue() * 100) / 100;
                invalidate();
            }
        });
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(1000);
        animatorSet.play(valueAnimator);
        animatorSet.start();
    }

    public StorageView(Context context) {
        this(context, null);
    }

    public StorageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StorageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initAttrs must run first, because initPaint reads the stroke width, text colour and text
        // size that it stores.
        initAttrs(context, attrs);
        initPaint();
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        // The indices are positions within the StorageView styleable. An unset attribute falls
        // back to white for the colours, -1 for the two sizes and 0 for progress.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StorageView);
        this.progressColor = typedArray.getColor(1, Color.WHITE);
        this.progressBgColor = typedArray.getColor(0, Color.WHITE);
        this.progressTextColor = typedArray.getColor(3, Color.WHITE);
        this.progressStoke = typedArray.getDimensionPixelSize(2, -1);
        this.progressTextSize = typedArray.getDimensionPixelSize(4, -1);
        this.progress = typedArray.getFloat(5, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Before the first measure has set radiusDial, wrap_content takes the space on offer.
        if (widthMode != MeasureSpec.EXACTLY) {
            int desire = radiusDial == 0 ? widthSpecSize : getPaddingLeft() + radiusDial * 2 + getPaddingRight();
            widthSpecSize = widthMode == MeasureSpec.AT_MOST ? Math.min(desire, widthSpecSize) : desire;
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            int desire = radiusDial == 0 ? heightSpecSize : getPaddingTop() + radiusDial * 2 + getPaddingBottom();
            heightSpecSize = heightMode == MeasureSpec.AT_MOST ? Math.min(desire, heightSpecSize) : desire;
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
        // radiusDial is half of the smaller padded side: a 300×200 view with 10 px padding on
        // every side gives min(280, 180) / 2 = 90.
        radiusDial = Math.min(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom()
        ) / 2;
        // The box is inset by half the stroke because a stroke is centred on its path: with stroke
        // 20 and radius 90, the path runs at 80 and the outer edge reaches 90. The box is centred
        // on 0,0 to match the translation in onDraw.
        mRect = new RectF(
                -radiusDial + progressStoke / 2,
                -radiusDial + progressStoke / 2,
                radiusDial - progressStoke / 2,
                radiusDial - progressStoke / 2
        );
    }

    private void initPaint() {
        //==========================ringPaint=====================
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(progressStoke);

        //============================titlePaint========================
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(progressTextColor);
        titlePaint.setTextSize(progressTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the centre of the padded area, the ring centre; mRect and the text are
        // drawn relative to it. This is done before save(), so the text is drawn from the same
        // centre.
        canvas.translate(getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f,
                getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f);
        canvas.save();

        //画bg
        ringPaint.setColor(progressBgColor);
        canvas.drawArc(mRect, 0, 360, false, ringPaint);

        //画圆环
        canvas.rotate(90f);
        ringPaint.setColor(progressColor);
        canvas.drawArc(mRect, 0, 360 * currentProgress, false, ringPaint);
        // restore() undoes only the rotation, so the percentage is drawn upright.
        canvas.restore();

        //画标题
        drawTitleDial(canvas);
    }

    private void drawTitleDial(Canvas canvas) {
        fontMetrics = titlePaint.getFontMetrics();
        //画百分比
        String text = Math.round(currentProgress * 100) + "%";
        // A baseline at -(bottom + top) / 2 centres the glyph box on the origin: with top -30 and
        // bottom 8 the baseline sits at 11, so the text spans -19 to 19. A currentProgress of 0.46
        // reads "46%".
        canvas.drawText(text, 0,
                -(fontMetrics.bottom + fontMetrics.top) / 2,
                titlePaint);
    }
}
