/*
 * Exposes one named int value as a mutable public static field.
 */
package app.res;

public abstract class StyleResIds {
    public static int dialogTheme = 2131952358;
}
