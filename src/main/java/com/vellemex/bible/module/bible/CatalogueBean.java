/*
 * Plays two roles. Each instance is one book row: id, name, chapter count, comma-separated verse
 * counts per chapter, category, and a selected flag. The static fields hold the whole book list
 * and the current selection shared by the catalogue screens. The catalogue host and its three
 * pages read and write those statics through the getters and setters. getList returns the stored
 * list itself rather than a copy.
 */
package com.vellemex.bible.module.bible;

import java.util.List;

public class CatalogueBean {

    private static List<CatalogueBean> mList;
    private static int mReadingBookID;//记录当前阅读的书ID
    private static String SelectBookNum;//选择的是第几卷圣经
    private static String SelectBookID;//选择的书的ID
    /**
     * Global chapter index across all books; CatalogueNodesFragment stores it after a verse pick,
     * and 9999 is its starting value.
     */
    private static int mPage=9999;
    /**
     * This field is public as well as behind accessors, so it can be written directly.
     */
    public static int mTwoOrThree=0;
    /**
     * This is 1-based. Readers subtract 1 to index the list.
     */
    private static int mBook_id=1;//选择的书的ID
    /**
     * This is 1-based, as the reader and CatalogueSectionFragment store it. Readers subtract 1
     * before indexing.
     */
    private static int mSection=0;//选择是第几章
    /**
     * Holds the chosen chapter's verse count while browsing, but CatalogueNodesFragment overwrites
     * it with the picked 1-based verse number.
     */
    private static int mNode=1;//某一章的节总数
    /**
     * The starting value 50 is used until a book row's chapter count is copied in.
     */
    private static int mSections=50;//某一本书总的章数
    /**
     * One verse count per chapter, in order, split on commas and indexed by the 0-based chapter.
     */
    private static String mNodes;//某一本书每一章的节数
    /**
     * Only the three-argument constructor sets this; the five-argument one leaves it false.
     */
    private boolean isSelect = false;

    private int BookID;
    private String Name;
    /**
     * This book's chapter count; CatalogueNodesFragment sums these over earlier books to find the
     * global page.
     */
    private int Section;
    private String Nodes;
    private int Category;

    /**
     * Full book row, as read by the catalogue pages; isSelect stays false.
     */
    public CatalogueBean(int BookID, String Name, int Section, String Nodes, int Category) {
        this.BookID=BookID;
        this. Name=Name;
        this. Section=Section;
        this. Nodes=Nodes;
        this.Category=Category;
    }
    /**
     * Light row with only id, name and flag: Section stays 0 and Nodes null, so such rows give no
     * chapter or verse data.
     */
    public CatalogueBean(int BookID, String Name,boolean isSelect) {
        this.BookID=BookID;
        this. Name=Name;
        this.isSelect=isSelect;
    }
    public static int getmReadingBookID() {
        return mReadingBookID;
    }

    public static void setmReadingBookID(int mReadingBookID) {
        CatalogueBean.mReadingBookID = mReadingBookID;
    }

    public static int getmTwoOrThree() {
        return mTwoOrThree;
    }

    public static void setmTwoOrThree(int mTwoOrThree) {
        CatalogueBean.mTwoOrThree = mTwoOrThree;
    }

    public static String getSelectBookNum() {
        return SelectBookNum;
    }

    public static void setSelectBookNum(String selectBookNum) {
        SelectBookNum = selectBookNum;
    }

    public static String getSelectBookID() {
        return SelectBookID;
    }

    public static void setSelectBookID(String selectBookID) {
        SelectBookID = selectBookID;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public static int getmPage() {
        return mPage;
    }

    public static void setmPage(int mPage) {
        CatalogueBean.mPage = mPage;
    }

    public static int getmSections() {
        return mSections;
    }

    public static void setmSections(int mSections) {
        CatalogueBean.mSections = mSections;
    }

    public static int getmBook_id() {
        return mBook_id;
    }

    public static void setmBook_id(int mBook_id) {
        CatalogueBean.mBook_id = mBook_id;
    }

    public static int getmSection() {
        return mSection;
    }

    public static void setmSection(int mSection) {
        CatalogueBean.mSection = mSection;
    }

    public static int getmNode() {
        return mNode;
    }

    public static void setmNode(int mNode) {
        CatalogueBean.mNode = mNode;
    }

    public static String getmNodes() {
        return mNodes;
    }

    public static void setmNodes(String mNodes) {
        CatalogueBean.mNodes = mNodes;
    }

    /**
     * The shared list itself; changes made through it are seen by every caller.
     */
    public static List<CatalogueBean> getList() {
        return mList;
    }

    public static void setList(List<CatalogueBean> list) {
        CatalogueBean.mList = list;
    }

    public int getBookID() {
        return BookID;
    }

    public void setBookID(int BookID) {
        this.BookID = BookID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getSection() {
        return Section;
    }

    public void setSection(int Section) {
        this.Section = Section;
    }

    public String getNodes() {
        return Nodes;
    }

    public void setNodes(String Nodes) {
        this.Nodes = Nodes;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int Category) {
        this.Category = Category;
    }

    @Override
    public String toString() {
        return "CatalogueBean{" +
                "BookID=" + BookID +
                ", Name='" + Name + '\'' +
                ", Section=" + Section +
                ", Nodes='" + Nodes + '\'' +
                ", Category=" + Category +
                ", isSelect=" + isSelect +
                '}';
    }
}
