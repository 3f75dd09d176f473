/*
 * Declares ten constants, HOME through BACKGROUND, with no fields.
 */
package app.media;

public enum ScreenType {
    HOME, MYWORK, SETTINGS,
    ALL_QUOTE, AUTHOR_WISE, TOPIC_WISE,
    AUTHOR_QUOTE, TOPIC_QUOTE,BG_CATEGORY,
    BACKGROUND
}
