/*
 * Builds a table from each FilterType constant's ordinal to a fixed case number from 1 to 93. A
 * constant's number comes from its line here, not from its position in the enum. The static block
 * fills the table once, when the class is initialized. Any slot not assigned here keeps the int
 * default 0, which no listed constant uses.
 */
package app.filter.image;

/**
 * Has no instances or methods; all its work is done in the static initializer. The array is sized
 * from values(), so every ordinal has a slot. If the enum has more constants than are listed here,
 * their slots stay 0.
 */
public class FilterTypeMapping {

    // Case index for each FilterType ordinal; constants missing at runtime are skipped.
    public static final int[] CASE_BY_ORDINAL = new int[FilterType.values().length];

    static {
        // Each assignment has its own try, so one failing lookup cannot stop the rest. That
        // constant's slot then stays 0, and the block goes on to the next line.
        try {
            // The index is the ordinal read at run time, so the table follows the enum's current
            // order. Reordering the enum needs no change here. A constant added to the enum
            // without a line here reads as 0, the same as a missing one.
            CASE_BY_ORDINAL[FilterType.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers 2 to 25 go to the 24 constants with the ACV_ prefix, in the order written
            // here.
            CASE_BY_ORDINAL[FilterType.ACV_AIMEI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_DANLAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_DANHUANG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_FUGU.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_GAOLENG.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_HUAIJIU.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_JIAOPIAN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_KEAI.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_LOMO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_MORENJIAQIANG.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_NUANXIN.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_QINGXIN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_RIXI.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_WENNUAN.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_CURVES01.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_CURVES02.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_CURVES03.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_AQUA.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_ARROW.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_BERRY.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_GREEN.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_MIXED.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_YELLOW.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.ACV_ZEEBRA.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            // AV_BERRY gets 26, a different number from ACV_BERRY at 21. The two are separate
            // constants with separate ordinals and separate slots.
            CASE_BY_ORDINAL[FilterType.AV_BERRY.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers 27 to 49 cover unprefixed constants. FILTER_GROUP sits among them at 40 and
            // is numbered like any other entry.
            CASE_BY_ORDINAL[FilterType.CONTRAST.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.GAMMA.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.INVERT.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.PIXELATION.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.HUE.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BRIGHTNESS.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.GRAYSCALE.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.SEPIA.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.SHARPEN.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.SOBEL_EDGE_DETECTION.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.THREE_X_THREE_CONVOLUTION.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.EMBOSS.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.POSTERIZE.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.FILTER_GROUP.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.SATURATION.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.EXPOSURE.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.HIGHLIGHT_SHADOW.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.MONOCHROME.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.OPACITY.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.RGB.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.WHITE_BALANCE.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.VIGNETTE.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            // TONE_CURVE at 49 ends this run. The next number starts the BLEND_ group.
            CASE_BY_ORDINAL[FilterType.TONE_CURVE.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers 50 to 73 go to the 24 constants with the BLEND_ prefix. BLEND_NORMAL gets
            // 73, apart from NORMAL at 1, because each constant has its own ordinal.
            CASE_BY_ORDINAL[FilterType.BLEND_DIFFERENCE.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_SOURCE_OVER.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_COLOR_BURN.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_COLOR_DODGE.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_DARKEN.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_DISSOLVE.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_EXCLUSION.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_HARD_LIGHT.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_LIGHTEN.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_ADD.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_DIVIDE.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_MULTIPLY.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_OVERLAY.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_SCREEN.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_ALPHA.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_COLOR.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_HUE.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_SATURATION.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_LUMINOSITY.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_LINEAR_BURN.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_SOFT_LIGHT.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_SUBTRACT.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_CHROMA_KEY.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BLEND_NORMAL.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers 74 to 93 cover the rest of the unprefixed constants, still in the order of
            // these lines.
            CASE_BY_ORDINAL[FilterType.GAUSSIAN_BLUR.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.CROSSHATCH.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BOX_BLUR.ordinal()] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.CGA_COLORSPACE.ordinal()] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.DILATION.ordinal()] = 78;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.KUWAHARA.ordinal()] = 79;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.RGB_DILATION.ordinal()] = 80;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.SKETCH.ordinal()] = 81;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.TOON.ordinal()] = 82;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.SMOOTH_TOON.ordinal()] = 83;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.BULGE_DISTORTION.ordinal()] = 84;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.GLASS_SPHERE.ordinal()] = 85;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.HAZE.ordinal()] = 86;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.LAPLACIAN.ordinal()] = 87;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.NON_MAXIMUM_SUPPRESSION.ordinal()] = 88;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.SPHERE_REFRACTION.ordinal()] = 89;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.SWIRL.ordinal()] = 90;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.WEAK_PIXEL_INCLUSION.ordinal()] = 91;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[FilterType.FALSE_COLOR.ordinal()] = 92;
        } catch (NoSuchFieldError e) {}
        try {
            // COLOR_BALANCE holds the highest number, 93. Every number from 1 to 93 is used
            // exactly once, so no two listed constants share a case. A new line here needs a
            // number not already taken, or two constants could no longer be told apart through the
            // table.
            CASE_BY_ORDINAL[FilterType.COLOR_BALANCE.ordinal()] = 93;
        } catch (NoSuchFieldError e) {}
    }
}
