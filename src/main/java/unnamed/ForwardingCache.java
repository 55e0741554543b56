/*
 * Cache that forwards every call unchanged to the BaseCache delegate and returns its results as
 * they are. resolve, contains, asMap and get hold no logic of their own.
 */
package unnamed;

import java.util.Map;

public final class ForwardingCache extends Cache {

  public final BaseCache delegate;
  public final CacheExtra extra;

  public ForwardingCache(BaseCache delegate, CacheExtra extra) {
    this.delegate = delegate;
    this.extra = extra;
  }

  @Override public final CacheEntry resolve(String source, Loader factory) {
    return delegate.resolve(source, factory);
  }

  @Override public final boolean contains(Object key) {
    return delegate.contains(key);
  }

  @Override public final Map asMap() {
    return delegate.asMap();
  }

  @Override public final Object get(String memoryKey) {
    return delegate.get(memoryKey);
  }
}
