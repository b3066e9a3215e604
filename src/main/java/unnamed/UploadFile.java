/*
 * Holds one file part (its name, bytes, path and content type) exactly as passed; nothing is read
 * or validated here.
 */
package unnamed;

/** A file part of a multipart upload. */
public final class UploadFile {
    public String fileName;
    public byte[] data;
    public String path;
    public String contentType;

    public UploadFile(String fileName, byte[] data, String path, String contentType) {
        this.fileName = fileName;
        this.data = data;
        this.path = path;
        this.contentType = contentType;
    }
}
