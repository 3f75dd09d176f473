/*
 * Realm entity for one background: fields named after the stored columns, getters and setters,
 * plus the getImageUrl and getPath aliases.
 */
package app.model;

import io.realm.RealmObject;

/**
 * One background picture row (tb_background). BackgroundRealmProxy overrides every accessor
 * below; the grid shows the thumbnail and a tap downloads the background file.
 */
public class Background extends RealmObject {
    private int id;
    private int category_id;
    private String thumbnail;
    /**
     * These are int flags. This class puts no range on them, so any int is stored as given.
     */
    private int enable;
    private int is_free;
    private String created_at;
    private String updated_at;
    private String deleted_at;
    private String background;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getCategoryId() { return category_id; }
    public void setCategoryId(int categoryId) { this.category_id = categoryId; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    /**
     * Reads through getThumbnail, so an accessor override also serves this alias.
     */
    public String getImageUrl() { return getThumbnail(); }
    public int getEnable() { return enable; }
    public void setEnable(int enable) { this.enable = enable; }
    public int getIsFree() { return is_free; }
    public void setIsFree(int isFree) { this.is_free = isFree; }
    /**
     * Timestamps stay plain strings and are never parsed here.
     */
    public String getCreatedAt() { return created_at; }
    public void setCreatedAt(String createdAt) { this.created_at = createdAt; }
    public String getUpdatedAt() { return updated_at; }
    public void setUpdatedAt(String updatedAt) { this.updated_at = updatedAt; }
    public String getDeletedAt() { return deleted_at; }
    public void setDeletedAt(String deletedAt) { this.deleted_at = deletedAt; }
    public String getBackground() { return background; }
    public void setBackground(String background) { this.background = background; }
    /**
     * This alias calls getBackground, so an override of that getter is used here too.
     */
    public String getPath() { return getBackground(); }
}
