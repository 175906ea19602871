package views;

import java.util.WeakHashMap;

public class ViewHelper {

    public static final WeakHashMap animatorMap = new WeakHashMap();
}
