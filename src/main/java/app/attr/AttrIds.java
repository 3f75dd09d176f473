/*
 * Holds four public static int arrays of ids with 15, 1, 2 and 1 entries. final fixes each array
 * reference, but Java still lets any caller overwrite an element.
 */
package app.attr;

public final class AttrIds {
    public static final int[] attrsBlock = {
            2130968885, 2130969142, 2130969143, 2130969305, 2130969306, 2130969307, 2130969308,
            2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316
    };
    public static final int[] attrsOther = {
            2130969262
    };
    public static final int[] attrsPair = {
            2130968633,
            2130968634,
    };
    public static final int[] attrsSingle = {
            2130968850
    };
}
