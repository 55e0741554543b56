/*
 * Abstract base for color spaces identified by a name, a packed model value and an id from -1 to
 * 63. The constructor validates the name and id. equals, hashCode and toString are all built from
 * these three fields. Subclasses supply component ranges, RGB packing, luminance and conversion to
 * another space.
 */
package unnamed;

public abstract class ColorSpaceModel {

    public final String name;
    public final long model;
    public final int colorId;

    public ColorSpaceModel(String name, long model, int colorId) {
        this.name = name;
        this.model = model;
        this.colorId = colorId;
        // Rejects an empty name or an out-of-range id. If require ever returns, throw null still
        // aborts with a NullPointerException.
        if (name.length() == 0) {
            ArgumentChecks.require("The name of a color space cannot be null and must contain at least 1 character");
            throw null;
        }
        if (colorId < -1 || colorId > 63) {
            ArgumentChecks.require("The id must be between -1 and 63");
            throw null;
        }
    }

    /**
     * Defaults to false; subclasses may override it.
     */
    public boolean isWideGamut() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means different subclasses with equal fields are never equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ColorSpaceModel colorSpaceModel = (ColorSpaceModel) obj;
        if (this.colorId != colorSpaceModel.colorId || !this.name.equals(colorSpaceModel.name)) {
            return false;
        }
        return ColorModels.valuesEqual(this.model, colorSpaceModel.model);
    }

    @Override
    public int hashCode() {
        // Mixes name, model and id, which matches the fields equals compares.
        return HashHelper.hash(this.name.hashCode() * 31, 31, this.model) + this.colorId;
    }

    @Override
    public final String toString() {
        String model = ColorModels.formatModel(this.model);
        return this.name + " (id=" + this.colorId + ", model=" + model + ')';
    }

    public abstract float getMaxValue(int component);

    public abstract float getMinValue(int component);

    public abstract long packRgb(float red, float green, float blue);

    public abstract float toLuminance(float x, float y, float z);

    public abstract long convertTo(float r, float g, float b, float a, ColorSpaceModel destination);
}
