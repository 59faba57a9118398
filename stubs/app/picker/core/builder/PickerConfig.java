// Stand-in for an outside image picker library (not served): what the caller asks of the picker.
package app.picker.core.builder;

import java.io.Serializable;

public final class PickerConfig implements Serializable {
    public boolean multipleMode;
    public boolean showCamera;
    public int pickMode;
    public int maxCount;
    public int themeResId;
}
