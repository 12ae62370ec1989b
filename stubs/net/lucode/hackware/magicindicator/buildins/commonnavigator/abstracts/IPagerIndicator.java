/*
 * Stand-in for MagicIndicator's IPagerIndicator (library not served): marks the selected title view.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts;

import android.view.View;

public interface IPagerIndicator {
    /**
     * Gets the selected title view; the library's indicator instead gets page positions, scroll
     * offsets and title bounds.
     */
    void onPageSelected(View selectedTitle);
}
