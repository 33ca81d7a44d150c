/*
 * Holds one social-feed moment as received: author, creation time as text, title, words, a
 * comma-joined picture list, counts and like status. The feed adapter reads it to fill a row, and
 * getImageUriList turns the picture list into ImageItem objects for the image viewer. Counts and
 * like status have setters so they can be changed in place on the same object.
 */
package com.evberex.app.social.bean;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One moment (essay) of the social feed; passed whole to the detail screen.
 */
public class ECommunityMoments implements Serializable {
    private long momentsId;
    private long authorId;
    private int authorType;
    private String userName;
    private String userHeadimg;
    private String createTimestamp;
    private String momentsTitle;
    private String momentsWords;
    /**
     * Comma-separated picture URLs.
     */
    private String momentsImg;
    /**
     * Shown with String.valueOf in the feed row.
     */
    private int momentsViewNumber;
    private int momentsLikeNumber;
    /**
     * 1 liked, 2 not liked.
     */
    private int likeStatus;

    public long getMomentsId() {
        return momentsId;
    }

    public long getAuthorId() {
        return authorId;
    }

    public int getAuthorType() {
        return authorType;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadimg() {
        return userHeadimg;
    }

    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public String getMomentsTitle() {
        return momentsTitle;
    }

    public String getMomentsWords() {
        return momentsWords;
    }

    public String getMomentsImg() {
        return momentsImg;
    }

    /**
     * The pictures of momentsImg, in its order, for the image viewer.
     */
    public List<ImageItem> getImageUriList() {
        ArrayList<ImageItem> list = new ArrayList<>();
        // Splits at each comma, so "a.jpg,b.jpg" gives two items with paths a.jpg and b.jpg;
        // String.split drops trailing empty strings, so "a.jpg," gives one.
        for (String url : momentsImg.split(",")) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = url;
            list.add(imageItem);
        }
        return list;
    }

    public int getMomentsViewNumber() {
        return momentsViewNumber;
    }

    public void setMomentsViewNumber(int momentsViewNumber) {
        this.momentsViewNumber = momentsViewNumber;
    }

    public int getMomentsLikeNumber() {
        return momentsLikeNumber;
    }

    public void setMomentsLikeNumber(int momentsLikeNumber) {
        this.momentsLikeNumber = momentsLikeNumber;
    }

    /**
     * Any value other than 1, including the unset default 0, counts as not liked.
     */
    public boolean isLiked() {
        return likeStatus == 1;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }
}
