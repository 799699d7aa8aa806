// Replacement for java-unrar's FileHeader (not served): one entry of a RAR archive, over junrar.
package de.innosystec.unrar.rarfile;

public class FileHeader {

    final com.github.junrar.rarfile.FileHeader header;

    public FileHeader(com.github.junrar.rarfile.FileHeader header) {
        this.header = header;
    }

    public com.github.junrar.rarfile.FileHeader getHeader() {
        return header;
    }

    public boolean isUnicode() {
        return header.isUnicode();
    }

    public String getFileNameW() {
        return header.getFileNameW();
    }

    public String getFileNameString() {
        return header.getFileNameString();
    }

    public boolean isDirectory() {
        return header.isDirectory();
    }
}
