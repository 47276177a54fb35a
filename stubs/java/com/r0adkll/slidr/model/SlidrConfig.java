// Small working replacement for the swipe-to-close library's settings: the library is not served
// here; it holds the scrim colour, the scrim's starting opacity and the edge to drag from.
package com.r0adkll.slidr.model;

import android.graphics.Color;

public class SlidrConfig {
    private final int primaryColor;
    private final float scrimStartAlpha;
    private final SlidrPosition position;

    private SlidrConfig(Builder builder) {
        primaryColor = builder.primaryColor;
        scrimStartAlpha = builder.scrimStartAlpha;
        position = builder.position;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public float getScrimStartAlpha() {
        return scrimStartAlpha;
    }

    public SlidrPosition getPosition() {
        return position;
    }

    public static class Builder {
        private int primaryColor = Color.BLACK;
        private float scrimStartAlpha = 0.8f;
        private SlidrPosition position = SlidrPosition.LEFT;

        public Builder primaryColor(int color) {
            primaryColor = color;
            return this;
        }

        public Builder scrimStartAlpha(float alpha) {
            scrimStartAlpha = alpha;
            return this;
        }

        public Builder position(SlidrPosition position) {
            this.position = position;
            return this;
        }

        public SlidrConfig build() {
            return new SlidrConfig(this);
        }
    }
}
