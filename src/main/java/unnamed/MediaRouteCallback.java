/*
 * Empty route callback; every MediaRouter2 callback keeps its inherited behaviour.
 */
package unnamed;

import android.media.MediaRouter2;

public final class MediaRouteCallback extends MediaRouter2.RouteCallback {

  public MediaRouteCallback() {
    super();
  }
}
