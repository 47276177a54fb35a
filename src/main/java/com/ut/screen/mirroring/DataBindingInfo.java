/*
 * Empty class with no fields or methods.
 */
package com.ut.screen.mirroring;

public class DataBindingInfo {
}
