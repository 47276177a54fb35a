/*
 * Names where an ad came from, with none for no source.
 */
package com.ut.adsmanager.Models;

public enum ut_EAdsFrom {
    admob,
    facebook,
    none
}
