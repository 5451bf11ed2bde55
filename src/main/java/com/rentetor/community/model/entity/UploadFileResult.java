/*
 * Holds the filePath string of an upload result.
 */
package com.rentetor.community.model.entity;

public class UploadFileResult {

    public String filePath;

}
