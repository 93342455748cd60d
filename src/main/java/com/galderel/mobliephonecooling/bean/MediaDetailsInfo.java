/*
 * Serializable media record that is filled through its setters or through one of three
 * constructors, each of which sets a different subset of fields. The cover image path is computed
 * from the image URL rather than read from its own field.
 */
package com.galderel.mobliephonecooling.bean;

import java.io.Serializable;

public class MediaDetailsInfo implements Serializable {

    private String categoryName;

    private String coverImagePath;

    private String id;

    private String imgUrl;

    private String isVip;

    private String name;

    private String type;

    private int views;

    /**
     * Starts at 0 and changes only through setMediaType; none of the constructors set it.
     */
    private int mediaType = 0;

    public String getCategoryName() {
        return this.categoryName;
    }

    /**
     * Appends a fixed query string to imgUrl on every call, so a null imgUrl gives a string that
     * starts with "null". Calling setCoverImagePath does not change what this returns.
     */
    public String getCoverImagePath() {
        return imgUrl + "?x-oss-process=video/snapshot,t_1000,m_fast";
    }

    public String getId() {
        return this.id;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getIsVip() {
        return this.isVip;
    }


    public int getMediaType() {
        return mediaType;
    }

    public String getName() {
        return this.name;
    }


    public String getType() {
        return this.type;
    }

    public int getViews() {
        return this.views;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public MediaDetailsInfo(String imgUrl, String name, String categoryName, int views) {
        this.imgUrl = imgUrl;
        this.name = name;
        this.categoryName = categoryName;
        this.views = views;
    }

    /**
     * Only imgUrl is set here. The other strings stay null and views stays 0.
     */
    public MediaDetailsInfo(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Leaves every field at its default: null for the strings and 0 for views and mediaType.
     */
    public MediaDetailsInfo() {

    }
}
