package com.hyphenate.easeui.config;

/**
 * An EventBus event: a type code, optional data and, for text messages with extra attributes, the text.
 */
public class EventMessage<T> {
    private final int type;
    private final String content;
    private final T data;

    public EventMessage(int type) {
        this(type, null, null);
    }

    public EventMessage(int type, T data) {
        this(type, null, data);
    }

    public EventMessage(int type, String content, T data) {
        this.type = type;
        this.content = content;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public T getData() {
        return data;
    }
}
