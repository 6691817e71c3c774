/*
 * Maps a string to an encoded form; MultipartWriter applies it to field names and file names.
 */
package com.velvanor.http;

public interface Encoder {
    public String encode(String str);
}
