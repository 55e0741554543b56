/* Stand-in for media3's TransformationRequest.Builder: output audio MIME type (b(String)); a() builds it. */
package unnamed;

public class g6b {
    public int a;
    public String audioMimeType;
    public String videoMimeType;

    public g6b b(String mimeType) {
        audioMimeType = mimeType;
        return this;
    }

    public TransformationRequest a() {
        return new TransformationRequest(this);
    }
}
