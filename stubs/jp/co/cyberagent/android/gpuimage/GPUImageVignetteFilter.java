// Stand-in for GPUImage (a GPU renderer this host lacks): the vignette filter keeps where its
// shading starts and ends.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageVignetteFilter extends GPUImageFilter {
    private float vignetteStart = 0.3f;
    private float vignetteEnd = 0.75f;

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }

    public float getVignetteStart() {
        return vignetteStart;
    }

    public float getVignetteEnd() {
        return vignetteEnd;
    }
}
