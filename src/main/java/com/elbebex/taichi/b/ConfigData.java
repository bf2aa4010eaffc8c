/*
 * Holds one stored config's value and numeric type; maps built from the tc_config table key these
 * objects by config key.
 */
package com.elbebex.taichi.b;

public class ConfigData {
    public String value;
    public long type;

    public ConfigData(String value, long type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public String toString() {
        return "TCConfigData{" +
                ", value='" + value + '\'' +
                ", type=" + type +
                '}';
    }
}
