/* Stand-in: media3's browser result sender, a ResultFuture. */
package unnamed;

public class ResultSender extends ResultFuture {
}
