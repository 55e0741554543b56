/*
 * Mutable holder whose setters store a raw value and derive a converted one: b sets h and the
 * rounded-up int g, and c sets i and the float a. a() divides the converted j by g. The flag c
 * chooses gf1.c0 over gf1.b0 for every conversion.
 */
package unnamed;

import java.util.List;

public final class e1c {
    public float A;
    public float B;
    public int C;
    public float a;
    public boolean b;
    public boolean c;
    public float d;
    public boolean e;
    public float f;
    public int g;
    public float h;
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

    public final void b(float value) {
        this.h = value;
        // A value of -1 skips conversion and makes g -1, so a() then returns 0.
        if (value == -1.0f) {
            this.g = (int) value;
            return;
        }

        // Math.ceil rounds up, so a converted 14.2 gives g = 15.
        this.g = (int) (float) (this.c
                ? Math.ceil(gf1.c0(value, this.d))
                : Math.ceil(gf1.b0(value)));
    }

    public final void c(float value) {
        this.i = value;
        // A value of -1 sets a to NaN instead of converting.
        if (value == -1.0f) {
            this.a = Float.NaN;
            return;
        }

        this.a = this.c
                ? gf1.c0(value, Float.NaN)
                : gf1.b0(value);
    }

    public final float a() {
        float size = this.c
                ? gf1.c0(this.j, Float.NaN)
                : gf1.b0(this.j);

        // Any g of 0 or less, including the initial 0 and the -1 from b(-1), is reported through
        // jv0.f and yields 0 instead of a division.
        if (this.g > 0) {
            return size / (float) this.g;
        }

        jv0.f(HashUtil.format(this.g, "FontSize should be a positive value. Current value: "));
        return 0.0f;
    }
}
