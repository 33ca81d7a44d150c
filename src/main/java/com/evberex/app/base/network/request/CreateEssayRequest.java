/*
 * Mutable bean for a new post: title, body text and two image strings. All four start null, and
 * setters store values unchanged.
 */
package com.evberex.app.base.network.request;

public class CreateEssayRequest {
    private String moments_title;
    private String moments_words;
    /**
     * moments_img and moments_small_img are independent. Setting one never fills the other, so
     * callers must set both when both are needed.
     */
    private String moments_img;
    private String moments_small_img;

    public String getMoments_img() {
        return moments_img;
    }

    public void setMoments_img(String moments_img) {
        this.moments_img = moments_img;
    }

    public String getMoments_small_img() {
        return moments_small_img;
    }

    public void setMoments_small_img(String moments_small_img) {
        this.moments_small_img = moments_small_img;
    }

    public String getMoments_title() {
        return moments_title;
    }

    public void setMoments_title(String moments_title) {
        this.moments_title = moments_title;
    }

    public String getMoments_words() {
        return moments_words;
    }

    public void setMoments_words(String moments_words) {
        this.moments_words = moments_words;
    }
}
