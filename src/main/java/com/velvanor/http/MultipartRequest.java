/*
 * Builds a multipart/form-data body in memory for an Apache HTTP request. Parts added through the
 * add methods go to a MultipartWriter that writes into a ByteArrayOutputStream under a freshly
 * generated boundary. applyToRequest closes the body, then sets it as the entity along with the
 * matching Content-Type header, so it must run after the last add call.
 */
package com.velvanor.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.entity.ByteArrayEntity;

public class MultipartRequest {
    private HttpEntityEnclosingRequestBase request;
    private MultipartWriter writer;

    public MultipartRequest(HttpEntityEnclosingRequestBase request, Encoder encoder) {
        this.request = request;
        this.writer = new MultipartWriter(
                MultipartWriter.generateBoundary(), 
                new ByteArrayOutputStream(), 
                encoder);
    }

    public void addBytesPart(String name, byte[] bytes) throws IOException {
        writer.writeBytesPart(name, bytes);
    }

    public void addFilePart(String name, byte[] bytes, String filename, String contentType) throws IOException {
        writer.writeFilePart(name, bytes, filename, contentType);
    }

    public void addStreamPart(String name, InputStream input, String filename, String contentType) throws IOException {
        writer.writeStreamPart(name, input, filename, contentType);
    }

    public void applyToRequest() {
        writer.finish();
        // The cast holds because the constructor always gives the writer a ByteArrayOutputStream.
        ByteArrayOutputStream output = (ByteArrayOutputStream) writer.getOutput();
        ByteArrayEntity entity = new ByteArrayEntity(output.toByteArray());
        request.setHeader("Content-Type", "multipart/form-data; boundary=" + writer.getBoundary());
        request.setEntity(entity);
    }
}
