// Small working replacement for the swipe-to-close library's edge choice: the library is not
// served here; the edge a close drag must start from.
package com.r0adkll.slidr.model;

public enum SlidrPosition {
    LEFT,
    RIGHT
}
