package com.mellavex.models;

/**
 * One of the publisher's other products, as Act_OtherProduct lists it.
 */
public class OnlineClass {
    public String topic;
    public String description;
    public String packageName;
    public String imageUrl;

    public OnlineClass(String topic, String description, String packageName, String imageUrl) {
        this.topic = topic;
        this.description = description;
        this.packageName = packageName;
        this.imageUrl = imageUrl;
    }
}
