// Stand-in for the CrystalRangeSeekbar library (com.crystal.crystalrangeseekbar, not served), for this project.
package com.crystal.crystalrangeseekbar.interfaces;

/** Called when the user lets go of a thumb, with the lower and upper values at that moment. */
public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
