package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

/**
 * Holder for one ad. Fields start as empty strings, not null.
 */
public class AdItem {
    public static ArrayList<AdItem> items = new ArrayList<>();
    String name = "";
    String packageName = "";
    String icon = "";

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
