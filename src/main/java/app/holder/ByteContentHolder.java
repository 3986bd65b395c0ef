/*
 * Wraps a byte array, exposed without copying, and turns it into text through ByteEncoding.encode.
 */
package app.holder;

public abstract class ByteContentHolder
{
  public final byte[] data;
  
  public ByteContentHolder(byte[] data)
  {
    this.data = data;
  }
  
  public final String getText()
  {
    return ByteEncoding.encode(this.data);
  }
}
