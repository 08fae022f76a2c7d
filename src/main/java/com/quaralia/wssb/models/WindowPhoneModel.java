/*
 * Serializable holder of a window's name, its Tel and a sortLetters string.
 */
package com.quaralia.wssb.models;

import java.io.Serializable;

public class WindowPhoneModel implements Serializable
{
    public String Tel;
    public String WindowName;
    public String sortLetters;
}
