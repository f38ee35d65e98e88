package com.calmeno.base.utils.wheel;

/**
 * One choice of a wheel: the value kept, the label shown and, optionally, the object it stands for.
 */
public class WheelItem {

    private String value;
    private String label;
    private Object data;

    public WheelItem(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public WheelItem(String value, String label, Object data) {
        this(value, label);
        this.data = data;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public Object getData() {
        return data;
    }
}
