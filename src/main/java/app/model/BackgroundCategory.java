/*
 * Realm entity for a background category, with setters for every column but getters only for id,
 * title and thumbnail.
 */
package app.model;

import io.realm.RealmObject;

/**
 * One background package (category) row; the grid shows its title and thumbnail.
 */
public class BackgroundCategory extends RealmObject {
    private int id;
    private String title;
    private String thumbnail;
    private int position;
    private int enable;
    private int is_free;
    private String created_at;
    private String updated_at;
    private String deleted_at;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    /**
     * getName and getImageUrl read the title and thumbnail fields directly, unlike the author and
     * background models, which go through a named getter.
     */
    public String getName() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImageUrl() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    /**
     * Position, flags and timestamps can be set but not read through this class. Queries still see
     * them as columns.
     */
    public void setPosition(int position) { this.position = position; }
    public void setEnable(int enable) { this.enable = enable; }
    public void setFree(int isFree) { this.is_free = isFree; }
    public void setCreatedAt(String createdAt) { this.created_at = createdAt; }
    public void setUpdatedAt(String updatedAt) { this.updated_at = updatedAt; }
    public void setDeletedAt(String deletedAt) { this.deleted_at = deletedAt; }
}
