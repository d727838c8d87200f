// Stand-in for the AHBottomNavigation library (com.aurelhubert.ahbottomnavigation, served 2.2.0 needs the unserved support library), for this project.
package com.aurelhubert.ahbottomnavigation.notification;

/** A badge shown on a bottom-navigation item: text, text colour and background colour. */
public class AHNotification {

    private String text;
    private int textColor;
    private int backgroundColor;

    /** Text of the badge; an empty badge is not shown. */
    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isEmpty() {
        return text == null || text.isEmpty();
    }

    public static class Builder {
        private String text;
        private int textColor = 0xFFFFFFFF;
        private int backgroundColor = 0xFFF44336;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public AHNotification build() {
            AHNotification n = new AHNotification();
            n.text = text;
            n.textColor = textColor;
            n.backgroundColor = backgroundColor;
            return n;
        }
    }
}
