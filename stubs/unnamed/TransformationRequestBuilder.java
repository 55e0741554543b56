/* Stand-in for media3's TransformationRequest.Builder: output audio MIME type (setAudioMimeType); build() builds it. */
package unnamed;

public class TransformationRequestBuilder {
    public int a;
    public String audioMimeType;
    public String videoMimeType;

    public TransformationRequestBuilder setAudioMimeType(String mimeType) {
        audioMimeType = mimeType;
        return this;
    }

    public TransformationRequest build() {
        return new TransformationRequest(this);
    }
}
