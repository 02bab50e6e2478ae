// Stand-in for the Xiaomi SDK's statistics record: a counter number and an event type.
package com.xiaomi.gamecenter.sdk.statistics;

public class OneTrackNumBean {
    private final int num;
    private final String eventType;

    private OneTrackNumBean(Builder builder) {
        num = builder.num;
        eventType = builder.eventType;
    }

    @Override
    public String toString() {
        return "OneTrackNumBean{num=" + num + ", eventType='" + eventType + "'}";
    }

    public static class Builder {
        private int num;
        private String eventType;

        public Builder num(int num) {
            this.num = num;
            return this;
        }

        public Builder eventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public OneTrackNumBean build() {
            return new OneTrackNumBean(this);
        }
    }
}
