/*
 * MediaItem wrapping one MediaAsset, with its equality, hash code and text all taken from the
 * asset.
 */
package unnamed;

public final class VideoItem implements MediaItem {

    public final MediaAsset asset;

    public VideoItem(MediaAsset asset) {
        this.asset = asset;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Two VideoItems are equal exactly when their assets are equal, which matches hashCode
            // returning the asset's hash.
            return other instanceof VideoItem
                    ? this.asset.equals(((VideoItem) other).asset)
                    : false;
        }
    }

    public final int hashCode() {
        return this.asset.hashCode();
    }

    /**
     * Produces text of the form Video(asset=...) using the asset's own toString.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Video(asset=");
        sb.append(this.asset);
        sb.append(')');
        return sb.toString();
    }
}
