/*
 * Groups two strings as a mutable pair with public fields.
 */
package app.parcel;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

}
