/*
 * Holds four favorite counts as plain ints (info, movie, video and subject), each with a getter
 * and setter, and all zero until set. toString prints the four in a fixed order for logging.
 */
package com.braneren.rrmj.society.function.me.favorite.bean;

public class MyFavoriteBean {

    /**
     * The fields are package-private, so classes in this package can read or write them directly
     * without the setters.
     */
    int favInfoCount;
    int favMovieCount;
    int favVideoCount;
    int favSubjectCount;

    public int getFavInfoCount() {
        return favInfoCount;
    }

    public void setFavInfoCount(int favInfoCount) {
        this.favInfoCount = favInfoCount;
    }

    public int getFavMovieCount() {
        return favMovieCount;
    }

    public void setFavMovieCount(int favMovieCount) {
        this.favMovieCount = favMovieCount;
    }

    public int getFavVideoCount() {
        return favVideoCount;
    }

    public void setFavVideoCount(int favVideoCount) {
        this.favVideoCount = favVideoCount;
    }

    public int getFavSubjectCount() {
        return favSubjectCount;
    }

    public void setFavSubjectCount(int favSubjectCount) {
        this.favSubjectCount = favSubjectCount;
    }

    @Override
    public String toString() {
        return "MyFavoriteBean{" +
            "favInfoCount=" + favInfoCount +
            ", favMovieCount=" + favMovieCount +
            ", favVideoCount=" + favVideoCount +
            ", favSubjectCount=" + favSubjectCount +
            '}';
    }
}
