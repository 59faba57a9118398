// Stand-in for an outside colour picker library (not served): what the caller hands the dialog's
// positive button to hear of the picked colour.
package app.color.dialog;

public interface ColorListener {
}
