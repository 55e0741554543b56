/* Stand-in for expo-notifications' FCM service: its shrunk step b gives its notification delegate. */
package expo.modules.notifications.service;

public class ExpoFirebaseMessagingService {
    public Object delegate = new Object();

    public static Object b(ExpoFirebaseMessagingService service) {
        return service.delegate;
    }
}
