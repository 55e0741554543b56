/* The player config as the player listener reads it: progress sync interval s (seconds) and c, whether stream metadata updates the item; PlayerConfig sets both. */
package unnamed;

public class g19 {
    public double s;
    public boolean c;
}
