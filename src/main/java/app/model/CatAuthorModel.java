/*
 * Read-only view of an author row: one getter per stored column, with no setters and no alias
 * names such as getName.
 */
package app.model;

/**
 * Read accessors that CatAuthorRealmProxy implements, named after the tb_cat_author columns.
 */
public interface CatAuthorModel {
    int getId();
    String getAuthor();
    String getThumbnail();
    int getPosition();
    int getEnable();
    int getIsFree();
    int getIsNew();
    String getCreatedAt();
    String getUpdatedAt();
    String getDeletedAt();
}
