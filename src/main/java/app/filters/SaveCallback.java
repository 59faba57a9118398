/*
 * Links a watermark save task back to the image saver that started it by keeping that saver in a
 * field.
 */
package app.filters;

import app.image.WatermarkSaveTask;

public final class SaveCallback implements WatermarkSaveTask.WatermarkListener {
    public final ImageSaver saver;

    public SaveCallback(ImageSaver saver) {
        this.saver = saver;
    }
}
