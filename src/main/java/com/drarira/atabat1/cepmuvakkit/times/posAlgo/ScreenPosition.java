package com.drarira.atabat1.cepmuvakkit.times.posAlgo;

/**
 * Mutable pair of int fields x and y, both 0 until assigned.
 */
public class ScreenPosition{
    public int x;
    public int y;

}
