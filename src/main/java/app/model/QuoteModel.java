/*
 * Realm entity for a quote. Most columns are write-only here, with getters only for the id, the
 * quote text and the author id.
 */
package app.model;

import io.realm.RealmObject;

/**
 * One quote row. Field names are the column names that the queries use (author_id, quotes_id,
 * enable, created_at).
 */
public class QuoteModel extends RealmObject {
    private int id;
    private String quote;
    private int quotes_id;
    private int author_id;
    /**
     * AdHelper.getAllQuotes includes a quote only when this value is exactly 1.
     */
    private int enable;
    private int is_free;
    private int is_new;
    private String created_at;
    private String updated_at;
    private String deleted_at;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getQuote() { return quote; }
    public void setQuote(String quote) { this.quote = quote; }
    public void setQuotesId(int quotesId) { this.quotes_id = quotesId; }
    /**
     * AdHelper.getAuthorName uses this value to turn the row's author id into a name.
     */
    public int getAuthorId() { return author_id; }
    public void setAuthorId(int authorId) { this.author_id = authorId; }
    public void setEnable(int enable) { this.enable = enable; }
    public void setIsFree(int isFree) { this.is_free = isFree; }
    /**
     * These shorter aliases forward to setIsFree and setIsNew, so both spellings write the same
     * field.
     */
    public void setFree(int isFree) { setIsFree(isFree); }
    public void setIsNew(int isNew) { this.is_new = isNew; }
    public void setNew(int isNew) { setIsNew(isNew); }
    /**
     * Timestamps are stored as plain strings.
     */
    public void setCreatedAt(String createdAt) { this.created_at = createdAt; }
    public void setUpdatedAt(String updatedAt) { this.updated_at = updatedAt; }
    public void setDeletedAt(String deletedAt) { this.deleted_at = deletedAt; }
}
