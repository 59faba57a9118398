/*
 * Maps display names to .ttf files in the app's assets and turns them into Typeface objects on
 * demand. getTypeface returns the default typeface for a null or empty name, and otherwise loads
 * the named asset the first time and serves the cached instance afterward. The name list handed to
 * adapters is copied from the map's keys once, at the end of the constructor, so its order follows
 * HashMap iteration rather than the order of the puts, and entries added to fontFiles later do not
 * appear in it.
 */
package app.sticker2;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontProvider {

    public final Map<String, String> fontFiles;
    public final Map<String, Typeface> typefaceCache;
    public final Resources resources;
    public final List<String> fontNames;

    public FontProvider(Resources resources) {
        this.resources = resources;
        this.typefaceCache = new HashMap<>();
        this.fontFiles = new HashMap<>();
        // Each key is the name shown to the user and each value is that key plus .ttf, the file
        // name inside the assets folder, including names that contain spaces.
        this.fontFiles.put("Eutemia", "Eutemia.ttf");
        this.fontFiles.put("GREENPIL", "GREENPIL.ttf");
        this.fontFiles.put("Grinched", "Grinched.ttf");
        this.fontFiles.put("Libertango", "Libertango.ttf");
        this.fontFiles.put("MetalMacabre", "MetalMacabre.ttf");
        this.fontFiles.put("ParryHotter", "ParryHotter.ttf");
        this.fontFiles.put("SCRIPTIN", "SCRIPTIN.ttf");
        this.fontFiles.put("TheGodfather_v2", "TheGodfather_v2.ttf");
        this.fontFiles.put("akaDora", "akaDora.ttf");
        this.fontFiles.put("AcmeRegular", "AcmeRegular.ttf");
        this.fontFiles.put("AdineKirnberg", "AdineKirnberg.ttf");
        this.fontFiles.put("Android Insomnia Regular", "Android Insomnia Regular.ttf");
        this.fontFiles.put("Brewsky", "Brewsky.ttf");
        this.fontFiles.put("Cheri", "Cheri.ttf");
        this.fontFiles.put("FerroRosso", "FerroRosso.ttf");
        this.fontFiles.put("FunBear", "FunBear.ttf");
        this.fontFiles.put("Hursheys", "Hursheys.ttf");
        this.fontFiles.put("Insanibc", "Insanibc.ttf");
        this.fontFiles.put("Justus-Bold", "Justus-Bold.ttf");
        this.fontFiles.put("KoolBean", "KoolBean.ttf");
        this.fontFiles.put("LucidaCalligraphy-Italic", "LucidaCalligraphy-Italic.ttf");
        this.fontFiles.put("mexcellent 3d", "mexcellent 3d.ttf");
        this.fontFiles.put("Montserrat-Bold", "Montserrat-Bold.ttf");
        this.fontFiles.put("Mouser", "Mouser.ttf");
        this.fontFiles.put("Neon", "Neon.ttf");
        this.fontFiles.put("Oranienbaum", "Oranienbaum.ttf");
        this.fontFiles.put("Outwrite", "Outwrite.ttf");
        this.fontFiles.put("Ruthie", "Ruthie.ttf");
        this.fontFiles.put("walshes", "walshes.ttf");
        this.fontFiles.put("waltograph42", "waltograph42.ttf");
        this.fontFiles.put("Water Park", "Water Park.ttf");
        this.fontFiles.put("Zabars", "Zabars.ttf");
        this.fontFiles.put("Oswald-Bold", "Oswald-Bold.ttf");
        this.fontFiles.put("Pacifico", "Pacifico.ttf");
        this.fontFiles.put("CaviarDreams", "CaviarDreams.ttf");
        this.fontFiles.put("AmaticSC-Regular", "AmaticSC-Regular.ttf");

        // Copied after all puts, so the list holds every entry above in HashMap order.
        this.fontNames = new ArrayList<>(this.fontFiles.keySet());
    }

    public Typeface getTypeface(String fontName) {
        // TextUtils.isEmpty covers both null and an empty string, so neither reaches the asset
        // lookup.
        if (TextUtils.isEmpty(fontName)) {
            return Typeface.DEFAULT;
        }

        // A cache miss resolves the file name through fontFiles, loads it from assets and stores
        // it; later calls for the same name reuse that Typeface instead of reading the file again.
        if (this.typefaceCache.get(fontName) == null) {
            this.typefaceCache.put(fontName, Typeface.createFromAsset(this.resources.getAssets(), this.fontFiles.get(fontName)));
        }

        return this.typefaceCache.get(fontName);
    }
}
