// Replacement for java-unrar's RarException (not served): wraps what junrar reports.
package de.innosystec.unrar.exception;

public class RarException extends Exception {

    public RarException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
