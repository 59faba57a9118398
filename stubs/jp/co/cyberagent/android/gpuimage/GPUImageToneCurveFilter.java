// Stand-in for GPUImage (a GPU renderer this host lacks): the tone curve filter reads a curve file
// (.acv: a version, a curve count, then per curve its point count and its points as output, input
// pairs of 16-bit values) and keeps the composite, red, green and blue curves.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {
    private PointF[][] curves = new PointF[0][];

    public void setFromCurveFileInputStream(InputStream input) {
        try (DataInputStream data = new DataInputStream(input)) {
            data.readShort();
            int count = data.readShort();
            PointF[][] read = new PointF[count][];
            for (int i = 0; i < count; i++) {
                read[i] = new PointF[data.readShort()];
                for (int j = 0; j < read[i].length; j++) {
                    float y = data.readShort() / 255f;
                    read[i][j] = new PointF(data.readShort() / 255f, y);
                }
            }
            curves = read;
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable curve file", e);
        }
    }

    /** The curves read: composite, red, green, blue. */
    public PointF[][] getCurves() {
        return curves;
    }
}
