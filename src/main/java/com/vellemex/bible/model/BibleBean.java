/*
 * A plain data holder for one Bible verse row or one entry in the pager's list, with the book id,
 * chapter (Section), verse (Node), Chinese text, title, annotation, English text, category, a
 * check flag and a type. Each constructor fills a different subset of fields, and anything it
 * leaves out keeps the Java default of 0, false or null. BibleAdapter uses the list entries only
 * for their Book_id and Section. It builds one bean per verse row with the six-argument
 * section/node constructor.
 */
package com.vellemex.bible.model;

public class BibleBean {

    /*
    书籍种类
    */
    private int Type = 0;

    /*
    书id
     */
    private int Book_id;

    /**
     * Only setCheck and the constructor that takes both a boolean and a type set this, so it is
     * false otherwise.
     */
    private boolean isCheck;

    /*
    每页的主键id
     */
    private int ID;

    /*
    节
     */
    private int Node;

    /*
    章
     */
    private int Section;

    /*
    圣经名
     */
    private String Chinese_name;

    /*
    小标题
     */
    private String Chinese_title;

    /*
    内容
     */
    private String Chinese;

    /*
    注释
     */
    private String Chinese_annotation;
    /*
    英语
     */
    private String English;
    /*
    圣经编号类别
     */
    private int BibleCategory;

    public BibleBean() {
    }

    /**
     * ID, English, Type and BibleCategory stay at their defaults, 0 or null.
     */
    public BibleBean(int book_id, int section, int node, String chinese_name, String chinese_title, String chinese, String chinese_annotation) {
        Book_id = book_id;
        Section = section;
        Node = node;
        Chinese_name = chinese_name;
        Chinese_title = chinese_title;
        Chinese = chinese;
        Chinese_annotation = chinese_annotation;
    }

    /**
     * Book_id stays 0 here. BibleAdapter calls this once per verse row and passes the
     * BibleCategory column string as the annotation argument.
     */
    public BibleBean(int section, int node, String chinese_name, String chinese_title, String chinese, String chinese_annotation) {
        Section = section;
        Node = node;
        Chinese_name = chinese_name;
        Chinese_title = chinese_title;
        Chinese = chinese;
        Chinese_annotation = chinese_annotation;
    }

    /**
     * The ints go section first, then node.
     */
    public BibleBean(String chinese_name, int section, int node, String chinese) {
        Chinese_name = chinese_name;
        Section = section;
        Node = node;
        Chinese = chinese;
    }

    /**
     * Unlike the four-argument constructor, this one takes node before section, so copying a call
     * between the two swaps chapter and verse without any error.
     */
    public BibleBean(String chinese_name, int node, int section, String chinese, boolean isCheck,int type) {
        Chinese_name = chinese_name;
        Node = node;
        Section = section;
        Chinese = chinese;
        this.isCheck=isCheck;
        Type=type;
    }

    /**
     * This is the only constructor that sets English, and the title stays null.
     */
    public BibleBean(String chinese_name, String chinese, String english, String chinese_annotation, int section, int node) {
        Section = section;
        Node = node;
        Chinese_name = chinese_name;
        Chinese = chinese;
        English = english;
        Chinese_annotation = chinese_annotation;
    }

    //用于查询圣经ID
    public BibleBean(boolean isChinese, int id, String chinese_name, int Section, int Node, int book_id, int bibleCategory) {
        // Fills only the lookup fields (row id, name, chapter, verse, book id and category), so
        // every text field stays null.
        ID = id;
        Chinese_name = chinese_name;
        this.Section = Section;
        this.Node = Node;
        Book_id = book_id;
        BibleCategory = bibleCategory;
    }

    /**
     * This is 0 unless setType or the type-taking constructor changed it.
     */
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getBook_id() {
        return Book_id;
    }

    public void setBook_id(int book_id) {
        Book_id = book_id;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getNode() {
        return Node;
    }

    public void setNode(int node) {
        Node = node;
    }

    public int getSection() {
        return Section;
    }

    public void setSection(int section) {
        Section = section;
    }

    public String getChinese_name() {
        return Chinese_name;
    }

    public void setChinese_name(String chinese_name) {
        Chinese_name = chinese_name;
    }

    public String getChinese_title() {
        return Chinese_title;
    }

    public void setChinese_title(String chinese_title) {
        Chinese_title = chinese_title;
    }

    public String getChinese() {
        return Chinese;
    }

    public void setChinese(String chinese) {
        Chinese = chinese;
    }

    public String getChinese_annotation() {
        return Chinese_annotation;
    }

    public void setChinese_annotation(String chinese_annotation) {
        Chinese_annotation = chinese_annotation;
    }

    public String getEnglish() {
        return English;
    }

    public void setEnglish(String english) {
        English = english;
    }

    public int getBibleCategory() {
        return BibleCategory;
    }

    public void setBibleCategory(int bibleCategory) {
        BibleCategory = bibleCategory;
    }

    @Override
    public String toString() {
        // Type, Book_id and isCheck are not printed, so beans that differ only in those give the
        // same string.
        return "BibleBean{" +
                "ID=" + ID +
                ", Node=" + Node +
                ", Section=" + Section +
                ", Chinese_name='" + Chinese_name + '\'' +
                ", Chinese_title='" + Chinese_title + '\'' +
                ", Chinese='" + Chinese + '\'' +
                ", Chinese_annotation='" + Chinese_annotation + '\'' +
                ", English='" + English + '\'' +
                ", BibleCategory=" + BibleCategory +
                '}';
    }
}
