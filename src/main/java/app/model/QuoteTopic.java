/*
 * Realm entity for a quote topic. Only the id, title and thumbnail can be read back, and every
 * other column is write-only.
 */
package app.model;

import io.realm.RealmObject;

/**
 * One quote topic (quote category) row; the list shows its title and thumbnail.
 */
public class QuoteTopic extends RealmObject {
    private int id;
    private String title;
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
    /**
     * getName and getImageUrl read title and thumbnail directly, so they do not pass through any
     * other getter.
     */
    public String getName() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImageUrl() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    /**
     * Position, flags and timestamps are set and stored but have no getters in this class.
     */
    public void setPosition(int position) { this.position = position; }
    public void setEnable(int enable) { this.enable = enable; }
    public void setIsFree(int isFree) { this.is_free = isFree; }
    public void setIsNew(int isNew) { this.is_new = isNew; }
    public void setCreatedAt(String createdAt) { this.created_at = createdAt; }
    public void setUpdatedAt(String updatedAt) { this.updated_at = updatedAt; }
    public void setDeletedAt(String deletedAt) { this.deleted_at = deletedAt; }
}
