/*
 * Pairs a fixed sj9 media source with a mutable handle, listener and released flag.
 */
package unnamed;

public final class SourceHolder {
    public final sj9 mediaSource;
    public eu2 handle;
    public dr0 listener;
    public boolean released;

    public SourceHolder(sj9 mediaSource) {
        this.mediaSource = mediaSource;
    }
}
