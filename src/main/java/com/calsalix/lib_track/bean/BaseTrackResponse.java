/*
 * Generic response wrapper holding a numeric code, a message and a typed payload; it has no
 * setters or constructor, so only reflection can fill the fields.
 */
package com.calsalix.lib_track.bean;

public class BaseTrackResponse<T> {

    private int code;
    private String message;
    private T content;

    public int getCode() {
        return code;
    }

    public T getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Prints the payload under the label result rather than content.
        return "BaseTrackResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", result=" + content +
                '}';
    }
}
