// Stand-in for GPUImage (a GPU renderer this host lacks: the real library needs OpenGL ES 2.0). It
// keeps the image and the filter with its values, and hands the image back as it is.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

public class GPUImage {
    public enum ScaleType {CENTER_INSIDE, CENTER_CROP}

    private GPUImageFilter filter = new GPUImageFilter();
    private Bitmap image;

    public GPUImage(Context context) {
    }

    /** Nothing is drawn on the view: there is no GPU to render on. */
    public void setGLSurfaceView(GLSurfaceView view) {
    }

    public void setScaleType(ScaleType scaleType) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        requestRender();
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    /** Nothing is drawn: there is no GPU to render on. */
    public void requestRender() {
    }

    public Bitmap getBitmapWithFilterApplied() {
        return image;
    }
}
