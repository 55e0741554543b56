/* The sleep timer as the player listener sees it: its type d ("time" or "mediaItem"), the target index g, the last index seen h and the callback b; a(boolean) ends it. */
package unnamed;

public class u9b {
    public String d;
    public Integer g;
    public Integer h;
    public zia b;
    public boolean ended;

    public void a(boolean cancelled) {
        ended = true;
    }
}
