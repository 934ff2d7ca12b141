/*
 * Mutable public-field record whose flag starts false, ints zero, strings null.
 */
package ir.altaza.kamelolzeyarat;

public class StructShowData {
    public boolean done = false;
    public int id = 0;
    public int like = 0;
    public String name;
    public String tag;
}
