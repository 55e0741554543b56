/* Stand-in: React Native's ReactInstanceEventListener under the name the track player's broker uses. */
package unnamed;

import com.facebook.react.ReactInstanceEventListener;

public interface InstanceEventListener extends ReactInstanceEventListener {
}
