/*
 * Plain data holder with three public string fields and an empty constructor.
 */
package com.ut.screen.mirroring.Models;

public class FireStoreItem {
    public String icon, name, url;

    public FireStoreItem() {
    }
}
