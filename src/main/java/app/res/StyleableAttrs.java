/*
 * Holds an array of eleven int values plus named indexes into it; the static initializer sets all
 * of them the first time the class is used.
 */
package app.res;

public abstract class StyleableAttrs {
    public static int[] attrIds;

    public static int attrIndex0;

    public static int attrIndex1;

    public static int attrIndex2;

    public static int attrIndex5;

    public static int attrIndex7;

    public static int attrIndex8;

    public static int attrIndex9;

    public static int attrIndex10;

    static {
        // The values run consecutively, so element i equals 2130969692 + i; for example
        // attrIds[attrIndex10] is 2130969702, and every named index from 0 to 10 lies inside the
        // length of 11.
        attrIds = new int[]{
                2130969692,
                2130969693,
                2130969694,
                2130969695,
                2130969696,
                2130969697,
                2130969698,
                2130969699,
                2130969700,
                2130969701,
                2130969702
        };

        // Indexes 3, 4 and 6 have no named field here.
        attrIndex0 = 0;

        attrIndex1 = 1;

        attrIndex2 = 2;

        attrIndex5 = 5;

        attrIndex7 = 7;

        attrIndex8 = 8;

        attrIndex9 = 9;

        attrIndex10 = 10;
    }
}
