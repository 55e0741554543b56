/*
 * Stand-in for media3's MediaItem.Builder started from an item: a() builds the item again with the
 * metadata k. A queued PlayerItem stays a PlayerItem, keeping its extras when k is plain metadata.
 */
package unnamed;

public class xi7 {
    public hl7 k;
    private final jj7 item;

    public xi7(jj7 item) {
        this.item = item;
        this.k = item.d;
    }

    public jj7 a() {
        if (!(item instanceof MediaEntry)) {
            return new jj7(item.a, item.e, item.b, item.c, k, item.f);
        }
        MediaEntry entry = (MediaEntry) item;
        MediaMetadataInfo metadata;
        if (k instanceof MediaMetadataInfo) {
            metadata = (MediaMetadataInfo) k;
        } else {
            MetadataBuilder builder = new MetadataBuilder();
            builder.b(k);
            builder.setExtras(entry.metadata.extras);
            metadata = new ItemMetadata(builder);
        }
        return new PlayerItem(entry.mediaId, entry.localConfig, metadata);
    }
}
