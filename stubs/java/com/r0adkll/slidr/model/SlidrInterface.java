// Small working replacement for the swipe-to-close library's handle: the library is not served
// here; the project only keeps the handle, so it has no members.
package com.r0adkll.slidr.model;

public interface SlidrInterface {
}
