/* Stand-in: media3's session host as TaskRunnable kinds 6, 8 and 9 read it: its controller and registry. */
package unnamed;

public class MediaSessionHost {
    public SessionController controller;
    public ControllerRegistry registry = new ControllerRegistry();
}
