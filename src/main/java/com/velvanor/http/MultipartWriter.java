/*
 * Writes a multipart/form-data body part by part to an OutputStream, using one boundary and an
 * Encoder for field names and file names. Each write*Part call emits a boundary line, headers, a
 * blank line, the body and a CRLF. finish then writes the closing delimiter and flushes, so it has
 * to come after the last part. All header text goes out as UTF-8 bytes through writeString and
 * writeRaw.
 */
package com.velvanor.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class MultipartWriter {
    private String boundary;
    private OutputStream output;
    private Encoder encoder;

    private static final Random random = new Random();

    /**
     * Hashes 8 random bytes followed by the current time in milliseconds with MD5, hex-encodes the
     * digest and appends an underscore and the same time string; returns null if MD5 or UTF-8 is
     * unavailable.
     */
    public static String generateBoundary() {
        String result = null;
        final MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return result;
        }

        final byte[] source = new byte[8];
        random.nextBytes(source);
        digest.update(source);

        byte[] pass;
        final String time = "" + System.currentTimeMillis();

        try {
            pass = digest.digest(time.getBytes("UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return result;
        }

        StringBuffer encoded = new StringBuffer();

        for (final byte b : pass) {
            if (b < 10) {
                encoded.append("0");
            }
            encoded.append(Integer.toHexString(b));
        }

        result = encoded.append("_").append(time).toString();

        return result;
    }

    private MultipartWriter() {
    }

    public MultipartWriter(String boundary, OutputStream output, Encoder encoder) {
        this.boundary = boundary;
        this.output = output;
        this.encoder = encoder;
    }

    public String getBoundary() {
        return this.boundary;
    }

    public OutputStream getOutput() {
        return this.output;
    }

    public Encoder getEncoder() {
        return this.encoder;
    }

    protected String encodeName(String name) {
        return getEncoder().encode(name);
    }

    /**
     * For a name of title this writes the boundary line, Content-Disposition: form-data;
     * name="title" after encoding, an empty line, the raw bytes and a trailing CRLF.
     */
    public void writeBytesPart(String name, byte[] bytes) throws IOException {
        writeBoundaryLine();
        writeString("Content-Disposition: form-data; name=\"" + encodeName(name) + "\"");
        writeNewLine();
        writeNewLine();
        this.output.write(bytes);
        writeNewLine();
    }

    public void writeFilePart(String name, byte[] bytes, String filename, String contentType) throws IOException {
        writeBoundaryLine();
        // File parts add a filename attribute and a Content-Type line; contentType is written
        // exactly as given, without encoding.
        writeString("Content-Disposition: form-data; name=\"" + encodeName(name) + "\"; filename=\"" + encodeName(filename) + "\"");
        writeNewLine();
        writeString("Content-Type: " + contentType);
        writeNewLine();
        writeNewLine();
        this.output.write(bytes);
        writeNewLine();
    }

    public void writeStreamPart(String name, InputStream stream, String filename, String contentType) throws IOException {
        writeBoundaryLine();
        writeString("Content-Disposition: form-data; name=\"" + encodeName(name) + "\"; filename=\"" + encodeName(filename) + "\"");
        writeNewLine();
        writeString("Content-Type: " + contentType);
        writeNewLine();
        writeNewLine();
        // Streams the body instead of holding it in memory; the input is read to its end but left
        // open.
        copyStream(this.output, stream);
        writeNewLine();
    }

    public void finish() {
        try {
            // The closing delimiter is the boundary with -- on both sides, marking that no parts
            // follow.
            writeString("--");
            writeString(this.boundary);
            writeString("--");
            writeNewLine();
            this.output.flush();

        } catch (Throwable t) {
            // An IOException from the stream leaves unchanged through rethrow, even though finish
            // declares no checked exceptions.
            throw rethrow(t);
        }
    }

    protected void writeRaw(byte[] raw) throws IOException {
        this.output.write(raw);
    }

    protected void writeString(String str) throws IOException {
        writeRaw(str.getBytes("UTF-8"));
    }

    protected void writeBoundaryLine() throws IOException {
        writeString("--");
        writeString(this.boundary);
        writeNewLine();
    }

    protected void writeNewLine() throws IOException {
        writeString("\r\n");
    }

    protected void copyStream(OutputStream output, InputStream input) throws IOException {
        final int bufferLength = 1024;
        byte[] buffer = new byte[bufferLength];
        int size;

        // Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read
        // each time.
        while ((size = input.read(buffer)) != -1) {
            output.write(buffer, 0, size);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
