/*
 * Holds six string settings for banners, interstitials and a cross image and package, plus an
 * activeAds flag. Each is reached through a plain getter and setter pair with no checks or
 * conversion.
 */
package com.dorreto.adventure.story.entity;

public class JsonEntity {
    /**
     * Every string stays null until its setter runs, so callers must handle null for any value
     * never supplied.
     */
    private String banners, bannersId, intersId, crossImage, crossPackage, interstitials;
    /**
     * Defaults to false until setActiveAds is called.
     */
    private boolean activeAds;

    public String getCrossPackage() {
        return crossPackage;
    }

    public void setCrossPackage(String crossPackage) {
        this.crossPackage = crossPackage;
    }

    public String getCrossImage() {
        return crossImage;
    }

    public void setCrossImage(String crossImage) {
        this.crossImage = crossImage;
    }

    public String getInterstitials() {
        return interstitials;
    }

    public void setInterstitials(String interstitials) {
        this.interstitials = interstitials;
    }

    public String getBanners() {
        return banners;
    }

    public void setBanners(String banners) {
        this.banners = banners;
    }

    public String getIntersId() {
        return intersId;
    }

    public void setIntersId(String intersId) {
        this.intersId = intersId;
    }

    public String getBannersId() {
        return bannersId;
    }

    public void setBannersId(String bannersId) {
        this.bannersId = bannersId;
    }

    public boolean isActiveAds() {
        return activeAds;
    }

    public void setActiveAds(boolean activeAds) {
        this.activeAds = activeAds;
    }
}
