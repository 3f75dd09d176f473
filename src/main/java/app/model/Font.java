/*
 * Realm entity for a font, mostly write-only. Only two getters exist, and each reads a field whose
 * name differs from its own.
 */
package app.model;

import io.realm.RealmObject;

/**
 * One font row. The preview picture is the thumbnail under ApiConfig.fontsBaseUrl; the font file
 * is downloaded from ApiConfig.baseUrl + download_link (the first entry of font_file).
 */
public class Font extends RealmObject {
    private int id;
    private String thumbnail;
    private int enable;
    private int is_free;
    private String created_at;
    private String updated_at;
    private String deleted_at;
    private String font_file;
    private String download_link;
    private String original_name;

    public void setId(int id) { this.id = id; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    /**
     * Returns the thumbnail field, not font_file or original_name.
     */
    public String getFileName() { return thumbnail; }
    /**
     * Flags and timestamps are set here but never read back through this class.
     */
    public void setEnable(int enable) { this.enable = enable; }
    public void setIsFree(int isFree) { this.is_free = isFree; }
    public void setCreatedAt(String createdAt) { this.created_at = createdAt; }
    public void setUpdatedAt(String updatedAt) { this.updated_at = updatedAt; }
    public void setDeletedAt(String deletedAt) { this.deleted_at = deletedAt; }
    public void setFontFile(String fontFile) { this.font_file = fontFile; }
    public void setDownloadLink(String downloadLink) { this.download_link = downloadLink; }
    /**
     * Returns download_link unchanged. A link of fonts/a.ttf therefore yields the base followed
     * directly by fonts/a.ttf, with no separator added.
     */
    public String getPath() { return download_link; }
    public void setOriginalName(String originalName) { this.original_name = originalName; }
}
