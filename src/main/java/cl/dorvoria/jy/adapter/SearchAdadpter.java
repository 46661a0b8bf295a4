/*
 * Declares an empty class with no fields or methods.
 */
package cl.dorvoria.jy.adapter;

public class SearchAdadpter {
}
