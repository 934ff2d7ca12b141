/*
 * Mutable public-field record; its ints start at zero and its strings at null.
 */
package ir.altaza.kamelolzeyarat;

public class StructData {
    public String arabi;
    public String farsi;
    public int id = 0;
    public int like = 0;
    public String name;
    public int row_id = 0;
    public String tag;
}
