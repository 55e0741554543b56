/* Stand-in for media3's ScaleAndRotateTransformation scale: x and y factors of a video frame. */
package unnamed;

public class Scale {
    public final float x;
    public final float y;

    public Scale(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
