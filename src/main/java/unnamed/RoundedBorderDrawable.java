/*
 * Fills a band along the inner edge of a rectangle that may have rounded corners. The band is the
 * area between an outer rectangle grown by a blur radius and an inner rectangle that is shrunk and
 * shifted, clipped to the drawable's bounds. draw resolves corner radii and border insets against
 * the current bounds and layout direction on every call, converting dp to px through CameraUtils.
 * setAlpha and setColorFilter change the single paint and invalidate, and getOpacity reads that
 * paint's alpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class RoundedBorderDrawable extends Drawable {
    public final int color;
    public final Context context;
    public BorderInsets borderShape;
    public final float inset;
    public final float offsetX;
    public final float offsetY;
    public final Paint paint;
    public final float strokeWidth;
    public CornerSpec cornerShape;

    /**
     * The paint's blur comes from half of offsetY in px. Above 0.5 it becomes (halfBlur - 0.5) /
     * 0.57735, and otherwise no mask filter is set. Example: halfBlur 2.5 gives a radius of about
     * 3.46.
     */
    public RoundedBorderDrawable(Context context, int color, float strokeWidth, float offsetX, float offsetY,
            float inset, BorderInsets borderShape, CornerSpec cornerShape) {
        float blurRadius;
        this.context = context;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.inset = inset;
        this.borderShape = borderShape;
        this.cornerShape = cornerShape;
        Paint paint = new Paint();
        paint.setColor(color);
        float halfBlur = CameraUtils.toPx(offsetY * 0.5f);
        if (halfBlur > 0.5f) {
            blurRadius = (halfBlur - 0.5f) / 0.57735f;
        } else {
            blurRadius = 0.0f;
        }
        if (blurRadius > 0.0f) {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        }
        this.paint = paint;
    }

    /**
     * Subtracts an optional amount and floors the result at zero, and a null amount subtracts
     * nothing. Example: 10 and 4 give 6, while 3 and 5 give 0.
     */
    public static float subtractClamped(float value, Float amount) {
        float result;
        result = value - (amount != null ? amount.floatValue() : 0.0f);
        if (result < 0.0f) {
            return 0.0f;
        }
        return result;
    }

    /**
     * Radii and insets are resolved in dp and converted to px. The bounds are shrunk by the
     * insets, and the paint fills the region between the outer and inner rectangles under a clip
     * to those bounds.
     */
    @Override
    public final void draw(Canvas canvas) {
        boolean hasCorners;
        CornerRadii cornerRadii;
        float bottomInset;
        float[] radii;
        canvas.getClass();
        CornerRadii scaledRadii = null;
        CornerSpec cornerSpec = this.cornerShape;
        Context context = this.context;
        // Without a cornerShape, or when resolve reports no rounded corners, radii stays null and
        // the plain clipRect path is taken.
        if (cornerSpec != null) {
            cornerRadii = cornerSpec.resolve(getLayoutDirection(), context, CameraUtils.toDp(getBounds().width()), CameraUtils.toDp(getBounds().height()));
        } else {
            cornerRadii = null;
        }
        if (cornerRadii != null) {
            hasCorners = cornerRadii.hasRoundedCorners();
        } else {
            hasCorners = false;
        }
        if (hasCorners) {
            CornerRadius topLeft = cornerRadii.topLeft;
            float topLeftX = CameraUtils.toPx(topLeft.x);
            float topLeftY = CameraUtils.toPx(topLeft.y);
            CornerRadius topRight = cornerRadii.topRight;
            CornerRadius scaledTopLeft = new CornerRadius(topLeftX, topLeftY);
            float topRightX = CameraUtils.toPx(topRight.x);
            float topRightY = CameraUtils.toPx(topRight.y);
            CornerRadius bottomLeft = cornerRadii.bottomLeft;
            CornerRadius scaledTopRight = new CornerRadius(topRightX, topRightY);
            float bottomLeftX = CameraUtils.toPx(bottomLeft.x);
            float bottomLeftY = CameraUtils.toPx(bottomLeft.y);
            CornerRadius bottomRight = cornerRadii.bottomRight;
            CornerRadius scaledBottomLeft = new CornerRadius(bottomLeftX, bottomLeftY);
            float bottomRightX = CameraUtils.toPx(bottomRight.x);
            float bottomRightY = CameraUtils.toPx(bottomRight.y);
            scaledRadii = new CornerRadii(scaledTopLeft, scaledTopRight, scaledBottomLeft, new CornerRadius(bottomRightX, bottomRightY));
        }
        CornerRadii pxRadii = scaledRadii;
        BorderInsets borderInsets = this.borderShape;
        RectF insets = null;
        // Each inset side is converted to px and subtracted from the matching edge of the bounds,
        // so a null borderShape leaves the bounds unchanged.
        if (borderInsets != null) {
            RectF rawInsets = borderInsets.toRect(context, getLayoutDirection());
            float insetLeft = CameraUtils.toPx(rawInsets.left);
            float insetTop = CameraUtils.toPx(rawInsets.top);
            float insetRight = CameraUtils.toPx(rawInsets.right);
            float insetBottom = CameraUtils.toPx(rawInsets.bottom);
            insets = new RectF(insetLeft, insetTop, insetRight, insetBottom);
        }
        float left = getBounds().left + (insets != null ? insets.left : 0.0f);
        float top = getBounds().top + (insets != null ? insets.top : 0.0f);
        float right = getBounds().right - (insets != null ? insets.right : 0.0f);
        float bottom = getBounds().bottom;
        if (insets != null) {
            bottomInset = insets.bottom;
        } else {
            bottomInset = 0.0f;
        }
        RectF bounds = new RectF(left, top, right, bottom - bottomInset);
        if (pxRadii != null) {
            CornerRadius bottomLeft = pxRadii.bottomLeft;
            CornerRadius bottomRight = pxRadii.bottomRight;
            CornerRadius topRight = pxRadii.topRight;
            CornerRadius topLeft = pxRadii.topLeft;
            // The eight values follow the order that Path.addRoundRect expects: top-left,
            // top-right, bottom-right, bottom-left, each given as x then y. Each value is reduced
            // by the inset on its side. Example: a top-left x of 12 with a left inset of 4 gives
            // 8.
            radii = new float[]{subtractClamped(topLeft.x, insets != null ? Float.valueOf(insets.left) : null), subtractClamped(topLeft.y, insets != null ? Float.valueOf(insets.top) : null), subtractClamped(topRight.x, insets != null ? Float.valueOf(insets.right) : null), subtractClamped(topRight.y, insets != null ? Float.valueOf(insets.top) : null), subtractClamped(bottomRight.x, insets != null ? Float.valueOf(insets.right) : null), subtractClamped(bottomRight.y, insets != null ? Float.valueOf(insets.bottom) : null), subtractClamped(bottomLeft.x, insets != null ? Float.valueOf(insets.left) : null), subtractClamped(bottomLeft.y, insets != null ? Float.valueOf(insets.bottom) : null)};
        } else {
            radii = null;
        }
        // strokeWidth becomes the inner rectangle's horizontal shift, offsetX its vertical shift,
        // and inset the spread that shrinks it on every side.
        float shiftX = CameraUtils.toPx(this.strokeWidth);
        float shiftY = CameraUtils.toPx(this.offsetX);
        float spread = CameraUtils.toPx(this.inset);
        RectF innerRect = new RectF(bounds);
        // Only the width is compared. Example: width 100 with spread 60 empties the inner
        // rectangle, while spread 10 leaves it 80 wide. A negative spread grows the rectangle
        // instead.
        if ((2.0f * spread) > bounds.width()) {
            innerRect.setEmpty();
        } else {
            innerRect.inset(spread, spread);
        }
        innerRect.offset(shiftX, shiftY);
        float blur = CameraUtils.toPx(this.offsetY);
        float blurRadius = 0.0f;
        // This step uses the full offsetY, not half of it. Example: a px value of 4.5 gives about
        // 6.93, and the outer rectangle extends that far past every edge of the bounds.
        if (blur > 0.5f) {
            blurRadius = (blur - 0.5f) / 0.57735f;
        }
        // Outer rectangle covers the bounds grown by the blur plus the shifted inner rectangle
        RectF outerRect = new RectF(innerRect);
        outerRect.set(bounds);
        outerRect.inset(-blurRadius, -blurRadius);
        outerRect.union(new RectF(innerRect));
        // save and restoreToCount keep the clip confined to this call.
        int saveCount = canvas.save();
        Paint paint = this.paint;
        if (radii != null) {
            Path path = new Path();
            path.addRoundRect(bounds, radii, Path.Direction.CW);
            canvas.clipPath(path);
            ArrayList<Float> innerRadii = new ArrayList<>(radii.length);
            for (int i = 0; i < radii.length; i++) {
                // Each inner radius passes through NumberUtil.shift with -spread before the radii
                // are used for the inner rectangle.
                innerRadii.add(NumberUtil.shift(radii[i], -spread));
            }
            // The outer corners use RadiusConstants.EMPTY, and only the area outside innerRect is
            // painted.
            canvas.drawDoubleRoundRect(outerRect, RadiusConstants.EMPTY, innerRect, CollectionsKt.toFloatArray(innerRadii), paint);
        } else {
            canvas.clipRect(bounds);
            canvas.drawDoubleRoundRect(outerRect, RadiusConstants.EMPTY, innerRect, RadiusConstants.EMPTY, paint);
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    public final int getOpacity() {
        int alpha = this.paint.getAlpha();
        if (alpha == 255) {
            return -1;
        }
        if (1 <= alpha && alpha < 255) {
            return -3;
        }
        return -2;
    }

    @Override
    public final void setAlpha(int alpha) {
        // Scales the color's own alpha by the requested alpha instead of replacing it. Example: a
        // color alpha of 128 with alpha 255 stays 128, and with alpha 128 it becomes 64.
        this.paint.setAlpha(CloseableUtils.roundToInt((Color.alpha(this.color) / 255.0f) * (alpha / 255.0f) * 255.0f));
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
