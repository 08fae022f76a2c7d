/*
 * MSBShiXiangQuestionFragment sends Question as the "name" extra and Answer as "answer".
 */
package com.quaralia.wssb.models;

/**
 * 办事指南-事项-常见问题model
 * 
 */
public class ShiXiangQuestionModel
{
    public String Answer;
    public String Question;
}
