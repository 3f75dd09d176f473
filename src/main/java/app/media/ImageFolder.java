/*
 * Pairs a bucket name with its image paths; toString yields the name.
 */
package app.media;

import java.util.ArrayList;

public final class ImageFolder {

    public String name;
    public ArrayList<String> images;

    public final String toString() {
        return String.valueOf(this.name);
    }


}
