/*
 * Holds one recorded hit: its power as an int and its creation time as text.
 */
package com.example.playtabtest.bean;

import java.io.Serializable;

public class Strike implements Serializable {
    public int power;
    public String create_time;


}
