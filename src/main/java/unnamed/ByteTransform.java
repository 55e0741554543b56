package unnamed;

/** Transforms a range of a byte array. */
public interface ByteTransform {
  byte[] transform(byte[] data, int offset, int length);
}
