// Replacement for Mzip-Android's ZipArchive (not served): zips a file or folder with zip4j 1.3.
package ir.mahdi.mzip.zip;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.File;

public class ZipArchive {

    /**
     * Adds targetPath (a file, or a folder with its contents under its own name) to the zip at
     * destinationFilePath, creating it if needed: deflate, and AES-256 when password is not empty.
     * Errors are printed, not thrown.
     */
    public static void zip(String targetPath, String destinationFilePath, String password) {
        try {
            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
            parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
            if (password != null && password.length() > 0) {
                parameters.setEncryptFiles(true);
                parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
                parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
                parameters.setPassword(password);
            }
            ZipFile zipFile = new ZipFile(destinationFilePath);
            File target = new File(targetPath);
            if (target.isDirectory()) {
                zipFile.addFolder(target, parameters);
            } else {
                zipFile.addFile(target, parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
