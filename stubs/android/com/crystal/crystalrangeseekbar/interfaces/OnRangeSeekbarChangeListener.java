// Stand-in for the CrystalRangeSeekbar library (com.crystal.crystalrangeseekbar, not served), for this project.
package com.crystal.crystalrangeseekbar.interfaces;

/** Called while a thumb moves, with the current lower and upper values. */
public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
