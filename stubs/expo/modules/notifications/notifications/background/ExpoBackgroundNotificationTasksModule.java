/* Stand-in for expo-notifications' background task module: its shrunk step a unregisters the task. */
package expo.modules.notifications.notifications.background;

public class ExpoBackgroundNotificationTasksModule {
    public String taskName;

    public static void a(ExpoBackgroundNotificationTasksModule module) {
        module.taskName = null;
    }
}
