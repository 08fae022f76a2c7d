package com.quaralia.wssb.models;

/**
 * 首页轮播图model. PicUrl is the absolute address of the picture.
 */
public class BannerModel
{
    public String PicTitle;
    public String PicUrl;
}
