// Stand-in for Play in-app review's flow token (an app-store SDK).
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
