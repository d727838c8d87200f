// Stand-in for the AHBottomNavigation library (com.aurelhubert.ahbottomnavigation, served 2.2.0 needs the unserved support library), for this project.
package com.aurelhubert.ahbottomnavigation;

/** One tab of the bar: a title, an icon drawable resource and a colour resource. */
public class AHBottomNavigationItem {

    final String title;
    final int drawableRes;
    /** Kept for the library's "coloured" mode, which this stand-in does not have. */
    final int colorRes;

    public AHBottomNavigationItem(String title, int drawableRes, int colorRes) {
        this.title = title;
        this.drawableRes = drawableRes;
        this.colorRes = colorRes;
    }
}
