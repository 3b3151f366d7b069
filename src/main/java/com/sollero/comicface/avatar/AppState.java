package com.sollero.comicface.avatar;

import android.graphics.Bitmap;

import java.util.List;

public class AppState {

    /**
     * enabled and menuExpanded are boxed, so setting either to null makes unboxing throw.
     */
    public static Boolean enabled = true;
    public static String tag = "Comicface";
    public static int counter = 0;
    public static Boolean menuExpanded = false;
    public static Bitmap snapshot = null;
    public static List<String> pendingList;

    public static int pixelHeight;
    public static int pixelWidth;

}
