/*
 * Binding variable ids; InnerBrLookup maps these same numbers to names.
 */
package com.elsadex.airdefender;

public class BR {
    public static final int _all = 0;
    public static final int titleViewModel = 1;
    public static final int vm = 2;
}
