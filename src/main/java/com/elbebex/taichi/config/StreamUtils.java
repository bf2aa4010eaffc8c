/*
 * Copies one stream into another through 8192-byte buffers and closes both, reporting success as a
 * boolean instead of throwing.
 */
package com.elbebex.taichi.config;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    public static boolean copyStream(InputStream input, OutputStream output) {
        // result reflects whether the copy completed and the output stream could be closed
        boolean sucess = false;
        boolean copied = false;
        // When either stream is null, nothing is read or closed and false is returned.
        if (input != null && output != null) {
            try {
                int BUFFER_SIZE = 8192;
                byte[] e = new byte[BUFFER_SIZE];
                // The wrappers sit on the caller's streams, so closing them below also closes the
                // streams passed in.
                input = toBufferedInputStream(input);
                output = toBufferedOutputStream(output);

                int count;
                while((count = input.read(e, 0, BUFFER_SIZE)) != -1) {
                    output.write(e, 0, count);
                }

                output.flush();
                copied = true;
            } catch (IOException ignored) {
            } finally {
                try {
                    if (output != null) {
                        output.close();
                        // success takes the value of copied only after close returns, so a failed
                        // read or a failed close both give false. A failure closing input does not
                        // change the result.
                        sucess = copied;
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ex) {
                }

            }
        }
        return sucess;
    }

    public static InputStream toBufferedInputStream(InputStream input) {
        if (input == null) {
            return null;
        } else {
            // An already buffered stream is returned as is, avoiding a second buffer layer; null
            // stays null.
            return (InputStream) (input instanceof BufferedInputStream ? input : new BufferedInputStream(input, 8192));
        }
    }

    public static OutputStream toBufferedOutputStream(OutputStream output) {
        if (output == null) {
            return null;
        } else {
            return (OutputStream) (output instanceof BufferedOutputStream ? output : new BufferedOutputStream(output, 8192));
        }
    }
}
