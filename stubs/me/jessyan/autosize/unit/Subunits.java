// Stand-in for AutoSize's Subunits (me.jessyan.autosize, not served): the sub-unit the app picks.
package me.jessyan.autosize.unit;

public enum Subunits {
    PT
}
