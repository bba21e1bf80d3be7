package com.braneren.rrmj.society.common.bean;

/**
 * 广场圈子信息变量
 */
public class GroupParcel extends TimeInfoParcel {
}
