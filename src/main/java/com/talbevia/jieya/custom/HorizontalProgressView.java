/*
 * Draws a rounded horizontal progress bar. onMeasure fixes mWidth and mHeight, setCurrentCount
 * stores a clamped value and invalidates, and onDraw paints a full-width rounded track, then a
 * rounded bar whose width is mWidth times currentCount / maxCount, filled with a cached gradient
 * shader. setMaxCount neither redraws nor re-clamps, so set the maximum before the current value.
 */
package com.talbevia.jieya.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.talbevia.jieya.R;

public class HorizontalProgressView extends View {
    // 最大进度
    private float maxCount = 100;
    // 当前进度
    private float currentCount;
    // 渐变器
    private LinearGradient linearGradient;
    // 当前控件的宽度和高度
    private int mWidth;
    private int mHeight;
    private Context mContext;

    public HorizontalProgressView(Context context) {
        super(context);
        initView(context);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // 所有初始化工作
    private void initView(Context ctx) {
        mContext=ctx;
    }

    // 绘制与逻辑
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //新建一个画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 绘制背景矩形
        int corner = mHeight / 2;
        paint.setColor(Color.parseColor("#FF474B4F"));
        RectF rectF = new RectF(0, 0, mWidth, mHeight);
        canvas.drawRoundRect(rectF, corner, corner, paint);
        //绘制 进度条部分
        float value = currentCount / maxCount;
        RectF rect1 = new RectF(0, 0, mWidth * value, mHeight);
        Log.e("CustomizedProgressBar", currentCount + "");
        Log.e("CustomizedProgressBar", value + "");
        paint.setColor(getResources().getColor(R.color.color_white));
        paint.setShader(getLinearGradient());
        canvas.drawRoundRect(rect1, corner, corner, paint);
        // 绘制 将进度条末端部分画成矩形
        if (maxCount != currentCount) {
            RectF rect2 = new RectF(mWidth * value - corner, 0, mWidth * value, mHeight);
            paint.setShader(getLinearGradient());
            canvas.drawRect(rect2, paint);
        }

    }

    /**
     * 获取渐变器
     */
    private LinearGradient getLinearGradient() {
        // Built once on first use with getWidth() and mHeight at that moment; later size changes
        // reuse it.
        if (null == linearGradient) {
            linearGradient = new LinearGradient(0, 0, getWidth(), mHeight, new
                    int[]{Color.parseColor("#FFFCE957"), Color.parseColor("#FFFCE957")}, null, Shader.TileMode.CLAMP);
        }
        return linearGradient;
    }

    /**
     * 把dip的单位转成px(像素)
     */
    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 10 dip at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }

    /**
     * 设置最大进度
     */
    public void setMaxCount(float max) {
        this.maxCount = max;
    }

    /**
     * 设置当前进度
     */
    public void setCurrentCount(float current) {
        // Only the upper bound is clamped: 150 with max 100 stores 100, while negative values are
        // kept.
        this.currentCount = current > maxCount ? maxCount : current;
        invalidate();
    }

    public float getMaxCount() {
        return maxCount;
    }

    public float getCurrentCount() {
        return currentCount;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Width follows the parent's size for EXACTLY and AT_MOST, so wrap_content still fills the
        // available width; UNSPECIFIED gives 0.
        if (specModeWidth == MeasureSpec.EXACTLY || specModeWidth == MeasureSpec.AT_MOST) {
            mWidth = specSizeWidth;
        } else {
            mWidth = 0;
        }

        // Height is taken from the spec only for EXACTLY; otherwise it is 10 dp.
        if (specModeHeight == MeasureSpec.AT_MOST || specModeHeight == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(10);
        } else {
            mHeight = specSizeHeight;
        }

        setMeasuredDimension(mWidth, mHeight);
    }

}
