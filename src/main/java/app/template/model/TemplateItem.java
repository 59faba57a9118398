/*
 * Holds one template's int, which TemplateAdapter uses as an image resource id.
 */
package app.template.model;

public class TemplateItem {

    public int position;

    public TemplateItem(int position) {
        this.position = position;
    }
}
