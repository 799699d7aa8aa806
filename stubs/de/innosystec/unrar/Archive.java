// Replacement for java-unrar's Archive (not served): reads RAR 2-4 archives through junrar.
package de.innosystec.unrar;

import de.innosystec.unrar.exception.RarException;
import de.innosystec.unrar.rarfile.FileHeader;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Archive {

    private final com.github.junrar.Archive archive;

    public Archive(File file) throws RarException, IOException {
        try {
            archive = new com.github.junrar.Archive(file);
        } catch (com.github.junrar.exception.RarException e) {
            throw new RarException(e);
        }
    }

    /** True when the archive's headers are encrypted. */
    public boolean isEncrypted() throws RarException {
        try {
            return archive.isEncrypted();
        } catch (com.github.junrar.exception.RarException e) {
            throw new RarException(e);
        }
    }

    public List<FileHeader> getFileHeaders() {
        List<FileHeader> headers = new ArrayList<>();
        for (com.github.junrar.rarfile.FileHeader header : archive.getFileHeaders()) {
            // New wrappers each call, so two calls' headers are not the same objects, unlike
            // java-unrar's own parsed headers.
            headers.add(new FileHeader(header));
        }
        return headers;
    }

    public void extractFile(FileHeader header, OutputStream os) throws RarException {
        try {
            archive.extractFile(header.getHeader(), os);
        } catch (com.github.junrar.exception.RarException e) {
            throw new RarException(e);
        }
    }

    public void close() throws IOException {
        archive.close();
    }
}
