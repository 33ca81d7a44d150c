// Stand-in for IndexableRecyclerView's IndexableEntity: an item listed under the letter of its index text.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
