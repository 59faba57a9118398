/*
 * Declares an empty public class that has no fields, no methods and no behavior.
 */
package app.placeholder;

public class Placeholder {
}
