/*
 * Holds one library book record parsed from the server list, plus two static fields that carry the
 * chosen book's URL and title from the list screen to the PDF screen. Instance fields are filled
 * by the full constructor and read back through getters. The statics are process-wide, so the PDF
 * screen sees whichever book was clicked last, and they stay null until a book has been chosen.
 */
package com.vellemex.bible.module.home;

public class HomeLibraryBean {


    private String ID;
    private String Title;
    private String ImagesUrl;
    private String Abstract;
    private String BookUrl;
    /**
     * Stays 0 when the no-arg constructor is used; the JSON path passes optInt, which also yields
     * 0 when the key is absent.
     */
    private int Downloads = 0;
    private String CreateDate;
    private String ModifyDate;

    // 保存页面之间跳转的参数
    private static String PDF_URL;
    /**
     * Shared by all instances; the list's click handler sets it and the PDF screen reads it on
     * load, so a second click overwrites the first.
     */
    private static String PDF_NAME;

    public HomeLibraryBean() {

    }

    /**
     * Parameter order is id, title, image URL, abstract, book URL, downloads, then the two date
     * strings; the list fragment passes values in exactly this order, so reordering here would
     * silently swap fields.
     */
    public HomeLibraryBean(String ID, String title, String imagesUrl, String bookAbstract, String bookUrl,
                           int downloads, String createDate, String modifyDate) {
        this.ID = ID;
        Title = title;
        ImagesUrl = imagesUrl;
        Abstract = bookAbstract;
        BookUrl = bookUrl;
        Downloads = downloads;
        CreateDate = createDate;
        ModifyDate = modifyDate;
    }

    public static String getPdfUrl() {
        return PDF_URL;
    }

    public static void setPdfUrl(String bookUrl) {
        PDF_URL = bookUrl;
    }

    public static String getPdfName() {
        return PDF_NAME;
    }

    public static void setPdfName(String pdfName) {
        PDF_NAME = pdfName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImagesUrl() {
        return ImagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        ImagesUrl = imagesUrl;
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String bookAbstract) {
        Abstract = bookAbstract;
    }

    public String getBookUrl() {
        return BookUrl;
    }

    public void setBookUrl(String bookUrl) {
        BookUrl = bookUrl;
    }

    public int getDownloads() {
        return Downloads;
    }

    public void setDownloads(int downloads) {
        Downloads = downloads;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    @Override
    public String toString() {
        // Prints every instance field but neither static one.
        return "HomeLibraryBean{" +
                ", ID='" + ID + '\'' +
                ", Title='" + Title + '\'' +
                ", ImagesUrl='" + ImagesUrl + '\'' +
                ", Abstract='" + Abstract + '\'' +
                ", BookUrl='" + BookUrl + '\'' +
                ", Downloads=" + Downloads +
                ", CreateDate='" + CreateDate + '\'' +
                ", ModifyDate='" + ModifyDate + '\'' +
                '}';
    }
}
