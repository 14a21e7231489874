package com.google.android.play.core.review;

/**
 * Stand-in for Play In-App Review's ReviewInfo: what a review-flow launch needs. The served
 * library's class can't be used, because review.ReviewInfoImpl can't implement its package-private
 * abstract members.
 */
public abstract class ReviewInfo {
}
