package com.cylara.news.firebase.inAppMessage;

/** What an in-app message card shows: its title, body and two button labels, empty when absent. */
public final class Card {
    public final String title;
    public final String body;
    public final String primaryButtonText;
    public final String secondaryButtonText;

    public Card(String title, String body, String primaryButtonText, String secondaryButtonText) {
        this.title = title;
        this.body = body;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
    }
}
