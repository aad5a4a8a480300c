package com.galvirex.imagegallery.library.enums;

import android.support.v7.graphics.Target;

/**
 * The palette swatch whose colour fills the place of each gallery image.
 */
public enum PaletteColorType {
    VIBRANT(Target.VIBRANT);

    public final Target target;

    PaletteColorType(Target target) {
        this.target = target;
    }
}
