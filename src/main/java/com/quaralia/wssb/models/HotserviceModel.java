package com.quaralia.wssb.models;

/**
 * 热门事项model: the same TaskInfo element as ShiXiangModel, so it adds no fields.
 */
public class HotserviceModel extends ShiXiangModel
{
}
