/*
 * Holds an upload result in six String fields: names and paths of the original and compressed
 * images, plus size and type. Getters and setters only.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.io.Serializable;

/**
 * 图片上传成功后返回的 实体
 */
public class HmcMinioUploadPhotoRes implements Serializable {

    /**
     * Most fields start with a capital letter, so name-matching Gson expects keys such as FileName
     * and FilePath. fileType is the only lowercase one.
     */
    private String FileName;//原图名
    private String CompressionName;//压缩图名
    private String FilePath;//原图路径
    private String CompressionPath;//压缩图路径
    /**
     * The size is a String, so a caller that needs a number must parse it and handle null or
     * non-numeric text.
     */
    private String FileSize;
    private String fileType;

    public String getCompressionName() {
        return CompressionName;
    }

    public String getCompressionPath() {
        return CompressionPath;
    }

    public String getFileName() {
        return FileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public String getFileSize() {
        return FileSize;
    }

    public String getFileType() {
        return fileType;
    }

    /**
     * Assigns without this., which works because the parameter name differs in case from the
     * field.
     */
    public void setCompressionName(String compressionName) {
        CompressionName = compressionName;
    }

    public void setCompressionPath(String compressionPath) {
        CompressionPath = compressionPath;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
