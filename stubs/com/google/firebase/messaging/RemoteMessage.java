// Stand-in for Firebase Cloud Messaging's RemoteMessage (push; not served by the registry): a plain
// holder of what a push carries, with the getters this app reads.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final String from;
    private final String messageType;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, String from, String messageType, Notification notification) {
        this.data = data;
        this.from = from;
        this.messageType = messageType;
        this.notification = notification;
    }

    /**
     * Returns the map just as it was passed in, null included, whereas Firebase's getData gives an
     * empty map for a message that carries no data.
     */
    public Map<String, String> getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public String getMessageType() {
        return messageType;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String clickAction;

        public Notification(String title, String body, String clickAction) {
            this.title = title;
            this.body = body;
            this.clickAction = clickAction;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getClickAction() {
            return clickAction;
        }
    }
}
