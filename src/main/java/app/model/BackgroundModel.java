/*
 * Declares read accessors for the nine tb_background columns, which BackgroundRealmProxy
 * implements.
 */
package app.model;

public interface BackgroundModel {
    int getId();
    int getCategoryId();
    String getThumbnail();
    int getEnable();
    int getIsFree();
    String getCreatedAt();
    String getUpdatedAt();
    String getDeletedAt();
    String getBackground();
}
