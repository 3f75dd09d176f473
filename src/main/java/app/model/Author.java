/*
 * Realm entity for an author: private fields named after the stored columns, plain getters and
 * setters, and a few alias methods.
 */
package app.model;

import io.realm.RealmObject;

/**
 * One author row (tb_cat_author). CatAuthorRealmProxy overrides every accessor below; the
 * adapter's name and picture read the author and thumbnail columns.
 */
public class Author extends RealmObject {
    /**
     * Queries use this exact name, as in AdHelper.getAuthorName's equalTo on "id".
     */
    private int id;
    private String author;
    private String thumbnail;
    private int position;
    private int enable;
    private int is_free;
    private int is_new;
    private String created_at;
    private String updated_at;
    private String deleted_at;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    /**
     * Goes through getAuthor rather than the field, so an override of getAuthor also feeds
     * getName. getImageUrl likewise goes through getThumbnail.
     */
    public String getName() { return getAuthor(); }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public String getImageUrl() { return getThumbnail(); }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getEnable() { return enable; }
    public void setEnable(int enable) { this.enable = enable; }
    public int getIsFree() { return is_free; }
    public void setIsFree(int isFree) { this.is_free = isFree; }
    /**
     * setFree and setNew forward to setIsFree and setIsNew, so an override of those also covers
     * the shorter names.
     */
    public void setFree(int isFree) { setIsFree(isFree); }
    public int getIsNew() { return is_new; }
    public void setIsNew(int isNew) { this.is_new = isNew; }
    public void setNew(int isNew) { setIsNew(isNew); }
    /**
     * Timestamps are kept as plain strings and are never parsed in this class.
     */
    public String getCreatedAt() { return created_at; }
    public void setCreatedAt(String createdAt) { this.created_at = createdAt; }
    public String getUpdatedAt() { return updated_at; }
    public void setUpdatedAt(String updatedAt) { this.updated_at = updatedAt; }
    public String getDeletedAt() { return deleted_at; }
    public void setDeletedAt(String deletedAt) { this.deleted_at = deletedAt; }
}
