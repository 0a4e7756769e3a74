/*
 * Holds one news article as parsed by Gson and lets it be passed between Android components as a
 * Parcelable. Most fields take their JSON key from the field name; previewImage and currentUrl are
 * mapped to other keys. writeToParcel and the Parcel constructor must write and read the same
 * fields in the same order, because a Parcel keeps no field names, only position. CREATOR is the
 * hook Android calls to rebuild an instance or allocate an array of them.
 */
package com.evmetro.znj.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 新闻文章实体
 */
public class NewsArticle implements Parcelable {

    private String articleId;

    private String title;

    private String author;

    /**
     * The JSON key "imgUrl" fills this field, so renaming the field does not change what the
     * server must send.
     */
    @SerializedName("imgUrl")
    private String previewImage;

    /**
     * Filled from the JSON key "articleDetailUrl"; the same value is also written to and read from
     * the Parcel.
     */
    @SerializedName("articleDetailUrl")
    private String currentUrl;

    private int articleType;

    private String idForChinaSearch;

    private int isHighLight;

    /**
     * The only field with an explicit initial value; Gson builds objects through the no-argument
     * constructor, so isShare stays false when the JSON omits the key.
     */
    private boolean isShare = false;

    private int displayMode;

    private String source;
    private String sourceImgUrl;
    private String label;

    private int isLabel;

    private int isSource;

    private int isClickNum;

    private String viewed;

    private String createTime;

    private String articleCatId;

    /**
     * Used by Gson to create instances before it fills their fields; the Parcel constructor below
     * is used only by CREATOR.
     */
    public NewsArticle() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }


    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getIdForChinaSearch() {
        return idForChinaSearch;
    }

    public String getArticleCatId() {
        return articleCatId;
    }

    public void setArticleCatId(String articleCatId) {
        this.articleCatId = articleCatId;
    }

    public void setIdForChinaSearch(String idForChinaSearch) {
        this.idForChinaSearch = idForChinaSearch;
    }

    public int getIsHighLight() {
        return isHighLight;
    }

    public void setIsHighLight(int isHighLight) {
        this.isHighLight = isHighLight;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceImgUrl() {
        return sourceImgUrl;
    }

    public void setSourceImgUrl(String sourceImgUrl) {
        this.sourceImgUrl = sourceImgUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIsLabel() {
        return isLabel;
    }

    public void setIsLabel(int isLabel) {
        this.isLabel = isLabel;
    }

    public int getIsSource() {
        return isSource;
    }

    public void setIsSource(int isSource) {
        this.isSource = isSource;
    }

    public int getIsClickNum() {
        return isClickNum;
    }

    public void setIsClickNum(int isClickNum) {
        this.isClickNum = isClickNum;
    }

    public String getViewed() {
        return viewed;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings, ints and one byte are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here is a contract with the constructor that reads the Parcel. A new
        // field must be added at the same position in both, or every later value is read into the
        // wrong field.
        parcel.writeString(createTime);
        parcel.writeString(articleId);
        parcel.writeString(author);

        parcel.writeString(articleCatId);
        parcel.writeString(previewImage);
        parcel.writeString(title);

        parcel.writeInt(articleType);
        parcel.writeString(idForChinaSearch);
        parcel.writeInt(isHighLight);

        parcel.writeString(currentUrl);
        // The boolean is stored as a byte: 1 for true, 0 for false. The reader turns any non-zero
        // byte back into true.
        parcel.writeByte((byte) (isShare?1:0));
        parcel.writeInt(displayMode);

        parcel.writeString(source);
        parcel.writeString(sourceImgUrl);
        parcel.writeString(label);

        parcel.writeInt(isLabel);
        parcel.writeInt(isSource);
        parcel.writeInt(isClickNum);
        parcel.writeString(viewed);


    }


    /**
     * Reads the fields in exactly the sequence writeToParcel wrote them: strings with readString,
     * ints with readInt, and isShare from a single byte.
     */
    protected NewsArticle(Parcel source) {
        createTime = source.readString();
        articleId = source.readString();
        author = source.readString();

        articleCatId = source.readString();
        previewImage = source.readString();
        title = source.readString();

        articleType = source.readInt();
        idForChinaSearch = source.readString();
        isHighLight = source.readInt();

        currentUrl = source.readString();
        isShare = source.readByte() != 0;
        displayMode = source.readInt();

        // The parameter named source hides the field of the same name, so this. is needed to
        // assign the string to the field.
        this.source = source.readString();
        sourceImgUrl = source.readString();
        label = source.readString();

        isLabel = source.readInt();
        isSource = source.readInt();
        isClickNum = source.readInt();
        viewed = source.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an article. newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<NewsArticle> CREATOR
            = new Parcelable.Creator<NewsArticle>() {
        public NewsArticle createFromParcel(Parcel in) {
            return new NewsArticle(in);
        }

        public NewsArticle[] newArray(int size) {
            return new NewsArticle[size];
        }
    };
}
