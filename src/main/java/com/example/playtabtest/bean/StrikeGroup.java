/*
 * Holds a serializable group of strikes: id, type, creation time and count.
 */
package com.example.playtabtest.bean;

import java.io.Serializable;

public class StrikeGroup implements Serializable {
    public String sid;
    public String type;
    public String createTime;
    public int count;
}
