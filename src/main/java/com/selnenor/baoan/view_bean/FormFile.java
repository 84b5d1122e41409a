/*
 * A plain mutable holder with no checks, so data and both names stay null until their setters run,
 * and every getter returns whatever was last stored.
 */
package com.selnenor.baoan.view_bean;

/**
 * One file of a multipart upload: its bytes, file name and form field name.
 */
public class FormFile {
    private byte[] data;
    private String filname;
    private String formname;
    /**
     * Nothing in the class assigns this field again, so every instance reports
     * application/octet-stream, whatever its bytes are.
     */
    private String contentType = "application/octet-stream";

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getFilname() {
        return filname;
    }

    public void setFilname(String filname) {
        this.filname = filname;
    }

    public String getFormname() {
        return formname;
    }

    public void setFormname(String formname) {
        this.formname = formname;
    }

    public String getContentType() {
        return contentType;
    }
}
