/*
 * Declares an empty class with no fields and no methods.
 */
package app.erase;

public class Placeholder { }
