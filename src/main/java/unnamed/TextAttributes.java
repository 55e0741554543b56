/*
 * Mutable holder whose setters store a raw value and derive a converted one: setFontSize sets fontSizeInput and the
 * rounded-up int fontSize, and c sets i and the float a. a() divides the converted j by fontSize. The flag allowFontScaling
 * chooses PixelUtil.spToPx over PixelUtil.dpToPx for every conversion.
 */
package unnamed;

import java.util.List;

public final class TextAttributes {
    public float A;
    public float B;
    public int C;
    public float a;
    public boolean b;
    public boolean allowFontScaling;
    public float maxFontSizeMultiplier;
    public boolean e;
    public float f;
    public int fontSize;
    public float fontSizeInput;
    public float i;
    public float j;
    public r8c k;
    public boolean l;
    public boolean m;
    public int n;
    public b2c o;
    public ur9 p;
    public vr9 q;
    public List r;
    public int s;
    public int t;
    public String u;
    public String v;
    public String w;
    public Integer x;
    public Integer y;
    public float z;

    public final void setFontSize(float value) {
        this.fontSizeInput = value;
        // A value of -1 skips conversion and makes fontSize -1, so a() then returns 0.
        if (value == -1.0f) {
            this.fontSize = (int) value;
            return;
        }

        // Math.ceil rounds up, so a converted 14.2 gives fontSize = 15.
        this.fontSize = (int) (float) (this.allowFontScaling
                ? Math.ceil(PixelUtil.spToPx(value, this.maxFontSizeMultiplier))
                : Math.ceil(PixelUtil.dpToPx(value)));
    }

    public final void c(float value) {
        this.i = value;
        // A value of -1 sets a to NaN instead of converting.
        if (value == -1.0f) {
            this.a = Float.NaN;
            return;
        }

        this.a = this.allowFontScaling
                ? PixelUtil.spToPx(value, Float.NaN)
                : PixelUtil.dpToPx(value);
    }

    public final float a() {
        float size = this.allowFontScaling
                ? PixelUtil.spToPx(this.j, Float.NaN)
                : PixelUtil.dpToPx(this.j);

        // Any fontSize of 0 or less, including the initial 0 and the -1 from setFontSize(-1), is reported through
        // SoftErrorLog.warn and yields 0 instead of a division.
        if (this.fontSize > 0) {
            return size / (float) this.fontSize;
        }

        SoftErrorLog.warn(HashUtil.format(this.fontSize, "FontSize should be a positive value. Current value: "));
        return 0.0f;
    }
}
