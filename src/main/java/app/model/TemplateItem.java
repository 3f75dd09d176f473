/*
 * Plain mutable holder with public fields. The paths stay relative strings, and nothing here
 * checks that the named assets or font file exist.
 */
package app.model;

/**
 * One "Template" entry of assets/home.json: name, picture and thumbnail paths under the assets,
 * text colour and the font file under assets/fonts/.
 */
public class TemplateItem {
    public String name;
    public String imageUrl;
    public String thumb;
    public String color;
    public String fontFile;

    public TemplateItem(String name, String imageUrl, String thumb, String color, String fontFile) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.thumb = thumb;
        this.color = color;
        this.fontFile = fontFile;
    }
}
