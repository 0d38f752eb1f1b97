/*
 * Holds the result of a photo upload: the stored image name and the relative file and thumbnail
 * paths, with the absolute paths typed as Object and null in the sample. It implements
 * Serializable, so it can pass through Java serialization.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import java.io.Serializable;

public class HmcUploadPhotoRes implements Serializable {

    /**
     * Declared Object and null in the sample, so read it only after a null check and a type test.
     */
    private Object filePath;//:	null
    private String imageName;//:	304dc4ef25704af7a2846109e67b6080.jpg
    /**
     * The paths are relative, so they must be joined to a base before the file can be reached.
     */
    private String relativeFilePath;
    private String relativeThumbnailPath;
    private Object thumbnailPath;//:	null

    public Object getFilePath() {
        return filePath;
    }

    public String getImageName() {
        return imageName;
    }

    public String getRelativeFilePath() {
        return relativeFilePath;
    }

    public String getRelativeThumbnailPath() {
        return relativeThumbnailPath;
    }

    public Object getThumbnailPath() {
        return thumbnailPath;
    }

    public void setFilePath(Object filePath) {
        this.filePath = filePath;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setRelativeFilePath(String relativeFilePath) {
        this.relativeFilePath = relativeFilePath;
    }

    public void setRelativeThumbnailPath(String relativeThumbnailPath) {
        this.relativeThumbnailPath = relativeThumbnailPath;
    }

    public void setThumbnailPath(Object thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
